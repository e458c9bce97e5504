/*
 * Immutable result record whose fields all have defaults, so building it with no arguments gives
 * empty strings and an empty card list.
 */
package com.app.miaoaiwan.common.bean

import com.app.miaoaiwan.sign.bean.CardList

/**
 * Counts and flags such as canUseCardNum and hasCanUseCard are stored as strings, so callers must
 * parse them.
 */
data class RecordSucBean(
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
