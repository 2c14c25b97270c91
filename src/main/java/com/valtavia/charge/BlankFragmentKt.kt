@file:JvmName("BlankFragmentKt")

package com.valtavia.charge

/**
 * These are private to this file, so BlankFragment repeats the literal keys; keep both in step.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
