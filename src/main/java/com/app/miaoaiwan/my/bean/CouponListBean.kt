/*
 * Holds a coupon list result, with per-status counts and a list of tickets; every property has a
 * default, so the class can be built with no arguments.
 */
package com.app.miaoaiwan.my.bean

data class CouponListBean(
    val count: Count = Count(),
    val list: List<Ticket> = ArrayList()
){
    data class Ticket(
        val reward: String = "",
        val icon: String = "",
        val appName: String = "",
        val rewardType: String = "",
        val startTime: String = "",
        val status: String = "",
        val subtitle: String = "",
        val title: String = "",
        val jumpType: String = "",
        val taskId: String = "",
        val useTime: String = ""
    )

    /**
     * Each count is kept as a string, so it must be parsed before any arithmetic.
     */
    data class Count(
        val invalid: String = "",
        val used: String = "",
        val valid: String = ""
    )
}
