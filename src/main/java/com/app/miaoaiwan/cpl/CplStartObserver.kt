/*
 * Reacts to the start report result. On success it records subStatus 1 and the new taskRecordId,
 * marks the button prepared, then reads the cached detail state from CplViewModel to choose the
 * next step from item type and download method. On failure it passes the error to the one-key
 * login view, which may bind a phone and then retry the start. The follow-up download report is
 * handled by CplDownloadObserver.
 */
package com.app.miaoaiwan.cpl

import androidx.lifecycle.Observer
import com.app.miaoaiwan.common.activity.CpaWebviewActivity
import com.app.miaoaiwan.common.config.mvvm.ResultState
import com.app.miaoaiwan.common.config.mvvm.parseState
import com.app.miaoaiwan.common.widget.CplOperateView
import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback
import com.app.miaoaiwan.cpl.bean.CplStartBean
import com.app.miaoaiwan.util.logprocess

internal class CplStartObserver(
    private val activity: CplActivity
) : Observer<ResultState<CplStartBean>> {
    override fun onChanged(it: ResultState<CplStartBean>) {
        activity.parseState(it, {
            activity.apply {
                subStatus = 1 //此时已经上报了【开始】
                taskRecordId = it.taskRecordId
                changeBtnStatus(CplOperateView.State.PREPAREED)
                logprocess("开始上报成功，开始下载...")
                //接着上报下载
                val cplDetailBean = (mViewModel as CplViewModel).cplDetailInfo.value
                // If cplDetailInfo holds no value yet, no follow-up step runs.
                cplDetailBean?.let { resultDetail ->
                    parseState(resultDetail, {
                        // Type "3" branches on download method: "0" does nothing here, "1" reports
                        // the download, "2" opens the URL in CpaWebviewActivity; type "4" opens
                        // the app; any other type does nothing.
                        when (it.itemInfo.itemType) {
                            "3" -> { //应用
                                when (it.itemInfo.downloadMethod) {
                                    "0" -> { //内链

                                    }
                                    "1" -> { //上报下载
                                        // Uses the taskRecordId just taken from the start result,
                                        // not the one from the detail result.
                                        mViewModel.cplDownload(taskRecordId)
                                    }
                                    "2" -> { //外链
                                        val url = it.itemInfo.downloadUrl
                                        CpaWebviewActivity.start(mContext, url, "location_cpl")
                                    }
                                }
                            }
                            "4" -> { //小程序
                                activity.openApp()
                            }
                        }
                    })
                }
            }
        }, {
            // On failure, code and message go to judgeTypeVertify; its callback retries cplStart
            // after a successful binding, and does nothing while mData is null.
            activity.mOneKeyLoginView1.judgeTypeVertify(it.code, it.message,object :
                BindPhoneCallback {
                override fun result(success: Boolean) {
                    if (success) activity.mData?.apply {
                        // The retry reads provideId from the stored detail bean's taskRecord.
                        activity.mViewModel.cplStart(taskRecord.provideId)
                    }
                }
            })
        })

    }

}
