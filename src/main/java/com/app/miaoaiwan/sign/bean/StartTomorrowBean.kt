/*
 * Immutable value holder for reward text, button and card fields; every parameter defaults to an
 * empty string or empty list, so it can be constructed with no arguments.
 */
package com.app.miaoaiwan.sign.bean

data class StartTomorrowBean(
    val title: String = "",
    val subTitle: String = "",
    val rewardWay: String = "",
    val baseRewardMoney: String = "",
    val rewardMoney: String = "",
    val label: String = "",
    val markWords: String = "",
    val btnText: String = "",
    val jumpType: String = "",
    val hasCanUseCard: String = "",
    val canUseCardNum: String = "",
    val signInCanReceive: String = "",
    val canUseCardList: List<CardList> = emptyList()
)
