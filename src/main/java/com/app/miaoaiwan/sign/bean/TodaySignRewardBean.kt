/*
 * Mutable holder of two strings, both defaulting empty and reassignable after construction.
 */
package com.app.miaoaiwan.sign.bean

data class TodaySignRewardBean(
    var tokenLevel: String = "", //等级字段
    var totalMoney: String = "" //单日总奖励
)
