/*
 * Same as the downloadUrl variant, but downloads task.appMarket.appUrl: it returns early while
 * activity.isDwonloading is set, otherwise it switches to DOWNLOAD status.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean

internal class CheckTaskStartAction5(
    private val activity: DpaDetailActivity,
    private val task: CpaDetailBean.Task
) : () -> Unit {
    override fun invoke() {
        if (activity.isDwonloading) return
        activity.changeStatus(DpaDetailActivity.TaskStatus.DOWNLOAD) {
            activity.isDwonloading = true
            activity.startTaskDownload(task.appMarket.appUrl)
        }
    }
}
