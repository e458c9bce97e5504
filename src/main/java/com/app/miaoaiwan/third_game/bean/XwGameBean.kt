/*
 * Nested data holders for a game response: a money string plus a paged list of entries, each with
 * an id, name, days, money and icon, all with defaults.
 */
package com.app.miaoaiwan.third_game.bean

data class XwGameBean(
    val money: String = "",
    val xianwan: Xianwan = Xianwan()
) {
    data class Xianwan(
        val list: List<X> = listOf(),
        val page: Int = 0,
        val size: Int = 0,
        val total: Int = 0
    ) {
        data class X(
            val adid: String = "",
            val adname: String = "",
            val days: Int = 0,
            val money: String = "",
            val adicon: String = ""
        )
    }
}
