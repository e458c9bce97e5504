/*
 * Holds money, title and subtitle strings, each defaulting to empty.
 */
package com.app.miaoaiwan.sign.bean

data class RookieGiftReceiveBean(
    val money: String = "",
    val subtitle: String = "",
    val title: String = ""
)
