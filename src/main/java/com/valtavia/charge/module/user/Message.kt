/*
 * Holds one user message: its numeric id and its text.
 */
package com.valtavia.charge.module.user

data class Message(
    val messageId: Int,
    val msgContent: String
)
