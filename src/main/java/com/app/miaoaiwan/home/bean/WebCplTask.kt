/*
 * Immutable record for one web game task listing; every field is a string that defaults to empty.
 */
package com.app.miaoaiwan.home.bean

data class WebCplTask(
    val gameLabel: String = "",
    val gameName: String = "",
    val id: String = "",
    val gameId: String = "",
    val itemId: String = "",
    val icon: String = "",
    val playUserCount: String = "",
    val link: String = ""
)
