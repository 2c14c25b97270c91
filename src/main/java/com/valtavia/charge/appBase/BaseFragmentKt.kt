@file:JvmName("BaseFragmentKt")

package com.valtavia.charge.appBase

import android.content.Intent
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.valtavia.charge.R
import com.google.android.material.snackbar.Snackbar

/**
 * Throws if the fragment is not attached.
 */
fun Fragment.getColor(@ColorRes colorId: Int): Int {
    return ContextCompat.getColor(requireContext(), colorId)
}

/**
 * block can add extras or flags before the activity starts.
 */
fun Fragment.startActivity(cls: Class<*>, block: Intent.() -> Unit = {}) {
    val intent = Intent(requireContext(), cls)
    block(intent)
    startActivity(intent)
}

/**
 * Default colors are resolved from this fragment, so it must be attached. The default action
 * dismisses the bar.
 */
fun Fragment.showSnackBar(
    text: String,
    textColor: Int = getColor(R.color.white),
    backColor: Int = getColor(R.color.colorPrimaryDark),
    duration:Int = Snackbar.LENGTH_SHORT,
    actionText: String = "隐藏",
    actionTextColor:Int = getColor(R.color.white),
    listener:(view: Snackbar, View) -> Unit = {a,b->a.dismiss()}) {

    requireActivity().showSnackBar(text, textColor ,backColor ,duration,actionText,actionTextColor,listener)
}

/**
 * Throws if the fragment is not attached to an activity.
 */
fun Fragment.showToast(text: String) {
    requireActivity().showToast(text)
}
fun Fragment.showAlerter(
    message: String,
    btnText: String? = null,
    clickCallBack: () -> Unit={}){
    requireActivity().showAlerter(message,btnText,clickCallBack)
}
