/*
 * Holds the invite home page data as immutable data classes: one top-level bean nests a class for
 * each section, such as notices, the top reward, today's and total invite figures, the referral
 * reward rules, the challenge levels and the popups. Every property has a default, so each class
 * can be built with no arguments. A section not supplied holds an empty instance, empty list or
 * empty string rather than null. Amounts, counts and status flags are all strings, so any
 * arithmetic or comparison needs parsing first.
 */
package com.app.miaoaiwan.my.bean

/**
 * invitePop is the only nullable property, yet it defaults to an empty instance, so it is null
 * only when null is passed explicitly.
 */
data class InviteHomeBean(
    val noticeList: List<NoticeBean> = listOf(),
    val maxRewardData: MaxRewardData = MaxRewardData(),
    val myInviteData: InviteData = InviteData(),
    val preTalentRewardData: PreTalentRewardData = PreTalentRewardData(),
    val detailUrl: String = "",
    val applyRemark: ApplyRemark = ApplyRemark(),
    val shareRemark: ShareRemark = ShareRemark(),
    val challenge:Challenge = Challenge(),
    val noticePop: NoticePop = NoticePop(),
    val challengeStatus: String = "",
    val noticeStatus: String = "",
    val popType: String = "",
    val invitePop: InvitePop? = InvitePop(),
    val inviterDesc: String = "",
    val role: String = ""
) {

    data class NoticeBean(
        val headImgUrl: String = "",
        val text: String = ""
    )

    data class NoticePop(
        val title: String = "",
        val btnText: String = "",
        val content: String = ""
    )

    /**
     * canReceive is a text flag rather than a Boolean, so checks on it compare strings.
     */
    data class MaxRewardData(
        val title: String = "",
        val subTitle: String = "",
        val totalInviteMoney: String = "",
        val rewardWayText: String = "",
        val inviteCode: String = "", // 邀请码
        val btnText: String = "",
        val canReceive: String = "",
    )

    data class PreTalentRewardData(
        val title: String = "",
        val subTitle: String = "",
        val ruleDesc: String = "",
        val btnText: String = "",
        val rule: List<Rule> = listOf(),
    ) {
        data class Rule(
            val rewardMoney: String = "",
            val desc: String = ""
        )
    }

    /**
     * Today and All each pair a people count with a reward amount, one for the current day and one
     * for the running total.
     */
    data class InviteData(
        val today: Today = Today(),
        val all: All = All(),
    ) {
        data class Today(
            val rewardPeopelCount: String = "", //今日邀请
            val todayInviteReward: String = "", //今日收益
        )
        data class All(
            val allPeopelCount: String = "", // 累计邀请
            val allInviteReward: String = "", //累计收益
        )
    }

    /**
     * inviteMoney defaults to "0.0", unlike every other money field here, which defaults to an
     * empty string.
     */
    data class User(
        val inviteMoney: String = "0.0",
        val userId: String = "",
        val nickname: String = "",
        val headimgUrl: String = "",
    )

    data class ApplyRemark(
        val remark: String = "",
        val wechat: String = "",
        val corpId: String = "",
        val url: String = "",
        val type: String = ""
    )

    data class ShareRemark(
        val title: String = "",
        val icon: String = "",
        val subtitle: String = ""
    )

    data class InvitePop(
        val title: String = "",
        val subtitle: String = "",
        val content: String = "",
        val status: String = "",
        val remark: String = "",
        val buttonName: String = ""
    )

    /**
     * Each level in levelInfo pairs a totalMoney with a rewardMoney under its configId.
     */
    data class Challenge(
        val title: String = "",
        val subtitle: String = "",
        val levelInfo: List<LevelInfo> = listOf(),
        val remark: String = "",
        val status: String = "",
    ) {
        data class LevelInfo(
            val configId: String = "",
            val totalMoney: String = "",
            val rewardMoney: String = "",
        )
    }
}
