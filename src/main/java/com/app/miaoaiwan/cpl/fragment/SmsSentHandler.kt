/*
 * Shows a code-sent toast only while the fragment is at least RESUMED and not hidden; a result
 * that arrives at any other time is dropped.
 */
package com.app.miaoaiwan.cpl.fragment

import androidx.lifecycle.Lifecycle
import com.app.miaoaiwan.util.showToast

class SmsSentHandler(private val observer: SmsSentObserver) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (!observer.fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || observer.fragment.isHidden) return
        observer.fragment.showToast("验证码发送成功!")
    }
}
