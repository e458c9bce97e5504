/*
 * Groups a list of game details with type, tag name and jumptype strings, each defaulting empty.
 */
package com.app.miaoaiwan.third_game.bean

data class GameDecorDetailBean(
    val type: String = "",
    val gameDetail: List<GameDetailBean> = listOf(),
    val tagName: String = "",
    val jumptype: String = ""
)
