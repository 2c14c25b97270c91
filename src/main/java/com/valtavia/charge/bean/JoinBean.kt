/*
 * Holds one join application; applyList carries its JoinTypeBean options and is empty by default.
 */
package com.valtavia.charge.bean

data class JoinBean(
        val address: String = "",
        val applyId: Int = 0,
        val applyList: ArrayList<JoinTypeBean> = arrayListOf(),
        val applyName: String = "",
        val contact: String = ""
)
