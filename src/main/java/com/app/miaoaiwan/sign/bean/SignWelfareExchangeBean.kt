package com.app.miaoaiwan.sign.bean

/**
 * 签到福利兑换余额
 */
data class SignWelfareExchangeBean(
    val totalMoney: String = ""
)
