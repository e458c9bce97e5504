/*
 * Reacts to intercepted download URLs: events tagged location_cpa store their URL on the activity
 * as apkDownloadUrl, and for the listed task item types switch to DOWNLOAD status and start
 * downloading that URL.
 */
package com.app.miaoaiwan.dpa

import androidx.lifecycle.Observer

import com.app.miaoaiwan.cpa.event.UrlDownloadEvent
import com.app.miaoaiwan.util.logprocess

internal class InitListenerObserver(private val activity: DpaDetailActivity) : Observer<UrlDownloadEvent> {
    override fun onChanged(it: UrlDownloadEvent) {
        // log lines are prefixed with the current source line number
        logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：拦截到下载地址 ${it.url}")
        if (it.location == "location_cpa") {
            activity.apkDownloadUrl = it.url
            // A null mData, task or itemType falls into the else branch, which only logs;
            // apkDownloadUrl has already been stored in either case.
            when (activity.mData?.task?.itemType) {
                "1", "12", "14", "20",
                "9", "10", "13" -> {
                    activity.changeStatus(DpaDetailActivity.TaskStatus.DOWNLOAD) { activity.startTaskDownload(it.url) }
                }
                else -> {
                    logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：非cpa任务，跳过下载")
                }
            }
        }
    }
}
