package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean

class CheckTaskStartDownloadAction(private val activity: CpaDetailActivity, private val task: CpaDetailBean.Task?) : () -> Unit  {
    override fun invoke() {
        // Does nothing while a download is running, so DOWNLOAD isn't re-entered.
        if(!activity!!.isDwonloading){
            activity!!.changeStatus(CpaDetailActivity.TaskStatus.DOWNLOAD,CheckTaskStartDownloadCallback(this))
        }
    }
}
