/*
 * Observes bind-phone results and passes each state to parseState, creating a new success handler
 * and error handler that reach the fragment through this observer's public fragment property.
 */
package com.app.miaoaiwan.cpl.fragment

import androidx.lifecycle.Observer
import com.app.miaoaiwan.common.config.mvvm.ResultState
import com.app.miaoaiwan.common.config.mvvm.parseState

class BindPhoneObserver(val fragment: CplRewardFragment) : Observer<ResultState<Any>> {
    override fun onChanged(value: ResultState<Any>) {
        fragment.parseState(value, onSuccess = BindPhoneSuccessHandler(this), onError = BindPhoneErrorHandler(this))
    }
}
