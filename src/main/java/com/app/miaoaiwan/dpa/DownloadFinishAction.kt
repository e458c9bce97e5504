/*
 * Reports download completion for the activity's current record, then runs the callback from the
 * observer's success handler.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.util.logprocess

internal class DownloadFinishAction(private val activity: DpaDetailActivity, private val block: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        // For any other subStatus, or a null mData or task, invoking this sends nothing and block
        // never runs.
        if (activity.mData?.task?.subStatus == 13) {
            activity.mCpaDownloadFinishPresenter.cpaDownloadFinish(activity.mData?.task?.recordId, object :
                BaseObserver<CpaStartBean>() {
                override fun success(data: CpaStartBean?, code: Int?, message: String?) {
                    logprocess(Throwable().stackTrace[0].lineNumber.toString() + ":cpa流程：上报任务下载完成2")
                    block.invoke()
                }
            })
        }
    }
}
