package com.app.miaoaiwan.home.bean

/**
 * Not a data class, so equality is by identity and there is no copy().
 */
class MenuExtendData(
    val canUsedCardCount: String = "", //    拆奖卡数量
    val originalId: String = "", // 平台id
    val itemType: String = "", // 7b签到   8任务 9热门
    val location: String = "", // 地址类型
    val sourceId: String = "",
    val lableName: String = "", // 标签名
    val link: String = "", // h5链接
    val taskId: String = "",
    val path: String = ""
)
