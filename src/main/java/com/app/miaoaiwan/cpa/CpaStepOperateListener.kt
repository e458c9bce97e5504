/*
 * Connects the step adapter's operations to the detail activity. One opens the card dialog for the
 * operate view's current state. The other either moves the activity to START with an action that
 * opens the app, or clicks the task button to install.
 */
package com.app.miaoaiwan.cpa

import cn.obsarix.common_config.util.PackageUtil

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.adapter.CpaStepAdapter
import com.app.miaoaiwan.util.isApkInstalledForASO

class CpaStepOperateListener(val activity: CpaDetailActivity) : CpaStepAdapter.OperateListener {
    override fun showExtendDialog(cpaStep: Int) {
        activity.showCpaCardDialog(
            activity.findViewById<TaskOperateView>(R.id.taskOperateView).currentState,
            cpaStep)
    }

    override fun performView(packageName: String) {
        try {
            // The check uses the task's market package, while the packageName parameter is only
            // passed on for opening.
            if (PackageUtil.isApkInstalledForASO(activity.mContext,
                    activity.mData?.task?.appMarket?.appPackageName))
                activity.changeStatus(CpaDetailActivity.TaskStatus.START,PerformViewStartAction(this,packageName))
            else
            // 去安装
                activity.findViewById<TaskOperateView>(R.id.taskOperateView).getTaskBtn().performClick()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
