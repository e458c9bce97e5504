/*
 * Holds one recommended game entry as plain strings, each defaulting to empty.
 */
package com.app.miaoaiwan.home.bean

data class RecommendGameBean(
    val taskId: String = "",
    val jumpType: String = "",
    val taskTitle: String = "",
    val taskPrice: String = "",
    val taskIcon: String = "",
    val totalMoney: String = "",
)
