/*
 * Downloads task.appMarket.appUrl unless activity.isDwonloading is set; the flag is raised inside
 * the changeStatus(DOWNLOAD) callback, just before startTaskDownload runs.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean

internal class CheckTaskStartAction7(
    private val activity: DpaDetailActivity,
    private val task: CpaDetailBean.Task
) : () -> Unit {

    override fun invoke() {
        if (activity.isDwonloading) {
            return
        }

        activity.changeStatus(DpaDetailActivity.TaskStatus.DOWNLOAD) {
            activity.isDwonloading = true
            activity.startTaskDownload(task.appMarket.appUrl)
        }
    }
}
