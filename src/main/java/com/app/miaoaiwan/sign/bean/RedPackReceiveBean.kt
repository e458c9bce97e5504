package com.app.miaoaiwan.sign.bean

import com.app.miaoaiwan.bean.VerifyCardBean

//领取红包
data class RedPackReceiveBean(
    val buttonName: String = "",
    val money: String = "",
    val jumpType: String = "",
    val subtitle: String = "",
    val title: String = "",
    val receivePopType: String = "",
    val rewardMoney: String = "",
    val headimgUrl: String = "",
    val isAdvert: VerifyCardBean.IsAdvert=VerifyCardBean.IsAdvert(),
    val nickname: String = "",
    val recordId: String = "",
    val rewardNum: String = "",
    val rewardWay: String = "",
    val rewardWayText: String = "",
    val failMsg: String = "",
    val source: String = "",
    val subTitle: String = "",
    val successData: String = ""
)
