/*
 * Holds a sign-status result whose flags and values stay plain strings, with no parsing or checks.
 */
package com.app.miaoaiwan.sign.bean

data class CheckSignStatusNew(
    val extendData: ExtendData = ExtendData(),
    val forceType: String = "",
    val hasForce: String = ""
){

    /**
     * All fields default to empty strings, and ExtendData() supplies extendData's default.
     */
    data class ExtendData(
        val btnText: String = "",
        val markWords: String = "",
        val rewardMoney: String = "",
        val subTitle: String = "",
        val taskId: String = "",
        val taskRecordId: String = "",
        val itemType: String = "",
        val jumpType: String = "",
        val packageName: String = "",
        val title: String = ""
    )
}
