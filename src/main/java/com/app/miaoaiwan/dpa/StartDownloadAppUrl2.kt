/*
 * Invoking this asks the listener's activity to download from task.appMarket.appUrl, with no
 * status change.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.dpa.DpaDetailActivity.TaskOperateViewListener

internal class StartDownloadAppUrl2(
    private val listener: TaskOperateViewListener,
    private val task: CpaDetailBean.Task
) : () -> Unit {
    override fun invoke() {
        listener.activity.startTaskDownload(task.appMarket.appUrl)
    }
}
