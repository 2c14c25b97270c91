/*
 * One review record: text, id, creation time, picture list and integer score.
 */
package com.valtavia.charge.bean

data class EvaluateBean(
    val appraiseDesc:String="",
    val appraiseId:Int=0,
    val createdTime:String="",
    val picList:List<String> = listOf(),
    val score:Int=0
)
