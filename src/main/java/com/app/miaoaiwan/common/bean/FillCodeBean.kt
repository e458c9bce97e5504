/*
 * Holds an inviter's name and id plus a button label, all empty strings by default.
 */
package com.app.miaoaiwan.common.bean

data class FillCodeBean(
    val inviter: String="",
    val buttonName: String="",
    val inviterId: String=""
)
