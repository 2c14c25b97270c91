/*
 * Immutable Parcelable pair of a reason id and its remark text, both defaulted.
 */
package com.valtavia.charge.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Reason(
        val reasonId:Int = 0, //故障原因id
        val reasonRemark:String = "" //故障原因
):Parcelable
