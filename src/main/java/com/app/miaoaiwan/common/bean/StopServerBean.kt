/*
 * Carries a title and a content string, both empty by default.
 */
package com.app.miaoaiwan.common.bean

data class StopServerBean(

    val content: String = "",
    val title: String = ""
)
