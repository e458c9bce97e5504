/*
 * Network callback that, once the install-finished report succeeds, logs the step with its source
 * line and then runs the supplied block.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.util.logprocess

class ChangeStatusInstallObserver(private val block:()->Unit):BaseObserver<Any>(){
    override fun success(data: Any?, code: Int?, message: String?) {
        logprocess(Throwable().stackTrace[0].lineNumber.toString()+":cpa流程：上报任务安装完成")
        block()
    }

}
