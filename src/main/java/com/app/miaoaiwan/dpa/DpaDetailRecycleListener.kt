/*
 * Forwards step-list actions to the detail activity: an extend request opens its card dialog with
 * the operate view's current state, and a view request starts the step or falls back to the task
 * button.
 */
package com.app.miaoaiwan.dpa

import cn.obsarix.common_config.util.PackageUtil
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.dpa.adapter.DpaStepAdapter
import com.app.miaoaiwan.util.isApkInstalledForASO

class DpaDetailRecycleListener(val activity: DpaDetailActivity) : DpaStepAdapter.OperateListener {

    override fun showExtendDialog(adapterPosition: Int) {
        activity.showCpaCardDialog(activity.findViewById<TaskOperateViewDpa>(R.id.taskOperateView).currentState, adapterPosition)
    }

    override fun performView(packageName: String) {
        try {
            // Checks the task's app-market package, not the packageName argument; any exception
            // ends the call silently.
            if (PackageUtil.isApkInstalledForASO(activity.mContext, activity.mData?.task?.appMarket?.appPackageName)) {
                activity.changeStatus(DpaDetailActivity.TaskStatus.START) {
                    PerformViewAction(activity, packageName).invoke()
                }
            } else {
                activity.findViewById<TaskOperateViewDpa>(R.id.taskOperateView).getTaskBtn().performClick()
            }
        } catch (e: Exception) {
        }
    }

}
