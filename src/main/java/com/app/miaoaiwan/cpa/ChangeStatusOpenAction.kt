/*
 * Reports that the task was opened, then moves the detail screen to its DETAIL state and runs the
 * given block. Each successful report raises the task's open counter. On the first open only, a
 * delayed check shows the task remark as a toast, but only if AppApplication.activityCount is zero
 * and the task is not of taskType 4 or itemType 9, 10 or 13.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.AppApplication
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.showToast

class ChangeStatusOpenAction(private val activity: CpaDetailActivity, private val task: CpaDetailBean.Task,private val block:()->Unit): (() -> Unit){
    override fun invoke() {
        activity.cpaCardDialog?.dismiss()
        activity.mCpaOpenPresenter.cpaOpen(activity.mData?.task?.recordId,object : BaseObserver<Any>(){
            override fun success(data: Any?, code: Int?, message: String?) {
                // The counter lives on the shared task object, so the first success gives startNum
                // 1 and takes the toast path, while any later success skips it.
                task.startNum++
                if(task.startNum<=1) {
                    // The delay converts needDuration from seconds to milliseconds, so 30 becomes
                    // 30000.
                    activity.findViewById<TitleView>(R.id.titleView).postDelayed({
                        //当前应用处于后台才弹Toast
                        if(AppApplication.activityCount==0&&(task.taskType != "4"
                                        &&task.itemType!= "9"
                                        &&task.itemType != "10"
                                        &&task.itemType!= "13")){
                            showToast(task.remark,true)
                        }
                    },(task.needDuration*1000).toLong())
                }
                logprocess(Throwable().stackTrace[0].lineNumber.toString()+":cpa流程：上报任务打开")
                activity.changeStatus(CpaDetailActivity.TaskStatus.DETAIL) {
                    block()
                }
            }
        })
    }

}
