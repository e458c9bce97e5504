/*
 * Pairs an advert setting with a task list; all defaults allow construction with no arguments.
 */
package com.app.miaoaiwan.third_game.bean

import com.app.miaoaiwan.common.bean.IsAdvertBean

data class EasyQuickTaskBean(
    val isAdvert: IsAdvertBean = IsAdvertBean(),
    val taskList: List<CpaListBean> = listOf()
)
