package com.valtavia.charge.appBase

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.valtavia.charge.R
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.snackbar.Snackbar
import com.tapadoo.alerter.Alerter

/**
 * 扩展函数统一调用方式
 */
fun Activity.getColor1(colorId:Int)=ContextCompat.getColor(this,colorId)
fun Activity.showToast(message:String)= ToastUtils.showShort(message)
/**
 * The button is added only when btnText is non-null and not blank; otherwise the alert shows text
 * alone.
 */
fun Activity.showAlerter(message: String,btnText:String?=null,clickCallBack:()->Unit={}){
    Alerter.create(this)
        .setText(message)
        .setBackgroundResource(R.drawable.header_bg)
        .apply {
            btnText?.let {
                if(it.isNotBlank()){
                    this.addButton(it,R.style.myalerterButton) {
                        // Hides the alert before the callback runs.
                        Alerter.hide()
                        clickCallBack()
                    }
                }
            }
        }
        .show().apply {
            // show() may return null, so the text colour is set only when an alert came back.
            this?.let {
                it.text.setTextColor(getColor1(R.color.white))
            }
        }
}
/**
 * Colour defaults resolve from this activity on each call; the default action only dismisses the
 * bar.
 */
fun Activity.showSnackBar(
    text:String,
    textColor:Int=getColor1(R.color.white),
    backColor:Int=getColor1(R.color.colorPrimaryDark),
    duration:Int=Snackbar.LENGTH_SHORT,
    actionText:String="隐藏",
    actionTextColor:Int=getColor1(R.color.white),
    listener: (bar: Snackbar, v: View) -> Unit={
            bar,v-> bar.dismiss()
    }){
    Snackbar
        .make(window.decorView.findViewById<View>(android.R.id.content),text,duration)
        .apply {
            val snackbar=this
            val view=snackbar.view
            //拿到view改变背景色
            view.setBackgroundColor(backColor)
            view.findViewById<TextView>(R.id.snackbar_text).setTextColor(textColor)
            snackbar.setAction(actionText) { listener(snackbar, it) }
            snackbar.setActionTextColor(actionTextColor)
            snackbar.show()
        }
}
