/*
 * Passes a successful claim's CplReceiveBean to showResultSuc, and skips it when the fragment is
 * not resumed or is hidden.
 */
package com.app.miaoaiwan.cpl.fragment

import androidx.lifecycle.Lifecycle
import com.app.miaoaiwan.cpl.bean.CplReceiveBean

class ReceiveSuccessHandler(private val observer: ReceiveObserver) : (CplReceiveBean) -> Unit {
    override fun invoke(it: CplReceiveBean) {
        if (!observer.fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || observer.fragment.isHidden) return
        observer.fragment.showResultSuc(it)
    }
}
