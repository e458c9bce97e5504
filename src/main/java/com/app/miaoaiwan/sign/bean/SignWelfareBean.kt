/*
 * Carries one welfare item's title, subtitle, condition, status and video text, all as strings
 * that default to empty.
 */
package com.app.miaoaiwan.sign.bean

data class SignWelfareBean(
    val condition: String = "",
    val status: String = "",
    val statusName: String = "",
    val subTitle: String = "",
    val title: String = "",
    val videoDesc: String = ""
)
