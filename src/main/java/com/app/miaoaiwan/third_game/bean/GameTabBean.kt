/*
 * Pairs an untyped icon with a name; both default to empty strings.
 */
package com.app.miaoaiwan.third_game.bean

data class GameTabBean(
    val icon: Any = "",
    val name: String = ""
)
