/*
 * Downloads the app-market URL unconditionally, with no flag or state handling, the same call
 * TaskStartDownloadAppUrl makes.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean

class TaskStartDownloadAppUrlAgain(private val listener:CpaDetailActivity.TaskOperateViewListener,private val task: CpaDetailBean.Task):()->Unit{

    override fun invoke() {
        listener.activity.startTaskDownload(task.appMarket.appUrl)
    }

}
