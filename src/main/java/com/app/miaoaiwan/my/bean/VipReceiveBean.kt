/*
 * Describes a received level reward: the gifts granted now, display texts, and a NextLevel preview
 * with its own gifts, profits and counts.
 */
package com.app.miaoaiwan.my.bean

import com.app.miaoaiwan.cpa.bean.RewardLevelProfit
import com.app.miaoaiwan.cpa.bean.RewardLevelReward

data class VipReceiveBean(
    val gifts:List<RewardLevelReward> = emptyList(),
    val nextLevel: NextLevel = NextLevel(),
    val subtitle: String = "",
    val buttonName: String = "",
    val jumpType: String = "",
    val title: String = ""
){
    /**
     * Has its own title and subtitle, separate from the outer ones; its numbers default to zero
     * and its lists to empty.
     */
    data class NextLevel(
        val gifts: List<RewardLevelReward> = emptyList(),
        val level: Int = 0,
        val levelName: String = "",
        val needNum: Int = 0,
        val profits: List<RewardLevelProfit> = emptyList(),
        val status: String = "",
        val subtitle: String = "",
        val taskNum: Int = 0,
        val title: String = ""
    )
}
