/*
 * Holds a reward activity with its list of reward rules, each rule carrying a receive popup and a
 * ranking list. Every property has a default (empty string, empty list or a fresh nested object),
 * so each type can be built with no arguments and absent values read as empty, not null. Money,
 * counts and statuses are kept as strings, so callers must parse them before doing arithmetic.
 */
package com.app.miaoaiwan.cpl.bean

/**
 * As a data class, its equals and copy cover every constructor property, including rewardRule,
 * whose element comparison depends on RewardRule's own equality.
 */
data class CplRewardBean(
    val activityStatus: String = "",
    val activityText: String = "",
    val current: String = "",
    val currentText: String = "",
    val currentConditionText: String = "",
    val unit: String = "",
    val currentCondition: String = "",

    val id: String = "",
    val name: String = "",
    val rewardRule: List<RewardRule> = emptyList(),
    val rewardType: String = "",
    val totalReceiveMoney: String = "",

    val desc: String = "",
    val totalRewardMoney: String = ""   //总奖励

) {

    /**
     * isExtentd and receiveStatus are var, so a rule can be changed in place. Both sit in the
     * constructor, so changing them also changes equals and hashCode, which matters if a rule is
     * kept in a hash-based set or map. receiveTime is the only Int field.
     */
    data class RewardRule(
        var isExtentd: Boolean = true,
        val activityId: String = "",
        val index: String = "",
        val activityMoney: String = "",
        val activityType: String = "",
        val advertPrice: String = "", //金额
        val balanceMoney: String = "",  //红包金额
        val cardMoney: String = "",  //抽奖券总额
        val cardType: String = "",
        val cateId: String = "",
        val createTime: String = "",

        val currentProgressText: String = "", //任务进度
        val desc: String = "",
        val endNum: String = "",

        val hasCardLabel: String = "",
        val hasCardLabelText: String = "",
        val hasSignInLabel: String = "",
        val hasSignInLabelText: String = "",

        val id: String = "",
        val itemId: String = "",
        val receiveUserCount: String = "",
        val isDouble: String = "",

        val rechargeStatus: String = "",

        val receivePop: ReceivePop = ReceivePop(),
        val rankList: List<RankList> = emptyList(),

        var receiveStatus: String = "",
        val taskRecordId: String = "",
        val receiveTime: Int = 0,
        val reqResId: String = "",
        val rewardStartTime: String = "",
        val rewardEndTime: String = "",
        val rewardType: String = "",
        val rewardUserScope: String = "",
        val rewardWay: String = "",
        val showText: String = "",

        val sort: String = "",
        val startNum: String = "",
        val startVal: String = "",
        val conditionText: String = "",

        val status: String = "",
        val taskId: String = "",
        val updateTime: String = "",

        val userPrice: String = "",

        val wechatMoney: String = ""   //活动现金

    ) {

        // A plain class, not a data class, so two popups with equal fields are still unequal;
        // RewardRule equality therefore needs the same ReceivePop instance.
        class ReceivePop(
            val title: String = "",
            val subtitle: String = "",
            val curRewardMoney: String = "",
            val afterRewardMoney: String = "",
            val rechargeButton: String = "",
            val buttonText: String = "",
            val receiveLotteryNum: String = "",     //抽奖券
            val isAutoCarveUp: String = "",         //是否能帮好友瓜分
            val carveUpText: String = ""
        )


        // Also a plain class with identity equality, so rankList compares equal only when it holds
        // the same instances in the same order.
        class RankList(
            val userId: String = "",
            val rewardMoney: String = "",
            val createTime: String = "",
            val rank: String = "",
            val nickName: String = "",
            val headImgUrl: String = ""
        )


    }


}
