/*
 * Alipay-binding callback whose result is ignored; success and failure both do nothing.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.common.widget.onkeylogin.BindAlipayCallback

object CpaShotCommitFailAlipayCallback : BindAlipayCallback {
    override fun result(success: Boolean) {
    }
}
