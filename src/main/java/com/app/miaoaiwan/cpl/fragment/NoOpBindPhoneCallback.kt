/*
 * A singleton callback that ignores the bind-phone result, for callers that need to pass a
 * BindPhoneCallback but do not act on its outcome.
 */
package com.app.miaoaiwan.cpl.fragment

import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback

internal object NoOpBindPhoneCallback : BindPhoneCallback {
    override fun result(isSuccess: Boolean) {
    }
}
