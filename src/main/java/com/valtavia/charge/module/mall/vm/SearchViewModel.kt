/*
 * Adds one shared string LiveData on top of BaseViewModel for observers.
 */
package com.valtavia.charge.module.mall.vm

import androidx.lifecycle.MutableLiveData

import com.valtavia.charge.appBase.BaseViewModel

class SearchViewModel : BaseViewModel() {
    val searchLiveData= MutableLiveData<String>()
}
