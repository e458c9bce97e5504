/*
 * Holds one immutable set of display text, price, coupon and reward-level values; every field
 * defaults to empty or a new RewardLevelBean.
 */
package com.app.miaoaiwan.cpa.bean

data class CpaShotCommitBean(
    val remark: String = "",
    val subTitle: String = "",
    val buttonName: String = "",
    val jumpType: String = "",
    val taskPrice: String = "",
    val coupon: String = "",
    val couponRemark: String = "",
    val vipInfo: RewardLevelBean = RewardLevelBean()
)
