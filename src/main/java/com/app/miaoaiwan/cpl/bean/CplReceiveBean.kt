/*
 * Holds the data for a reward-receive result, with nested types for current reward lines and
 * next-reward rules. Flags, amounts and ids are all kept as strings, so callers compare or parse
 * them themselves. Every property has a default, so an instance can be built with no arguments and
 * then filled field by field.
 */
package com.app.miaoaiwan.cpl.bean

import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.cpa.bean.SignInTaskData
import com.app.miaoaiwan.sign.bean.ReadPacketData

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor. Default
 * expressions run on each construction, so every instance gets its own empty currentReward and
 * nextReward lists rather than sharing one.
 */
data class CplReceiveBean(
    val isCheck:String = "",
    val itemTitle:String = "",
    val nextRewardTitle:String = "",
    val appPackageName:String = "",
    val hasFirstSignInRewardCard:String = "",
    val nextRewardCardMoney:String = "",
    val receiveLotteryNum:Int = 0,
    val isAutoCarveUp:String = "",
    val btnText:String = "",
    val jumpType:String = "",
    val isSignInTask:String = "",
    val isRedPacket:String ="",
    val redPacketData: ReadPacketData = ReadPacketData(),
    val afterExpandRewardMoney:String ="",
    val beforeExpandRewardMoney:String ="",
    val hasUsedCard:String ="",
    val beforeUseCardRewardMoney:String ="",
    val afterUseCardRewardMoney:String ="",
    val carveUpText:String ="",
    val footTitle:String ="",
    val midTitle:String ="",
    val signInTaskData: SignInTaskData.SignInTaskDataInner = SignInTaskData.SignInTaskDataInner(),
    val currentReward:MutableList<Reward> = arrayListOf(),
    val nextReward:MutableList<NextRewardRule> = arrayListOf(),
    val receivePopType:String ="",
    val rewardMoney:String ="",
    val buttonName:String ="",
    val headimgUrl:String ="",
    val isAdvert: VerifyCardBean.IsAdvert = VerifyCardBean.IsAdvert(),
    val nickname:String ="",
    val recordId:String ="",
    val rewardNum:String ="",
    val rewardWay:String ="",
    val rewardWayText:String ="",
    val failMsg:String ="",
    val source:String ="",
    val subTitle:String ="",
    val title:String ="",
    val successData:String =""

){
    data class SignInTaskDataInner(
    val title: String = "",
    val subTitle: String = "",
    val btnText: String = "",
    val rewardMoney: String = "",
    val jumpType: String = ""
    )
    // Fields default to empty strings, and data-class equality compares all six values.
    data class Reward(
        val rewardMoney: String = "",
        val rewardWayText: String = "",
        val rewardMoneyText: String = "",
        val rewardCardText: String = "",
        val type: String = "",
        val text: String = ""
    )
    // Amounts and startVal are strings, so any numeric use must parse them and handle the empty
    // default.
    data class NextRewardRule(
        val userPrice: String = "",
        val name: String = "",
        val showText: String = "",
        val activityMoney: String = "",
        val balanceMoney: String = "",
        val id: String = "",
        val rewardType: String = "",
        val startVal: String = "",
        val totalRewardMoney: String = "",
        val wechatMoney: String = ""
    )
}
