/*
 * Handles a successful download-start report by logging a process entry and then running the
 * callback given at construction.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.util.logprocess

/**
 * 上报任务开始下载
 */
class ReportDownloadStartObserver(private val block: () -> Unit) : BaseObserver<Any>() {
    override fun success(data: Any?, code: Int?, message: String?) {
        logprocess(Throwable().stackTrace[0].lineNumber.toString() + ":cpa流程：上报任务开始下载")
        block.invoke()
    }
}
