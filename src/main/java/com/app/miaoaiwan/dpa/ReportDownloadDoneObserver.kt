/*
 * Handles a successful download-done report carrying a CpaStartBean; the payload is ignored, and a
 * process entry is logged before the callback runs.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.util.logprocess

class ReportDownloadDoneObserver(private val block: () -> Unit) : BaseObserver<CpaStartBean>() {
    override fun success(data: CpaStartBean?, code: Int?, message: String?) {
        logprocess(Throwable().stackTrace[0].lineNumber.toString() + ":cpa流程：上报任务下载完成1")
        block.invoke()
    }
}
