/*
 * When a claim request fails and the fragment is resumed and visible, passes the error's code and
 * message to judgeTypeVertify on the login view, along with a callback that ignores the outcome.
 */
package com.app.miaoaiwan.cpl.fragment

import androidx.lifecycle.Lifecycle
import com.app.miaoaiwan.common.config.http.CustomException

class ReceiveErrorHandler(private val observer: ReceiveObserver) : (CustomException) -> Unit {
    override fun invoke(it: CustomException) {
        if (!observer.fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || observer.fragment.isHidden) return
        observer.fragment.mOneKeyLoginView1.judgeTypeVertify(it.code, it.message, NoOpBindPhoneCallback)
    }
}
