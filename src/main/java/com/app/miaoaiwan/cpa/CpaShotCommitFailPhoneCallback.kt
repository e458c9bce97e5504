/*
 * Phone-binding callback whose result is ignored; success and failure both do nothing.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback

object CpaShotCommitFailPhoneCallback : BindPhoneCallback {
    override fun result(success: Boolean) {
    }
}
