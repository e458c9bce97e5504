/*
 * Holds one lottery entry as flat fields, all strings that default to empty, including its time
 * and status fields.
 */
package com.app.miaoaiwan.my.bean

data class LotteryList(
    val lotteryId: String = "",
    val usedId: String = "",
    val userId: String = "",
    val status: String = "",
    val createTime:String = "",
    val createHour:String = "",
    val createDate: String = "",
    val updateTime: String = "",
    val statusText: String = ""
)
