/*
 * Handles the download report result: on success it sets subStatus to 2 and stores the returned
 * taskRecordId, then calls download(). The download therefore starts only after the report has
 * gone through parseState's success block.
 */
package com.app.miaoaiwan.cpl

import androidx.lifecycle.Observer
import com.app.miaoaiwan.common.config.mvvm.ResultState
import com.app.miaoaiwan.common.config.mvvm.parseState
import com.app.miaoaiwan.cpl.bean.CplStartBean
import com.app.miaoaiwan.util.logprocess

internal class CplDownloadObserver(
    private val activity: CplActivity
) : Observer<ResultState<CplStartBean>> {
    override fun onChanged(it: ResultState<CplStartBean>) {
        activity.parseState(it, {
            activity.apply {
                subStatus = 2 //此时已经上报了【下载】
                taskRecordId = it.taskRecordId
                logprocess("下载上报成功，开始下载...")
                download()
            }
        })

    }

}
