/*
 * Base activity that builds its view binding by reflection and swaps fragments in one container.
 * setFragmentResId must be called before the first switchFragment, because resId starts at 0.
 */
package com.valtavia.charge.appBase

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
open class ViewActivity<VB : ViewBinding> : BaseActivity() {
    /**
     * Takes the type argument of the direct generic superclass and calls its static
     * inflate(LayoutInflater). The subclass must therefore extend ViewActivity<SomeBinding>
     * directly.
     */
    val binding by lazy {
        (javaClass.genericSuperclass as ParameterizedType).run {
            actualTypeArguments[0] as Class<Any>
        }.getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater)
                as VB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    private var currentFragment: Fragment? = null
    private var resId: Int = 0
    protected open fun switchFragment(targetFragment: Fragment, vararg tag: String) {
        val tg = if (tag.isNotEmpty()) tag[0] else null
        val transaction = supportFragmentManager.beginTransaction()
        // The first switch only adds. Later switches hide the current fragment, then add the
        // target or show it if it is already added.
        if (currentFragment == null) {
            transaction.add(resId, targetFragment, tg).commit()
        } else if (!targetFragment.isAdded) {
            transaction.hide(currentFragment!!).add(resId, targetFragment, tg).commit()
        } else {
            transaction.hide(currentFragment!!).show(targetFragment).commit()
        }
        currentFragment = targetFragment
    }

    open fun setFragmentResId(resId: Int) {
        this.resId = resId
    }
}
