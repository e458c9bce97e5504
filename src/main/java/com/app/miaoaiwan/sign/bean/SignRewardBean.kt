/*
 * Reward summary: button label, remark and total, each defaulting to empty.
 */
package com.app.miaoaiwan.sign.bean

data class SignRewardBean(
    val buttonName : String = "",
    val remark : String = "",
    val totalMoney : String = "",
)
