/*
 * Holds base, reward and total money as strings, each defaulting to empty.
 */
package com.app.miaoaiwan.sign.bean

data class AppointRewardBean(
    val baseMoney: String = "",
    val rewardMoney: String = "",
    val totalMoney: String = ""
)
