/*
 * When invoked, starts the activity's task download from the task's app market URL, reached
 * through the listener.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.dpa.DpaDetailActivity.TaskOperateViewListener

internal class StartDownloadAppUrl1(
    private val listener: TaskOperateViewListener,
    private val task: CpaDetailBean.Task
) : () -> Unit {
    override fun invoke() {
        listener.activity.startTaskDownload(task.appMarket.appUrl)
    }
}
