/*
 * Starts a guarded download of the task's downloadUrl. The flag is set only once changeStatus runs
 * the DOWNLOAD callback, and later calls are ignored while it stays set.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean

class CheckTaskStartDownloadAction(private val activity:CpaDetailActivity,private val task: CpaDetailBean.Task):()->Unit{
    override fun invoke() {
        if (!activity.isDwonloading) {
            activity.changeStatus(CpaDetailActivity.TaskStatus.DOWNLOAD){
                activity.isDwonloading = true
                activity.startTaskDownload(task.downloadUrl)
            }
        }
    }
}
