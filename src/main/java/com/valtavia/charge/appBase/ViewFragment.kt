/*
 * Base fragment that inflates its view binding by reflection from the class's type argument.
 */
package com.valtavia.charge.appBase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
abstract class ViewFragment<VB : ViewBinding> : BaseFragment() {
    protected lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isLoaded = false
        // Calls the binding's static inflate with attach set to false, because the fragment
        // manager attaches the root itself. The subclass must extend ViewFragment<SomeBinding>
        // directly.
        binding =
                (javaClass.genericSuperclass as ParameterizedType).run {
                    actualTypeArguments[0] as Class<Any>
                }.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                    Boolean::class.java).invoke(null, layoutInflater, container, false)
                        as VB
        return binding.root
    }
}
