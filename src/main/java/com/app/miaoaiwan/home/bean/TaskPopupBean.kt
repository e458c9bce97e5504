/*
 * Holds a task popup's data as an immutable value: popup and jump settings plus nested reward
 * details with reward-level gift and profit lists. Every property has a default, so an instance
 * can be built with no arguments.
 */
package com.app.miaoaiwan.home.bean

import com.app.miaoaiwan.cpa.bean.RewardLevelProfit
import com.app.miaoaiwan.cpa.bean.RewardLevelReward

/**
 * Flag-like fields such as isForce are strings, empty when unset.
 */
data class TaskPopupBean(
    val popType: String = "",
    val isForce: String = "",
    val jumpType: String = "",
    val extendData: ExtendData = ExtendData(),
    val icon: String = "",        // 图标
    val link: String = "",        // 链接
    val packageName: String = "", // 包名
    val commandWord: String = "", // 口令词
) {
    /**
     * Defaults give empty text, subStatus 0 and empty lists, so nothing here is null.
     */
    data class ExtendData(
        val title: String = "",
        val isFinishedFirstSignIn: String = "",
        val rewardWay: String = "",
        val status: String = "",
        val rewardMoney: String = "",
        val baseRewardMoney: String = "",
        val refuseReason: String = "",
        val recordId: String = "",
        val location: String = "",
        val sourceId: String = "",
        val taskId: String = "",
        val label: String = "",
        val markWords: String = "",
        val subtitle: String = "",
        val subStatus: Int = 0,
        val gifts: List<RewardLevelReward> = emptyList(),
        val profits: List<RewardLevelProfit> = emptyList(),

        val btnText:String = ""
    )
}
