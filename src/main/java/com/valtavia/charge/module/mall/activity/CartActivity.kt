/*
 * Hosts a CartFragment, built with true, inside the frame container under the tag "cart".
 */
package com.valtavia.charge.module.mall.activity

import android.os.Bundle
import com.valtavia.charge.R
import com.valtavia.charge.appBase.ViewActivity
import com.valtavia.charge.databinding.ActivityCartBinding
import com.valtavia.charge.module.mall.fragment.CartFragment

class CartActivity: ViewActivity<ActivityCartBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immerseStatusBar()
        val fragment = supportFragmentManager.findFragmentByTag("cart")
        // Adding only when no fragment with that tag exists avoids a second copy after recreation
        // restores the first. commitNow attaches the fragment before onCreate returns.
        if (fragment as? CartFragment? == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.frame,
                CartFragment(true),
                "cart"
            ).commitNow()
        }
    }
}
