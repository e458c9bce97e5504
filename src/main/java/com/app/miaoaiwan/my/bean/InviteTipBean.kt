/*
 * Pairs tip text with a pic typed Any, which defaults to an empty string.
 */
package com.app.miaoaiwan.my.bean

data class InviteTipBean(
    val pic: Any = "",
    val text: String = ""
)
