/*
 * Holds a page of wallet detail entries with page, size and total counts; every field defaults to
 * empty or zero.
 */
package com.app.miaoaiwan.sign.bean

data class SignWalletDetailBean(
    val list: List<Detail> = emptyList(),
    val page: Int = 0,
    val size: Int = 0,
    val total: Int = 0
) {
    data class Detail(
        val createTime: Long = 0L,
        val remark: String = "",
        val rewardMoney: String = "",
        val icon: String = "",
        val type: String = ""
    )
}
