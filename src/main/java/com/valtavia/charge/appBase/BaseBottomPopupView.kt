/*
 * Gives bottom popups a view binding inflated from the subclass's type argument. The popup library
 * calls addInnerContent to fill the bottom container, and showDialog builds the popup after any
 * subclass builder tweaks.
 */
package com.valtavia.charge.appBase

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

import java.lang.reflect.ParameterizedType

/**
 *底部弹层列表基类
 */
abstract class BaseBottomPopupView<VB:ViewBinding>(context:Context):BottomPopupView(context) {
    lateinit var binding:VB
    override fun addInnerContent() {
        // Fails unless the runtime class directly extends this one with a concrete binding type.
        val superclass=javaClass.genericSuperclass as ParameterizedType
        val clazz=superclass.actualTypeArguments[0] as Class<*>
        // Calls the binding class's static inflate without attaching, so the root is added below.
        binding=clazz.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java)
            .invoke(null,LayoutInflater.from(context),bottomPopupContainer,false) as VB
        bottomPopupContainer.addView(this.binding.root)
    }
    open fun showDialog(){
        XPopup.Builder(context).apply {
            this@BaseBottomPopupView.initBuilder(this)
        }
        .asCustom(this).show()
    }
    protected open fun initBuilder(builder: XPopup.Builder) {

    }
}
