/*
 * Tip entry with title and subtitle; icon is typed Any and defaults to empty.
 */
package com.app.miaoaiwan.sign.bean

data class SignTipBean(
    val icon :Any = "",
    val title :String = "",
    val subtitle :String = ""
)
