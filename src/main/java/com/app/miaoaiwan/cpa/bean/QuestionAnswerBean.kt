/*
 * Holds the answer-and-reward data for one question task as a tree of immutable objects: a
 * received-reward section with its own sign-in sub-section, a submit-result section, and a submit
 * type. Every property has a default, so QuestionAnswerBean() builds a full tree of empty strings,
 * zeros and empty nested objects, never nulls.
 */
package com.app.miaoaiwan.cpa.bean

import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.sign.bean.ReadPacketData

/**
 * The generated equals compares receiveData by identity, because ReceiveData is a plain class, so
 * two beans with equal field values still differ unless they share that object.
 */
data class QuestionAnswerBean(
    val receiveData: ReceiveData = ReceiveData(),
    val submitResultData: SubmitResultData = SubmitResultData(),
    val submitType: String = ""
) {
    /**
     * A plain class with no generated equals, hashCode, toString or copy. Flags such as
     * isRedPacket are strings that default to empty.
     */
    class ReceiveData(
        val isSignInTask: String = "",
        val isRedPacket: String = "",
        val redPacketData: ReadPacketData = ReadPacketData(),
        val afterExpandRewardMoney: String = "",
        val receiveLotteryNum: Int = 0,
        val isAutoCarveUp: String = "",
        val carveUpText: String = "",
        val taskRecordId: String = "",
        val taskId: String = "",
        val taskPrice: String = "",
        val title: String = "",
        val rewardCardText: String = "",
        val btnText: String = "",
        val tomorrowRewardMoney: String = "",
        val remark: String = "",
        val redFootRemark: String = "",
        val redButtonName: String = "",
        val jumpType: String = "",
        val signInTaskData: SignInTaskData = SignInTaskData(),
        val receivePopType : String = "",
        val rewardMoney : String = "",
        val buttonName : String = "",
        val headimgUrl : String = "",
        val isAdvert: VerifyCardBean.IsAdvert = VerifyCardBean.IsAdvert(),
        val nickname : String = "",
        val recordId : String = "",
        val rewardNum : String = "",
        val rewardWay : String = "",
        val rewardWayText : String = "",
        val failMsg : String = "",
        val source : String = "",
        val subTitle : String = "",
        val successData : String = "",
        ) {
        /**
         * Its title, btnText and jumpType are kept apart from the outer ReceiveData fields of the
         * same names.
         */
        class SignInTaskData(
            val title: String = "",
            val subTitle: String = "",
            val btnText: String = "",
            val rewardMoney: String = "",
            val jumpType: String = ""
        )

    }

    /**
     * A data class, so equal field values mean equal objects, and copy can change one field.
     */
    data class SubmitResultData(
        val btnText: String = "",
        val jumpType: String = "",
        val markWords: String = "",
        val submitResultStatus: String = "",
        val title: String = ""
    )
}
