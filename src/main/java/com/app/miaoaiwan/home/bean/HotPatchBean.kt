/*
 * Holds hot-patch flags, text, version and url as strings, each empty by default.
 */
package com.app.miaoaiwan.home.bean

data class HotPatchBean(
    val isHotStart: String = "",
    val isForce: String = "",
    val content: String = "",
    val patchVersion: String = "",
    val url: String = ""
)
