/*
 * Carries video pack reward data; every field has a default, so it can be built with no arguments.
 */
package com.app.miaoaiwan.sign.bean

data class VideoPackRewardBean(
    val lastNum: Int = 0,
    val rewardMoney: String = "",
    val buttonName: String = "",
    val advert: AdvertBean = AdvertBean(),
    val isDisplay: String = "",
    val dianke: String = "",
    val time: Long = 0,
    val remark: String = "",
) {
    /**
     * Nested advert ids, each defaulting to an empty string.
     */
    data class AdvertBean(
        val adId: String = "",
        val advertiserId: String = "",
        val advertId: String = "",
    )
}
