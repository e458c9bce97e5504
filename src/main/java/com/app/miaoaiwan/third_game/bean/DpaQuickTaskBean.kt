/*
 * Holds quick-task entries beside an IsAdvertBean; every parameter has a default, so Kotlin also
 * emits a no-argument constructor, and an empty instance carries an empty task list.
 */
package com.app.miaoaiwan.third_game.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean

data class DpaQuickTaskBean(
    val isAdvert: IsAdvertBean = IsAdvertBean(),
    val taskList: List<DpaListBean> = listOf()
) {
    /**
     * Price and user-count fields are strings, not numbers.
     */
    data class DpaListBean(
        val taskId: String = "",
        val packageName: String = "",
        val appIcon: String = "",
        val appName: String = "",
        val hasCardLabel: Int = 0,
        val itemPrice: String = "",
        val taskType: Int = 0,
        val jumpType: String = "",
        val itemType: String = "",
        val label: String = "",
        val taskReceiveUserCount: String = "",
        val showText: String = "",
        val taskPrice: String = "",
        val tags: List<String> = listOf()
    )
}
