package com.app.miaoaiwan.my.bean

/**
 * @description： 排行榜入口
 */
data class RankEntranceBean(
    val isShow: String = "",
    val icon: String = "",
    val iconText: String = "",
    val url: String = ""
)
