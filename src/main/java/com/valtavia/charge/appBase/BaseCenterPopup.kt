/*
 * Gives centered dialogs a view binding inflated from the subclass's type argument and centered in
 * the popup container. The popup library calls addInnerContent, and showDialog builds the popup,
 * applying subclass builder tweaks and then the destroy-on-dismiss flag.
 */
package com.valtavia.charge.appBase

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

import java.lang.reflect.ParameterizedType

/**
 * 居中弹出dialog基类
 */
abstract class BaseCenterPopup<VB:ViewBinding>:CenterPopupView {
    lateinit var binding:VB
    /**
     * Read only when showDialog runs, so set it before calling that.
     */
    var isDestroyOnDismiss=false

    constructor(context: Context):super(context)
    override fun addInnerContent() {
        val superclass=javaClass.genericSuperclass as ParameterizedType
        val clazz=superclass.actualTypeArguments[0] as Class<*>
        binding=clazz.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java)
            .invoke(null,LayoutInflater.from(context),centerPopupContainer,false) as VB
        contentView=binding.root
        (contentView.layoutParams as FrameLayout.LayoutParams).apply {
            gravity=Gravity.CENTER
        }.also {
            centerPopupContainer.addView(contentView,it)
        }

    }

    /**
     * The whole window size is the limit.
     */
    override fun getMaxWidth() = XPopupUtils.getWindowWidth(context)
    override fun getMaxHeight() = XPopupUtils.getWindowHeight(context)
    open fun showDialog(){
        XPopup.Builder(context)
            .apply {
                // Runs before isDestroyOnDismiss, so this field wins over any value set here.
                initBuilder(this)
            }
            .isDestroyOnDismiss(isDestroyOnDismiss)
            .asCustom(this).show()
    }
    protected open fun initBuilder(builder: XPopup.Builder) {

    }

}
