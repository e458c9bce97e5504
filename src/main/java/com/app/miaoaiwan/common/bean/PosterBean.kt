/*
 * Immutable holder for one text value that defaults to an empty string.
 */
package com.app.miaoaiwan.common.bean

data class PosterBean(val inviteContent: String = "")
