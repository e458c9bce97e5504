/*
 * Immutable holder of string fields that default to empty, plus nested sign-in task and
 * reward-level objects built from their own defaults.
 */
package com.app.miaoaiwan.cpa.bean

data class CpaTryCommitBean(
    val remark: String = "",
    val buttonName: String = "",
    val jumpType: String = "",
    val taskPrice: String = "",
    val coupon: String = "",
    val couponRemark: String = "",
    val carveUpText: String = "",
    val signInTaskData: SignInTaskData = SignInTaskData(),
    val vipInfo: RewardLevelBean = RewardLevelBean(),
)
