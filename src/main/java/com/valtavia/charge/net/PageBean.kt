/*
 * Holds one page of rows with paging counts; only code 200 succeeds, so the defaults fail.
 */
package com.valtavia.charge.net

class PageBean<T>(
    var code:Int=-1,
    var msg:String = "未知错误",
    var limit:Int = 0,
    var page:Int = 0,
    var total:Int = 0,
    val rows:MutableList<T>  = mutableListOf()
              ){
    fun isSuccess(): Boolean {
        return code == 200
    }
}
