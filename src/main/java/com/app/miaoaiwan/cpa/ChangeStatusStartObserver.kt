/*
 * Observer for the task-start report: it shows a loading view when the request begins and restores
 * the content view whether the request succeeds or fails.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.util.logprocess

class ChangeStatusStartObserver(private val activity:CpaDetailActivity,private val block:()->Unit):BaseObserver<CpaStartBean>(){
    override fun onStart() {
        activity.showLoading(true)
    }
    override fun success(data: CpaStartBean?, code: Int?, message: String?) {
        logprocess(Throwable().stackTrace[0].lineNumber.toString()+":cpa流程：上报任务开始")
        activity.showContent()
        // Only a successful report moves the screen to DETAIL and runs the block; a failure leaves
        // the state unchanged.
        activity.changeStatus(CpaDetailActivity.TaskStatus.DETAIL) {
            block()
        }
    }

    override fun fail(e: CustomException, code: Int?, message: String?) {
        activity.showContent()
    }

}
