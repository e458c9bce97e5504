/*
 * Passes each phone-verification state to parseState with only a success handler; no error handler
 * is supplied here, so a failure gets no handling from this package.
 */
package com.app.miaoaiwan.cpl.fragment

import androidx.lifecycle.Observer
import com.app.miaoaiwan.common.config.mvvm.ResultState
import com.app.miaoaiwan.common.config.mvvm.parseState

class PhoneVerifyObserver(val fragment: CplRewardFragment) : Observer<ResultState<Any>> {
    override fun onChanged(value: ResultState<Any>) {
        fragment.parseState(value, onSuccess = PhoneVerifyHandler(this))
    }
}
