/*
 * Starts the task's downloadUrl unless activity.isDwonloading is set, passing a callback to
 * changeStatus(DOWNLOAD) that sets that flag and then starts the download.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean

internal class CheckTaskStartAction3(
    private val activity: DpaDetailActivity,
    private val task: CpaDetailBean.Task
) : () -> Unit {
    override fun invoke() {
        if (activity.isDwonloading) return
        activity.changeStatus(DpaDetailActivity.TaskStatus.DOWNLOAD) {
            activity.isDwonloading = true
            activity.startTaskDownload(task.downloadUrl)
        }
    }
}
