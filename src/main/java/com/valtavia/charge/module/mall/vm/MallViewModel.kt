/*
 * Declares a view model that adds no members to BaseViewModel.
 */
package com.valtavia.charge.module.mall.vm

import com.valtavia.charge.appBase.BaseViewModel

class MallViewModel: BaseViewModel() {
}
