/*
 * Holds one message's id, content and time, each kept as a plain string.
 */
package com.valtavia.charge.bean

data class MsgBean(
        val messageId: String = "",
        val msgContent: String = "",
        val msgTime: String = ""
)
