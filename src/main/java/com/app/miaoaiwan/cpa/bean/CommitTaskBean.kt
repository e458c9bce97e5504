/*
 * Holds a title and subtitle pair, both defaulting to empty strings.
 */
package com.app.miaoaiwan.cpa.bean

data class CommitTaskBean(
    val title: String = "",
    val subtitle: String = ""
)
