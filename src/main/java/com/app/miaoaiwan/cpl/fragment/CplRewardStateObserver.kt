/*
 * Observes result states for the reward fragment and passes each one to the fragment's parseState.
 */
package com.app.miaoaiwan.cpl.fragment

import androidx.lifecycle.Observer
import com.app.miaoaiwan.common.config.mvvm.ResultState
import com.app.miaoaiwan.common.config.mvvm.parseState

class CplRewardStateObserver(private val fragment: CplRewardFragment) : Observer<ResultState<Any>> {
    override fun onChanged(it: ResultState<Any>) {
        // A new callback is built for each state, and it is handed this observer.
        fragment.parseState(it, CplRewardStateCallback(this@CplRewardStateObserver))
    }
}
