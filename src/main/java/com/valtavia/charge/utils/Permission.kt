/*
 * Extension functions on FragmentActivity and Fragment that request permissions through
 * PermissionX. The array forms make the request, and the vararg forms pass their array straight on
 * to them. The three-argument callback hears every outcome. The granted-only form calls its lambda
 * just when all permissions were allowed, so a denial does nothing.
 */
package com.valtavia.charge.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * 申请权限：回调 (是否全部允许, 允许的, 拒绝的)，或只在全部允许时回调
 */
@JvmName("permissionArray")
fun FragmentActivity.permission(permissions: Array<out String>, callback: (Boolean, List<String>, List<String>) -> Unit) =
    PermissionX.init(this).permissions(*permissions).request { all, granted, denied -> callback(all, granted, denied) }

/**
 * A vararg parameter compiles to an array on the JVM, so without distinct JvmNames the array and
 * vararg overloads would clash in signature.
 */
@JvmName("permissionArrayGranted")
fun FragmentActivity.permission(permissions: Array<out String>, granted: () -> Unit) =
    permission(permissions) { all, _, _ -> if (all) granted() }

/**
 * Forwards the vararg array to the array overload, which calls PermissionX.
 */
fun FragmentActivity.permission(vararg permissions: String, callback: (Boolean, List<String>, List<String>) -> Unit) =
    permission(permissions, callback)

fun FragmentActivity.permission(vararg permissions: String, granted: () -> Unit) = permission(permissions, granted)

/**
 * Same request as the FragmentActivity version, but PermissionX is initialised from the fragment.
 */
@JvmName("permissionArray")
fun Fragment.permission(permissions: Array<out String>, callback: (Boolean, List<String>, List<String>) -> Unit) =
    PermissionX.init(this).permissions(*permissions).request { all, granted, denied -> callback(all, granted, denied) }

@JvmName("permissionArrayGranted")
fun Fragment.permission(permissions: Array<out String>, granted: () -> Unit) =
    permission(permissions) { all, _, _ -> if (all) granted() }

fun Fragment.permission(vararg permissions: String, callback: (Boolean, List<String>, List<String>) -> Unit) =
    permission(permissions, callback)
