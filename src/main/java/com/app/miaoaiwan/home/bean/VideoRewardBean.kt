/*
 * Immutable reward record whose fields are all strings that default to empty when absent.
 */
package com.app.miaoaiwan.home.bean

data class VideoRewardBean(
    val arrivalWay: String = "",
    val balance: String = "",//余额
    val sdkType: String = "",
    val isCash: String = "",//提现
    val title: String = "",
    val totalMoney: String = ""
)
