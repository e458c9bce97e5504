/*
 * Holds one withdrawal-method option; only select is var, so it can be toggled in place.
 */
package com.app.miaoaiwan.my.bean

data class WithDrawTypeBean(
    val titile: String = "",
    val icon: String = "",
    val encashMethod: String = "",
    var select: Boolean = false
)
