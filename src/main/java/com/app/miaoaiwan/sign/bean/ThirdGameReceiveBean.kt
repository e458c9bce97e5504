/*
 * Holds reward-receive result values as an immutable data class, with a nested type for sign-in
 * task details and no behavior beyond generated equality, copy and toString.
 */
package com.app.miaoaiwan.sign.bean

import com.app.miaoaiwan.bean.VerifyCardBean

/**
 * Every parameter has a default (empty string, zero or a fresh nested instance), so no-argument
 * construction works and no field is null; flag-like fields such as isAutoCarveUp are strings.
 */
data class ThirdGameReceiveBean(
    val afterExpandRewardMoney: String = "",
    val btnText: String = "",
    val carveUpText: String = "",
    val receiveLotteryNum: Int = 0,
    val isAutoCarveUp: String = "",
    val redPacketData: ReadPacketData = ReadPacketData(),
    val failMsg: String = "",
    val isSignInTask: String = "",
    val jumpType: String = "",
    val markWords: String = "",
    val receiveStatus: String = "",
    val rewardMoney: String = "",
    val hasWaitReceiveTask: String = "",
    val signInTaskData: SignInTaskData = SignInTaskData(),
    val title: String = "",
    val receivePopType: String = "",
    val headimgUrl: String = "",
    val isAdvert: VerifyCardBean.IsAdvert = VerifyCardBean.IsAdvert(),
    val nickname: String = "",
    val recordId: String = "",
    val rewardNum: String = "",
    val rewardWay: String = "",
    val rewardWayText: String = "",
    val source: String = "",
    val buttonName: String = "",
    val subTitle: String = "",
    val successData: String = ""
) {
    /**
     * jumpType is an Int here but a String in the outer class.
     */
    data class SignInTaskData(
        val btnText: String = "",
        val jumpType: Int = 0,
        val subTitle: String = "",
        val title: String = ""
    )
}
