/*
 * Immutable holder for openid, template_id, action and scene strings, each defaulting to empty.
 */
package com.app.miaoaiwan.common.event

data class AccountMsgAuthEvent(
    val openid: String = "",
    val template_id: String = "",
    val action: String = "",
    val scene: String = ""
)
