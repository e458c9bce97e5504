/*
 * Phone-binding callback that discards the result, whether binding succeeded or failed.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback

object BindPhoneResultIgnored : BindPhoneCallback {

    override fun result(success: Boolean) {}
}
