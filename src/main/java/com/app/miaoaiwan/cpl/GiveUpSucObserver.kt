/*
 * Shows the give-up success dialog when parseState calls its success block; the response body is
 * never read.
 */
package com.app.miaoaiwan.cpl

import androidx.lifecycle.Observer
import com.app.miaoaiwan.common.config.mvvm.ResultState
import com.app.miaoaiwan.common.config.mvvm.parseState

internal class GiveUpSucObserver(
    private val activity: CplActivity
) : Observer<ResultState<Any>> {
    override fun onChanged(it: ResultState<Any>) {
        activity.parseState(it, {
            activity.showGiveUpSucDialog()
        })
    }

}
