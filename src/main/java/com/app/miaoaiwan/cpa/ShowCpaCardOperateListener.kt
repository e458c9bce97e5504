/*
 * Handles actions raised by the step adapter inside the card dialog. performView dismisses the
 * dialog, then either moves the task to START and opens the given package, or falls back to
 * clicking the activity's own task button. toDesPage keeps the indicator in step with the
 * adapter's page. exitExtend performs the same teardown as the close buttons: it unregisters the
 * page callback and step listener, then refreshes listeners and dismisses the dialog.
 */
package com.app.miaoaiwan.cpa

import androidx.viewpager2.widget.ViewPager2

import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.CpaIndicatorView
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.adapter.CpaStepAdapter
import com.app.miaoaiwan.util.isApkInstalledForASO
import com.app.miaoaiwan.util.openApp
import com.app.miaoaiwan.util.showToast

internal class ShowCpaCardOperateListener constructor(
    private val dialog: AlertDialog,
    private val cpaIndicatorView: CpaIndicatorView?,
    private val viewpager: ViewPager2?,
    private val pageCallback: ShowCpaCardPageCallback,
    private val dialogTaskOperateView: TaskOperateView?,
    private val cpaStepAdapter: CpaStepAdapter,
    private val activity: CpaDetailActivity,
    private val currentState: TaskOperateView.State,
    private val adapterPosition: Int
) : CpaStepAdapter.OperateListener {
    override fun performView(packageName: String) {
        // Dismiss comes first, so the dialog is already closed even if the code below throws.
        dialog.dismiss()
        try {
            //说明应用已经安装
            if (PackageUtil.isApkInstalledForASO(
                    activity.mContext,
                    activity.mData?.task?.appMarket?.appPackageName
                )
            ) {
                // Opening happens only inside the block passed to changeStatus, so whether and
                // when the app opens depends on that call.
                activity.changeStatus(
                    CpaDetailActivity.TaskStatus.START
                ) {
                    if (activity.mData?.task?.itemType == "13") {
                        //这里是应用搜索
                        val appMarketName = activity.mData?.task?.appMarket?.appMarketName
                        showToast("在${appMarketName}搜一搜内粘贴搜索，按要求完成任务")
                        SystemAppUtil.openApp(activity.mContext, packageName)
                    } else {
                        SystemAppUtil.openApp(activity.mContext, packageName)
                    }
                }
            } else {
                //应用未安装
                activity.findViewById<TaskOperateView>(R.id.taskOperateView).getTaskBtn()
                    .performClick()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun toDesPage(i: Int) {
        cpaIndicatorView?.selectPosition(i, false)
    }

    override fun exitExtend() {
        viewpager?.unregisterOnPageChangeCallback(pageCallback)
        dialogTaskOperateView?.registerTaskListener(false)
        if (activity.mContext is CpaDetailActivity) {
            (activity.mContext as CpaDetailActivity).unRegisterStepListener(cpaStepAdapter.mStepListener)
        }
        for (listener in activity.mStepListeners) {
            listener.notifyDataChange()
        }
        dialog.dismiss()
    }

}
