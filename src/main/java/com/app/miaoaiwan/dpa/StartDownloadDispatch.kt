/*
 * Chooses how to start a task from task.itemType, using the listener's activity for every action.
 * Mini program, WeChat and web page items first switch to OPEN and, inside the changeStatus
 * callback, set the operate view to COMMIT before launching the target. Download items branch on
 * downloadType instead, and an itemType matched by no branch does nothing.
 */
package com.app.miaoaiwan.dpa

import cn.obsarix.common_config.util.SystemAppUtil
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.activity.CpaWebviewActivity
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.dpa.DpaDetailActivity.TaskOperateViewListener
import com.app.miaoaiwan.dpa.DpaDetailActivity.TaskStatus
import com.app.miaoaiwan.util.openMiniProgram

internal class StartDownloadDispatch(
    private val listener: TaskOperateViewListener,
    private val task: CpaDetailBean.Task,
    private val appInfo: CpaDetailBean.AppInfo
) : () -> Unit {
    override fun invoke() {
        when (task.itemType) {
            // 打开小程序
            "7" -> {
                listener.activity.changeStatus(TaskStatus.OPEN) {
                    listener.activity.updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                    // appType, appletId and appletPath come from the AppInfo given at
                    // construction, not from task.
                    SystemAppUtil.openMiniProgram(
                        listener.activity.mContext, appInfo.appType,
                        appInfo.appletId,
                        appInfo.appletPath
                    )
                }
            }
            // 按下载方式处理
            "1", "12", "14", "20" -> {
                // downloadType "1" downloads downloadUrl in-app after switching to DOWNLOAD; "2"
                // opens it in CpaWebviewActivity with no status change or COMMIT state; any other
                // value does nothing.
                if (task.downloadType == "1") {
                    //直接下载
                    listener.activity.changeStatus(TaskStatus.DOWNLOAD) {
                        listener.activity.startTaskDownload(task.downloadUrl)
                    }
                } else if (task.downloadType == "2") {
                    //打开链接
                    CpaWebviewActivity.start(
                        listener.activity.mContext,
                        task.downloadUrl,
                        "location_cpa"
                    )
                }
            }
            // 打开微信
            "8" -> {
                listener.activity.changeStatus(TaskStatus.OPEN, {
                    listener.activity.updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                    SystemAppUtil.openWxApp(listener.activity.mContext)
                })
            }
            //网页打开
            "2" -> {
                // itemType "2" differs from downloadType "2": it opens downloadUrl in
                // CommonTitleWebviewActivity after the OPEN switch.
                listener.activity.changeStatus(TaskStatus.OPEN, {
                    listener.activity.updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                    CommonTitleWebviewActivity.start(listener.activity.mContext, task.downloadUrl)
                })
            }
        }
    }
}
