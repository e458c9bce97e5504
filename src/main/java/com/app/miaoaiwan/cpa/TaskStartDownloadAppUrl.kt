/*
 * Starts downloading the app-market URL through the listener's activity, with no state change and
 * no in-progress check.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean

class TaskStartDownloadAppUrl(private val listener:CpaDetailActivity.TaskOperateViewListener,private val task: CpaDetailBean.Task):()->Unit{

    override fun invoke() {
        listener.activity.startTaskDownload(task.appMarket.appUrl)
    }

}
