/*
 * Reports that a task was opened, then moves the detail activity to DETAIL and runs the given
 * callback through changeStatus. Everything after dismissing the card dialog happens inside the
 * observer's success handler, so a failed report leaves the status unchanged. The record id comes
 * from the activity's mData, not from task, while task.startNum is mutated here.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.AppApplication
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.widget.TitleViewDpa
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.dpa.DpaDetailActivity.TaskStatus
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.showToast

internal class CpaOpenAction(
    private val activity: DpaDetailActivity,
    private val task: CpaDetailBean.Task,
    private val block: () -> Unit
) : () -> Unit {
    override fun invoke() {
        activity.cpaCardDialog?.dismiss()
        activity.mCpaOpenPresenter.cpaOpen(activity.mData?.task?.recordId, object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {
                // 仅首次打开时延时提示
                task.startNum += 1
                // startNum was just incremented, so this holds only when it was 0 or less before:
                // 0 becomes 1 and schedules the check, 1 becomes 2 and skips it.
                if (task.startNum <= 1) {
                    // After needDuration seconds (30 gives 30000 ms), task.remark is toasted only
                    // if AppApplication.activityCount is zero and the task is neither taskType "4"
                    // nor itemType 9, 10 or 13.
                    activity.findViewById<TitleViewDpa>(R.id.titleView)
                        .postDelayed({
                            // 需要弹出提示
                            if (AppApplication.activityCount == 0) {
                                if (task.taskType == "4"
                                    || task.itemType == "9"
                                    || task.itemType == "10"
                                    || task.itemType == "13"
                                ) {
                                    // 这些任务不提示
                                } else {
                                    showToast(task.remark, true)
                                }
                            }
                        }, (task.needDuration * 1000).toLong())
                }
                logprocess(Throwable().stackTrace[0].lineNumber.toString() + ":cpa流程：上报任务打开")
                // Runs on every successful report, whether or not the delayed check was scheduled.
                activity.changeStatus(TaskStatus.DETAIL) {
                    block.invoke()
                }
            }
        })
    }
}
