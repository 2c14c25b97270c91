/*
 * Holds an area record and derives a cached one-letter tab from the area's first character.
 */
package com.valtavia.charge.bean

import com.github.promeg.pinyinhelper.Pinyin

/**
 *  描述：区域
 */
data class AreaBean(
        var area: String = "", // 大路
        var num: String = "", // 1
        var parent: String = "", // 230000
        var type: String = "" // 7
) {

    private var _tab: String? = null
    val tab: String
        get() {
            // '*' counts as uncached, so a later non-blank area replaces it.
            if (_tab.isNullOrBlank() || _tab == "*") {
                if (area.isBlank()) {
                    _tab = "*"
                } else {
                    // Takes the first letter of the first character's pinyin.
                    _tab = Pinyin.toPinyin(area.toCharArray()[0]).toCharArray()[0].toString()
                }
            }
            return _tab!!
        }
}
