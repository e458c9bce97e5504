/*
 * Observes claim results and passes each state to parseState, using ReceiveSuccessHandler for a
 * CplReceiveBean and ReceiveErrorHandler for a CustomException, both of which reach the fragment
 * through this observer.
 */
package com.app.miaoaiwan.cpl.fragment

import androidx.lifecycle.Observer
import com.app.miaoaiwan.common.config.mvvm.ResultState
import com.app.miaoaiwan.common.config.mvvm.parseState
import com.app.miaoaiwan.cpl.bean.CplReceiveBean

class ReceiveObserver(val fragment: CplRewardFragment) : Observer<ResultState<CplReceiveBean>> {

    override fun onChanged(value: ResultState<CplReceiveBean>) {
        fragment.parseState(value, onSuccess = ReceiveSuccessHandler(this), onError = ReceiveErrorHandler(this))
    }
}
