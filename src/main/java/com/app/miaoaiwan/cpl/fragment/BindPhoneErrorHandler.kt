/*
 * Handles a failed bind-phone request by showing a failure toast and calling showBindPhone on the
 * login view; it does not check whether the fragment is resumed or visible first.
 */
package com.app.miaoaiwan.cpl.fragment

import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.util.showToast

class BindPhoneErrorHandler(private val observer: BindPhoneObserver) : (CustomException) -> Unit {
    override fun invoke(it: CustomException) {
        observer.fragment.showToast("手机号绑定失败!")
        observer.fragment.mOneKeyLoginView1.showBindPhone()
    }
}
