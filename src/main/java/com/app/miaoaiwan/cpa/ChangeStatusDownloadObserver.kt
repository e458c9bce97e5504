/*
 * Network callback that, once the server accepts the download-start report, logs the step with its
 * source line and then runs the caller's follow-up block.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.util.logprocess

class ChangeStatusDownloadObserver(private val block: () -> Unit):BaseObserver<Any>(){
    override fun success(data: Any?, code: Int?, message: String?) {
        logprocess(Throwable().stackTrace[0].lineNumber.toString()+":cpa流程：上报任务开始下载")
        block()
    }

}
