/*
 * Holds one step's app icon and status, both defaulting to empty strings.
 */
package com.app.miaoaiwan.common.widget.sign.bean

data class SignNewTaskBean(
    val appIcon: String = "",
    val status: String = "",
    )
