/*
 * Holds base money, top money and a remark as strings, each defaulting to empty.
 */
package com.app.miaoaiwan.sign.bean

data class AppointSignBean(
    val baseMoney: String = "",
    val topMoney: String = "",
    val remark: String = ""
)
