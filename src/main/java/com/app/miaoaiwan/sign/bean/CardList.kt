/*
 * One card entry with title, subtitle, reward money and expire time; only expireTime can be
 * reassigned.
 */
package com.app.miaoaiwan.sign.bean

data class CardList(
    val title: String = "",
    val subTitle: String = "",
    val rewardMoney: String = "",
    var expireTime: String = ""
)
