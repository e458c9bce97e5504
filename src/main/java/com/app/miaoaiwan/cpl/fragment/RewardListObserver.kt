/*
 * Passes each reward-list state to parseState with RewardListHandler as the success callback; no
 * error callback is given, so a failed load leaves the screen unchanged here.
 */
package com.app.miaoaiwan.cpl.fragment

import androidx.lifecycle.Observer
import com.app.miaoaiwan.common.config.mvvm.ResultState
import com.app.miaoaiwan.common.config.mvvm.parseState
import com.app.miaoaiwan.cpl.bean.CplRewardBean

class RewardListObserver(val fragment: CplRewardFragment) : Observer<ResultState<List<CplRewardBean>>> {
    override fun onChanged(value: ResultState<List<CplRewardBean>>) {
        fragment.parseState(value, onSuccess = RewardListHandler(this))
    }
}
