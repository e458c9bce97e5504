/*
 * Immutable holder for the popup's user, reward and ad fields, each defaulting to empty; the outer
 * class and its nested ad type both implement Serializable, so the whole object can be serialized
 * together.
 */
package com.app.miaoaiwan.bean

import java.io.Serializable

/**
 * @explain:接单弹窗
 */
data class VerifyCardBean(
    val buttonName: String = "",
    val headimgUrl: String = "",
    val isAdvert: IsAdvert = IsAdvert(),
    val nickname: String = "",
    val receivePopType: String = "",
    val recordId: String = "",
    val rewardNum: String = "",
    val rewardWay: String = "",
    val rewardWayText: String = "",
    val failMsg: String = "", // 不能接单弹窗 文字
    val source: String = "",
    val subTitle: String = "",
    val title: String = "",
    val successData: String = ""
): Serializable {
    /**
     * Ad settings kept as plain strings; the outer isAdvert field defaults to an instance with all
     * three strings empty.
     */
    data class IsAdvert(
        val adType: String = "", //广告类型
        val isAdvert: String = "", //是否显示广告
        val location: String = "" //广告徽标位置
    ): Serializable
}
