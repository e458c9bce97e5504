/*
 * Holds a reward result as plain immutable data. Every field has a default, so a value that is
 * absent becomes an empty string, a zero time or an empty nested advert rather than null.
 */
package com.app.miaoaiwan.sign.bean

data class ReceiveRewardBean(
    val baseMoney: String = "",
    val buttonName: String = "",
    val isFinish: String = "",
    val remark: String = "",
    val signType: String = "",
    val taskMoney: String = "",
    val rewardMoney: String = "",
    val advert: AdvertBean = AdvertBean(),
    val isDisplay: String = "",
    val time: Long = 0,
    val totalMoney: String = ""
) {
    /**
     * Advert identifiers nested in the reward; all three default to empty strings.
     */
    data class AdvertBean(
        val adId: String = "",
        val advertiserId: String = "",
        val advertId: String = ""
    )
}
