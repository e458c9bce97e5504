/*
 * Describes one list entry as immutable data where every field has a default, so an entry can be
 * built with no arguments.
 */
package com.app.miaoaiwan.third_game.bean

/**
 * appIcon is typed Any, so it can hold a non-string value.
 */
data class CpaListBean(
    val appIcon: Any = "",
    val appName: String = "",
    val extendData: ExtendData = ExtendData(),
    val hasCardLabel: Int = 0,
    val itemPrice: String = "",
    val jumpType: String = "",
    val label: String = "",
    val taskReceiveUserCount: String = "",
    val showText: String = "",
    val taskPrice: String = "",
    val tags: List<String> = emptyList()
){
    /**
     * All fields default, which lets extendData default to ExtendData().
     */
    data class ExtendData(
        val taskId: String = "",
        val easy: Boolean = false,
        val easyTaskType: Int = 0,
        val url: String = "",
        val recordId: String = ""
    )
}
