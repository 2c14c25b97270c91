/*
 * Holds one invitation entry; each field defaults to zero or an empty string.
 */
package com.valtavia.charge.bean

data class InvitationBean(
        val inviteType: Int = 0,
        val nickName: String = "",
        val regeditTime: String = ""
)
