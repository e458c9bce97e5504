/*
 * Holds one task record as an immutable data class with nested value types for reward packets,
 * configuration and awards; every field has a default, so a no-argument instance holds empty
 * strings and lists.
 */
package com.app.miaoaiwan.home.bean

/**
 * Amounts such as taskPrice and totalMoney are strings, so callers must parse them before doing
 * arithmetic.
 */
data class HomeTaskBean(
    val icon: String = "",
    val taskId: String = "",
    val isChange: String = "",
    val rewards: List<RedPack> = emptyList(),
    val tags: List<String> = emptyList(),
    val awards: List<Awards> = emptyList(),
    val status: String = "",
    val statusName: String = "",
    val taskDesc: String = "",
    val taskPrice: String = "",
    val subTitle: String = "",
    val sdkType: String = "",
    val taskTitle: String = "",
    val taskTypeName: String = "",
    val publicName: String = "",
    val taskType: String = "",
    val is_new: String = "",
    val config: Config= Config(),
    val tokenLevel: String = "",
    val validCount: String = "",
    val totalMoney: String = "",
    val surplus: String = "",
    val type: String = "",
    val typeName: String = "",

    val arrivalWay: String = "",
    val taskTag: String = "",
) {
    data class RedPack(
        val isOpen: String = "",
        val reward: String = ""
    )

    /**
     * The config field defaults to an all-empty Config rather than null, so its fields can be read
     * without a null check.
     */
    data class Config(
        val rewardConfigId: String = "",
        val condition: String = "",
        val needNum: String = "",
        val finish: String = ""
    )

    data class Awards(
        val title: String = "",
        val money: String = ""
    )
}
