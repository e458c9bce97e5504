/*
 * Receives intercepted download URLs. For the "location_cpa" location it stores the URL on the
 * activity and moves it into DOWNLOAD status. The status change carries an UrlDownloadStartAction
 * that starts the download with the same URL.
 */
package com.app.miaoaiwan.cpa

import androidx.lifecycle.Observer

import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.event.UrlDownloadEvent
import com.app.miaoaiwan.util.logprocess

class UrlDownloadObserver<T>(val activity: CpaDetailActivity) : Observer<UrlDownloadEvent> {

    override fun onChanged(event: UrlDownloadEvent) {

        // Logged before the location filter, so events from every location appear in the log.
        logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：拦截到下载地址 ${event.url}")

        // Events from other locations return here, before the URL is stored.
        if (event.location != "location_cpa") {
            return
        }
        activity.apkDownloadUrl = event.url
        // Only item types 1, 9, 10, 12, 13 and 14 start a download; for any other type the URL is
        // kept and a skip is logged.
        if (activity.mData?.task?.itemType == "1" || activity.mData?.task?.itemType == "12" || activity.mData?.task?.itemType == "14" || activity.mData?.task?.itemType == "9" || activity.mData?.task?.itemType == "10" || activity.mData?.task?.itemType == "13") {
            activity.changeStatus(CpaDetailActivity.TaskStatus.DOWNLOAD, UrlDownloadStartAction(this,event))
        }else{
            logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：非cpa任务，跳过下载")
        }

    }

}
