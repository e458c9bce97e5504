/*
 * Carries a popup result as strings; every field defaults to empty, so Popup() and DkResultBean()
 * need no arguments.
 */
package com.app.miaoaiwan.sign.bean

data class DkResultBean(
    val popup: Popup = Popup()
){
    data class Popup(
        val money: String = "",
        val taskId: String = "",
        val balance: String = "",
        val isCash: String = "",
        val remark: String = "",
        val title: String = "",
        val status: String = ""
    )
}
