/*
 * Receives the step adapter's callbacks while the step dialog is open. performView closes the
 * dialog. If the task's market app is installed, it moves the activity to START and opens the
 * given package from that status callback; otherwise it clicks the activity's own task button.
 * toDesPage keeps the indicator on the page the adapter reports. exitExtend runs the same teardown
 * as the OK listener: it removes the pager callback, passes false to the task listener,
 * unregisters the step listener, refreshes the other step listeners and dismisses the dialog.
 */
package com.app.miaoaiwan.dpa

import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.DpaIndicatorView
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.dpa.adapter.DpaStepAdapter
import com.app.miaoaiwan.util.isApkInstalledForASO
import com.app.miaoaiwan.util.openApp
import com.app.miaoaiwan.util.showToast

class CpaCardOperateListener(
    private val dialog: AlertDialog,
    private val cpaIndicatorView: DpaIndicatorView?,
    private val viewpager: ViewPager2?,
    private val pageCallback: SlidePageChangeCallback,
    private val dialogTaskOperateView: TaskOperateViewDpa?,
    private val cpaStepAdapter: DpaStepAdapter,
    private val activity: DpaDetailActivity,
    private val currentState: TaskOperateViewDpa.State,
    private val adapterPosition: Int
) : DpaStepAdapter.OperateListener {
    override fun performView(packageName: String) {
        // The dialog is dismissed before any check, so it stays closed whichever branch runs or if
        // an exception is thrown.
        dialog.dismiss()
        // Exceptions thrown while this block runs are caught and ignored.
        try {
            // The install check uses the package from the task's appMarket, not the packageName
            // argument; a null anywhere in the mData chain passes null to the check.
            if (PackageUtil.isApkInstalledForASO(
                    activity.mContext,
                    activity.mData?.task?.appMarket?.appPackageName
                )
            ) {
                activity.changeStatus(DpaDetailActivity.TaskStatus.START) {
                    // When itemType is "13", a toast naming the market app is shown before the
                    // launch; both branches open the same packageName.
                    if (activity.mData?.task?.itemType == "13") {
                        showToast("在${activity.mData?.task?.appMarket?.appMarketName}搜一搜内粘贴搜索，按要求完成任务")
                        SystemAppUtil.openApp(activity.mContext, packageName)
                    } else {
                        SystemAppUtil.openApp(activity.mContext, packageName)
                    }
                }
            } else {
                // Falls back to the task button on the activity's own screen and reuses its click
                // handling, so nothing is launched from here.
                activity.findViewById<TaskOperateViewDpa>(R.id.taskOperateView).getTaskBtn().performClick()
            }
        } catch (e: Exception) {
        }
    }

    override fun toDesPage(position: Int) {
        cpaIndicatorView?.selectPosition(position, false)
    }

    override fun exitExtend() {
        viewpager?.unregisterOnPageChangeCallback(pageCallback)
        dialogTaskOperateView?.registerTaskListener(false)
        // 销毁监听
        if (activity.mContext is DpaDetailActivity) {
            (activity.mContext as DpaDetailActivity).unRegisterStepListener(cpaStepAdapter.mStepListener)
        }
        for (mStepListener in activity.mStepListeners) {
            mStepListener.notifyDataChange()
        }
        dialog.dismiss()
    }
}
