/*
 * One sign-in task step; isfinish is an Int flag defaulting to 0.
 */
package com.app.miaoaiwan.sign.bean

data class SignTaskNodeBean(
    val isfinish: Int = 0,//是否完成
    val title: String = "",
)
