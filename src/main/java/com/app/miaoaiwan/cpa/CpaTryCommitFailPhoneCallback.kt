/*
 * Phone-binding callback that ignores its result, so both outcomes leave the screen unchanged.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback

object CpaTryCommitFailPhoneCallback : BindPhoneCallback {
    override fun result(success: Boolean) {
    }
}
