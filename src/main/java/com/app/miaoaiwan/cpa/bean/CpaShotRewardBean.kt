/*
 * Holds one immutable set of task id, button, price, coupon and reward-level values; every field
 * has a default, so a no-argument instance is possible.
 */
package com.app.miaoaiwan.cpa.bean

data class CpaShotRewardBean(
    val remark: String = "",
    val taskId: String = "",
    val buttonName: String = "",
    val jumpType: String = "",
    val taskPrice: String = "",
    val coupon: String = "",
    val couponRemark: String = "",
    val vipInfo: RewardLevelBean = RewardLevelBean()
)
