/*
 * One day's sign-in entry; every field is a string defaulting to empty.
 */
package com.app.miaoaiwan.sign.bean

data class SignRecord(
    val rewardMoney: String = "",   //奖励金额
    val day: String = "",   //日期
    val status: String = "",    //状态
)
