/*
 * Holds one sign-in reward record as an immutable value. Every property has a default, so an
 * instance can be built without arguments. The first-sign-in amounts are grouped in a nested type.
 */
package com.app.miaoaiwan.sign.bean

import com.app.miaoaiwan.bean.VerifyCardBean

/**
 * Every property is non-null. Text fields default to an empty string, and isAdvert and
 * firstSignInRewardData default to new objects. Amounts such as rewardMoney are stored as text.
 */
data class SignNewRewardBean(
    val receivePopType: String = "", //弹窗类型
    val label: String = "", //左上角签字
    val title: String = "",
    val jumpType: String = "", //跳转类型
    val btnText: String = "",
    val status: String = "",
    val markWords: String = "", //红包装饰文字
    val location: String = "",
    val sourceId: String = "", //	关联表id
    val isFinishedFirstSignIn: String = "",//是否已经完成首次签到
    val rewardMoney: String = "",//红包值
    val buttonName: String = "", //按钮文案
    val headimgUrl: String = "",
    val isAdvert: VerifyCardBean.IsAdvert = VerifyCardBean.IsAdvert(),
    val nickname: String = "",
    val recordId: String = "",
    val rewardNum: String = "",
    val rewardWay: String = "",
    val rewardWayText: String = "",
    val failMsg: String = "",
    val source: String = "",
    val subTitle: String = "",
    val successData: String = "",
    val firstSignInRewardData: FirstSignInRewardData = FirstSignInRewardData()
){
     /**
      * Defaults to empty strings and a new ReadPacketData, so an outer instance built without
      * arguments still has a complete nested value.
      */
     data class FirstSignInRewardData(
         val wechatRewardMoney: String = "",//红包金额
         val balanceRewardMoney: String = "",//余额金额
         val redPacketData: ReadPacketData = ReadPacketData(),
         val totalRewardCardMoney: String = ""
     )
}
