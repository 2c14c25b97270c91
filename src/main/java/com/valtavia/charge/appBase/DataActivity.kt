/*
 * Activity base whose lazily created binding inflates layoutId as the content view.
 */
package com.valtavia.charge.appBase

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class DataActivity<VB : ViewDataBinding>(val layoutId: Int) : BaseActivity(){

    protected val binding: VB by lazy{
        DataBindingUtil.setContentView<VB>(this, layoutId)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here triggers the inflation, and the owner lets bound LiveData refresh.
        binding.lifecycleOwner = this
    }
}
