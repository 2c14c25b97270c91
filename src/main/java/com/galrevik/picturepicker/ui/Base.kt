/*
 * Extension helpers for dialog fragments (view lookup and a short snackbar) plus a random camera
 * file name.
 */
package com.galrevik.picturepicker.ui

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import com.google.android.material.snackbar.Snackbar
import java.util.Random

internal fun <T: View> DialogFragment.findViewById(@IdRes id: Int): T =
        this.view?.findViewById(id)!!

internal fun DialogFragment.showSnackBar(text: String) = Snackbar.make(this.view!!, text, Snackbar.LENGTH_SHORT).show()

/**
 * Leading slash lets the name be appended to a directory path; the random suffix is 0 to 9998.
 */
internal fun cameraName(): String = "/${System.currentTimeMillis().toInt()}${Random().nextInt(9999)}.jpg"
