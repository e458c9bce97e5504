/*
 * Maps the states of TaskOperateView to button text and the reinstall hint for the card dialog.
 * Each UiListener callback rewrites the task button label through changeTaskText. The download
 * callbacks also set activity.needShowInstallTip, the flag ShowCpaCardPageCallback reads to decide
 * whether to show tvReDownload on the last step. Labels depend on the task's itemType and taskType
 * codes, its subStatus, and whether the activity's data allows the reward to be received.
 */
package com.app.miaoaiwan.cpa

import android.widget.TextView

import cn.obsarix.common_config.util.SystemAppUtil

import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

/**
 * 卡片任务按钮状态
 */
internal class ShowCpaCardTaskListener constructor(
    private val task: CpaDetailBean.Task,
    private val taskOperateView: TaskOperateView,
    private val appInfo: CpaDetailBean.AppInfo,
    private val tvReDownload: TextView?,
    private val activity: CpaDetailActivity,
    private val currentState: TaskOperateView.State,
    private val adapterPosition: Int
) : TaskOperateView.UiListener {
    override fun idle() {
        // Within this listener, needShowInstallTip is true only from downloadComplete until the
        // next idle, downloading, installComplete or fail call.
        activity.needShowInstallTip = false
        tvReDownload?.gone()
        if (task.itemType == "1" || task.itemType == "12" || task.itemType == "14") {
            taskOperateView.changeTaskText("开始赚钱")
        } else {
            taskOperateView.changeTaskText("开始赚钱")
        }
    }

    override fun downloading() {
        activity.needShowInstallTip = false
        tvReDownload?.gone()
    }

    override fun downloadComplete() {
        activity.needShowInstallTip = true
        tvReDownload?.visible()
    }

    override fun installComplete() {
        activity.needShowInstallTip = false
        tvReDownload?.gone()
    }

    override fun fail() {
        // A failure resets everything as idle does, including clearing the reinstall hint.
        idle()
    }

    override fun install() {
        // Market tasks (9 and 10) ask the user to install the market, itemType 13 names the task's
        // app market, and every other type names the app.
        if (task.itemType == "9" || task.itemType == "10") {
            taskOperateView.changeTaskText("安装应用市场赚钱")
        } else if (task.itemType == "13") {
            taskOperateView.changeTaskText("安装【${task.appMarket.appMarketName}】赚钱")
        } else {
            taskOperateView.changeTaskText("安装【${appInfo.appName}】赚钱")
        }
    }

    override fun commit() {
        // taskType is checked before itemType, so a taskType of 1 or 2 takes priority even when
        // itemType is 9, 10 or 13; if no branch matches, the label stays as it was.
        if (task.taskType == "2") {
            // A subStatus of 3 or less still shows the open label; above 3, taskType 2 goes
            // straight to the review label.
            if (task.subStatus <= 3) {
                taskOperateView.changeTaskText("打开赚钱")
            } else {
                taskOperateView.changeTaskText("提交审核")
            }
        } else if (task.taskType == "1") {
            if (task.subStatus <= 3) {
                taskOperateView.changeTaskText("打开赚钱")
            } else {
                // A null mData makes this comparison false, which gives the 继续赚钱 label.
                if (activity.mData?.isCanReceive == "1") {
                    //游戏任务时是否需要继续玩
                    val needDuration =
                        task.needDuration - Constants.gamePlayDuration
                    // Remaining time is needDuration minus the played duration. For example, 300 -
                    // 120 = 180 > 0, so a forced task shows 继续; at 0 or below, the reward label
                    // appears.
                    if (task.isForce == "1" && needDuration > 0L) {
                        taskOperateView.changeTaskText("继续")
                    } else {
                        taskOperateView.changeTaskText("领取奖励")
                    }
                } else {
                    taskOperateView.changeTaskText("继续赚钱")
                }
            }
        } else if (task.itemType == "10" || task.itemType == "9") {
            if (task.subStatus <= 3) {
                // For market tasks, the open label appears only if the appInfo package is
                // installed; otherwise the button offers to open the store.
                if (SystemAppUtil.isInstall(
                        activity.mContext,
                        appInfo.packageName
                    )
                ) {
                    taskOperateView.changeTaskText("打开赚钱")
                } else {
                    taskOperateView.changeTaskText("打开应用商店")
                }
            } else {
                if (activity.mData?.isCanReceive == "1") {
                    //是否需要继续玩
                    val needDuration =
                        task.needDuration - Constants.gamePlayDuration
                    if (task.isForce == "1" && needDuration > 0L) {
                        taskOperateView.changeTaskText("继续")
                    } else {
                        taskOperateView.changeTaskText("领取奖励")
                    }
                } else {
                    taskOperateView.changeTaskText("继续赚钱")
                }
            }
        } else if (task.itemType == "13") {
            if (task.subStatus <= 3) {
                taskOperateView.changeTaskText("打开赚钱")
            } else {
                if (activity.mData?.isCanReceive == "1") {
                    //是否需要继续玩
                    val needDuration =
                        task.needDuration - Constants.gamePlayDuration
                    if (task.isForce == "1" && needDuration > 0L) {
                        taskOperateView.changeTaskText("继续")
                    } else {
                        taskOperateView.changeTaskText("领取奖励")
                    }
                } else {
                    taskOperateView.changeTaskText("继续赚钱")
                }
            }
        }
    }
}
