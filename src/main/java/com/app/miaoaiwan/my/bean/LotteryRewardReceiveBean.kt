package com.app.miaoaiwan.my.bean

/**
 * @description： 幸运抽奖奖励提示
 */
data class LotteryRewardReceiveBean(
    val btnText: String = "",
    val jumpType: String = "",
    val rewardMoney: String = "",
    val title: String = ""
)
