/*
 * Data model for a VIP home screen: the current and next level, an optional popup, profit tiers
 * with gift rewards, and a list of VIP records. Every property has a default, so each class can be
 * built with no arguments; popup is the only nullable property.
 */
package com.app.miaoaiwan.my.bean

import com.app.miaoaiwan.cpa.bean.RewardLevelReward

data class VipHomeBean(
    val currentLevel: CurrentLevel = CurrentLevel(),
    val nextLevel: NextLevel = NextLevel(),
    val popup: Popup? = Popup(),
    val profits: List<Profit> = listOf(),
    val userVipRecords: List<Record> = listOf(),
    val rule:String="",
    val buttonName:String="",
    val signStatus:String="",
    val upgradeDes:String=""
) {
    data class CurrentLevel(
        val level: String="",
        val levelName: String=""
    )

    data class NextLevel(
        val level: String="",
        val levelName: String="",
        val upgradeDes: String="",
        val needNum: Int=0,
        val taskNum: Int=0
    )

    data class Popup(
        val title: String="",
        val content: String=""
    )

    /**
     * select is the only var in these classes, so a tier's selected state can change after
     * construction while every other field stays fixed.
     */
    data class Profit(
        val profits: List<Content> = listOf(),
        val gifts:List<RewardLevelReward> = listOf(),
        val vipId: String="",
        val status: String="",
        var select: Boolean =false,
        val vipLevel:String=""
    ) {
        data class Content(
            val icon: String="",
            val subtitle: String="",
            val title: String=""
        )
    }

    /**
     * Here vipLevel is an Int, while the level fields elsewhere are Strings.
     */
    data class Record(
        val createTime: Int=0,
        val headimgUrl: String="",
        val nickname: String="",
        val remark: String="",
        val vipLevel: Int=0
    )
}
