/*
 * Restarts the app-market URL download directly, setting the downloading flag without checking it
 * or changing the screen state.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean

class CheckTaskStartAppUrlRetry(private val activity:CpaDetailActivity,private val task: CpaDetailBean.Task):()->Unit{
    override fun invoke() {
        activity.isDwonloading = true
        activity.startTaskDownload(task.appMarket.appUrl)
    }
}
