package com.valtavia.charge.utils

import android.widget.CompoundButton
import androidx.databinding.BindingAdapter
import com.valtavia.charge.widget.CountDownButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** Checks the button for 1, the value the backend uses for true. */
@BindingAdapter("checked")
fun checkCompoundButton(view: CompoundButton, checked: Int) {
    view.isChecked = checked == 1
}

@BindingAdapter("checkedListener")
fun compoundButtonListener(view: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?) {
    view.setOnCheckedChangeListener(listener)
}

/** Starts the countdown when the flag turns true; false leaves a running count alone. */
@BindingAdapter("start")
fun countDownStart(view: CountDownButton, start: Boolean) {
    if (start) view.onStart()
}

@BindingAdapter("listener")
fun countDownListener(view: CountDownButton, listener: CountDownButton.OnCountDownButtonStatusListener?) {
    view.setOnCountDownButtonStatusListener(listener)
}

@BindingAdapter("onRefreshListener")
fun refreshListener(view: SmartRefreshLayout, listener: OnRefreshListener?) {
    view.setOnRefreshListener(listener)
}

/** Shows the refresh header while true (without calling the listener again) and closes it on false. */
@BindingAdapter("refreshing")
fun refreshing(view: SmartRefreshLayout, refreshing: Boolean) {
    if (refreshing) view.autoRefreshAnimationOnly() else view.finishRefresh()
}
