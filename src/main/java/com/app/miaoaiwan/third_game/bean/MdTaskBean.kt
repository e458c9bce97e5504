/*
 * Holds a task's type, untyped icon and texts; type defaults to zero, the rest to empty strings.
 */
package com.app.miaoaiwan.third_game.bean

data class MdTaskBean(
    val type: Int = 0,
    val icon: Any = "",
    val title: String = "",
    val desc: String = "",
)
