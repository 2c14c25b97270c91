/*
 * Fragment base that data-binds getLayoutId() in onCreateView and keeps the result in binding.
 */
package com.valtavia.charge.appBase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class DataFragment<VB : ViewDataBinding> : BaseFragment() {

    lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // isLoaded is cleared each time a new view is created.
        isLoaded = false
        // The root is not attached to container here, because the fragment manager adds it.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }


}
