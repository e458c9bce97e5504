/*
 * Wraps the task-start report in the activity's loading state: loading shows when the request
 * starts and content is restored on success or failure. Only success switches the activity to
 * DETAIL and runs the callback.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.dpa.DpaDetailActivity.TaskStatus
import com.app.miaoaiwan.util.logprocess

class ReportStartObserver(private val activity: DpaDetailActivity, private val block: () -> Unit) :
    BaseObserver<CpaStartBean>() {
    override fun onStart() {
        activity.showLoading(true)
    }

    override fun success(data: CpaStartBean?, code: Int?, message: String?) {
        logprocess(Throwable().stackTrace[0].lineNumber.toString() + ":cpa流程：上报任务开始")
        activity.showContent()
        activity.changeStatus(TaskStatus.DETAIL) {
            block.invoke()
        }
    }

    /**
     * Failure restores content but neither changes status nor runs the callback.
     */
    override fun fail(e: CustomException, code: Int?, message: String?) {
        activity.showContent()
    }
}
