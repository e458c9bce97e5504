/*
 * Holds the text and amount for an invite reward; every field is a string defaulting to empty.
 */
package com.app.miaoaiwan.my.bean

data class InviteRewardBean(
    val btnText: String = "",
    val label: String = "",
    val markWords: String = "",
    val rewardMoney: String = "",
    val receiveStatus: String = "",
    val title: String = ""
)
