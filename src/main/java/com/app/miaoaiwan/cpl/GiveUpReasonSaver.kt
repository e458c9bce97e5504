/*
 * Keeps the given give-up reasons in the shared Constants field that CplDetailObserver checks
 * before refetching.
 */
package com.app.miaoaiwan.cpl

import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.util.Constants

internal object GiveUpReasonSaver : (GiveUpReasonBean) -> Unit {
    override fun invoke(it: GiveUpReasonBean) {
        Constants.giveUpCplReasonBean = it
    }
}
