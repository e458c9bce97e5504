package com.app.miaoaiwan.my.bean

/**
 * @description： 提示弹窗
 */
data class UseTicketBean(
    val btnText: String = "",
    val jumpType: String = "",
    val markWords: String = "",
    val rewardMoney: String = "",
    val tip: String = "",
    val title: String = ""
)
