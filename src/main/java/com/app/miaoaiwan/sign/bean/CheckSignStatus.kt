/*
 * Carries a single string for whether the first sign-in is finished, defaulting to empty.
 */
package com.app.miaoaiwan.sign.bean

data class CheckSignStatus(
    val isFinishedFirstSignIn: String = ""
)
