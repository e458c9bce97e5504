/*
 * Maps a task card's download, install and commit states to the card's button text and the
 * re-download view. Each of these UiListener callbacks updates the card for one state. idle,
 * downloading, installComplete and fail clear the activity's needShowInstallTip flag, and
 * downloadComplete sets it. SlidePageChangeCallback reads that flag to decide whether the
 * re-download view appears on the last step page. Labels depend on the task's itemType, taskType
 * and subStatus. For commit they also depend on the activity's mData.isCanReceive and
 * Constants.gamePlayDuration.
 */
package com.app.miaoaiwan.dpa

import android.widget.TextView
import cn.obsarix.common_config.util.SystemAppUtil
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

internal class CpaCardUiListener(
    private val task: CpaDetailBean.Task,
    private val operateView: TaskOperateViewDpa,
    private val appInfo: CpaDetailBean.AppInfo,
    private val reDownloadView: TextView?,
    private val activity: DpaDetailActivity,
    private val currentState: TaskOperateViewDpa.State,
    private val adapterPosition: Int
) : TaskOperateViewDpa.UiListener {
    override fun idle() {
        activity.needShowInstallTip = false
        reDownloadView?.gone()
        // Both branches set the same text, so itemType has no effect on the idle label.
        if (task.itemType == "1" || task.itemType == "12" || task.itemType == "14" || task.itemType == "20") {
            operateView.changeTaskText("开始赚钱")
        } else {
            operateView.changeTaskText("开始赚钱")
        }
    }

    override fun downloading() {
        activity.needShowInstallTip = false
        reDownloadView?.gone()
    }

    /**
     * This is the only state that sets needShowInstallTip to true and shows the re-download view.
     * install and commit leave the flag and the view as they are.
     */
    override fun downloadComplete() {
        activity.needShowInstallTip = true
        reDownloadView?.visible()
    }

    override fun installComplete() {
        activity.needShowInstallTip = false
        reDownloadView?.gone()
    }

    /**
     * A failure looks the same as idle: the label is reset, the flag is cleared and the
     * re-download view is hidden.
     */
    override fun fail() {
        idle()
    }

    /**
     * The store-based itemTypes 9 and 10 get a generic store label. itemType 13 names
     * task.appMarket's appMarketName, and any other itemType names the app from appInfo.
     */
    override fun install() {
        if (task.itemType == "9" || task.itemType == "10") { // 应用市场安装
            operateView.changeTaskText("安装应用市场赚钱")
        } else if (task.itemType == "13") {
            operateView.changeTaskText("安装【" + task.appMarket.appMarketName + "】赚钱")
        } else {
            operateView.changeTaskText("安装【" + appInfo.appName + "】赚钱")
        }
    }

    /**
     * taskType is checked before itemType, so a taskType of "2" or "1" decides the label whatever
     * the itemType is. If neither taskType matches and itemType is not 9, 10 or 13, the text is
     * left unchanged.
     */
    override fun commit() {
        if (task.taskType == "2") {
            // A subStatus above 3, except 13, counts as already started and shows the
            // submit-for-review label. Any other value, such as 3 or 13, shows the open label.
            if (task.subStatus > 3 && task.subStatus != 13) {
                operateView.changeTaskText("提交审核")
            } else {
                operateView.changeTaskText("打开赚钱")
            }
        } else if (task.taskType ==
            "1"
        ) {
            if (task.subStatus > 3 && task.subStatus != 13) {
                // isCanReceive is read through a null-safe call, so a null mData falls through to
                // the keep-earning label.
                if (activity.mData?.isCanReceive == "1") {
                    // This is the remaining required play time. With needDuration 60 and
                    // gamePlayDuration 45, haveDuration is 15, so a forced task (isForce "1")
                    // shows continue instead of claim reward. At 0 or below, the reward label
                    // appears.
                    val haveDuration = task.needDuration - Constants.gamePlayDuration
                    if (task.isForce == "1" && haveDuration > 0) {
                        operateView.changeTaskText("继续")
                    } else {
                        operateView.changeTaskText("领取奖励")
                    }
                } else {
                    operateView.changeTaskText("继续赚钱")
                }
            } else {
                operateView.changeTaskText("打开赚钱")
            }
        } else if (task.itemType == "9" || task.itemType == "10") { // 应用市场打开
            if (task.subStatus > 3 && task.subStatus != 13) {
                if (activity.mData?.isCanReceive == "1") {
                    val haveDuration = task.needDuration - Constants.gamePlayDuration
                    if (task.isForce == "1" && haveDuration > 0) {
                        operateView.changeTaskText("继续")
                    } else {
                        operateView.changeTaskText("领取奖励")
                    }
                } else {
                    operateView.changeTaskText("继续赚钱")
                }
            } else {
                // Before the task has started, the label depends on whether appInfo.packageName is
                // installed. If it is, the label is open-to-earn, and otherwise it is
                // open-the-app-store.
                if (SystemAppUtil.isInstall(
                        activity.mContext,
                        appInfo.packageName
                    )
                ) { // 判断是否已经下载到手机了
                    operateView.changeTaskText("打开赚钱")
                } else {
                    operateView.changeTaskText("打开应用商店")
                }
            }
        } else if (task.itemType == "13") {
            if (task.subStatus > 3 && task.subStatus != 13) {
                if (activity.mData?.isCanReceive == "1") {
                    val haveDuration = task.needDuration - Constants.gamePlayDuration
                    if (task.isForce == "1" && haveDuration > 0) {
                        operateView.changeTaskText("继续")
                    } else {
                        operateView.changeTaskText("领取奖励")
                    }
                } else {
                    operateView.changeTaskText("继续赚钱")
                }
            } else {
                operateView.changeTaskText("打开赚钱")
            }
        }
    }
}
