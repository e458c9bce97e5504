/*
 * Holds one game task entry as immutable, Java-serializable values, nesting a reward rule and a
 * tag list; every field defaults to empty, so no-argument construction works.
 */
package com.app.miaoaiwan.third_game.bean

import java.io.Serializable

data class GameDetailBean(
    val appIcon: Any = "",
    val appId: String = "",
    val appName: String = "",
    val itemId: String = "",
    val onday: String = "",
    val rewardRule: RewardRule = RewardRule(),
    val speedType: String = "",
    val taskId: String = "",
    val taskNum: String = "",
    val jumpType: String = "",
    val taskPrice: String = "",
    val taskReceiveUserCount: String = "",
    val labelList: List<TagBean> = listOf(),
    val stage: String = "",
    val surplusDays: String = "",
    val isNewOnline: String = "",
    val weight: String = ""
) : Serializable {

    /**
     * Nested types are Serializable too, because Java serialization of the outer bean also writes
     * rewardRule and each labelList element.
     */
    data class TagBean(
        val type: String = "",
        val label: String = "",
    ) : Serializable

    data class RewardRule(
        val rewardMoney: String = "",
        val rewardType: String = "",
        val showText: String = ""
    ) : Serializable

}
