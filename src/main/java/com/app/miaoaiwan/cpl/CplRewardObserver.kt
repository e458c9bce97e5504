/*
 * Observes the reward-list result state and passes it to the activity's parseState, with a
 * CplRewardLambda built around this observer as the handler.
 */
package com.app.miaoaiwan.cpl

import androidx.lifecycle.Observer
import com.app.miaoaiwan.common.config.mvvm.ResultState
import com.app.miaoaiwan.common.config.mvvm.parseState
import com.app.miaoaiwan.cpl.bean.CplRewardBean

internal class CplRewardObserver<T>(val activity: CplActivity) : Observer<ResultState<List<CplRewardBean>>> {

    override fun onChanged(state: ResultState<List<CplRewardBean>>) {
        activity.parseState(state, CplRewardLambda(this))
    }
}
