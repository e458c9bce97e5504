/*
 * Immutable withdrawal entry whose five string fields all default to empty when omitted.
 */
package com.app.miaoaiwan.my.bean

data class WithdrawBean(
    val buttonName: String = "",
    val jumpType: String = "",
    val money: String = "",
    val tag: String = "",
    val title: String = ""
)
