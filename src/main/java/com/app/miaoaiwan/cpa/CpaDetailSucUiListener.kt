/*
 * Sets the text of a task detail page's operate button and its bubble tip as the task moves
 * through its install, download, commit, fail and idle states. It implements
 * TaskOperateView.UiListener. Each callback picks its wording from the task's taskType, itemType
 * and subStatus and the bean's isCanReceive flag, then writes it through changeTaskText or
 * CpaDetailActivity.showBubbleTip. Play-time checks compare the task's needDuration with the
 * shared Constants.gamePlayDuration. installComplete also swaps the operate view for the
 * activity's extra-operate button and drives that button's animation through the activity's shared
 * mAnimatorSet.
 */
package com.app.miaoaiwan.cpa

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.obsarix.common_config.util.SystemAppUtil

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.visible

/**
 * Holds the task, bean and app info it was built with and never changes them. The activity serves
 * both for bubble tips and for looking up views by id.
 */
class CpaDetailSucUiListener(
    private val taskOperateView: TaskOperateView,
    private val activity: CpaDetailActivity,
    private val task: CpaDetailBean.Task,
    private val bean: CpaDetailBean,
    private val appInfo: CpaDetailBean.AppInfo
) : TaskOperateView.UiListener {

    override fun install() {
        // taskType is tested before itemType, so a taskType "4" task gets the app-name wording
        // even when its itemType is 13.
        if (task.taskType == "4") { //答题任务
            taskOperateView.changeTaskText("安装【${appInfo.appName}】答题赚钱")
        } else if (task.itemType == "9" || task.itemType == "10") {//9 和 10 不管状态都是下载应用商店
            taskOperateView.changeTaskText("安装应用商店赚钱")
        } else if (task.itemType == "13") {
            // For itemType 13 the name comes from the task's appMarket, not from appInfo.
            taskOperateView.changeTaskText("安装【${bean.task.appMarket.appMarketName}】赚钱")
        } else {
            taskOperateView.changeTaskText("安装【${appInfo.appName}】赚钱")
        }

    }

    override fun commit() {
        // Here itemType is checked before taskType, the reverse of install, so itemType 9, 10 and
        // 13 never reach the taskType branches further down.
        if (task.itemType == "13") {
            // At subStatus 3 or lower only an open prompt is shown; above 3 the settlement checks
            // choose the text.
            if (task.subStatus <= 3) {
                taskOperateView.changeTaskText("打开【${bean.task.appMarket.appMarketName}】赚钱")
            } else {
                if (bean.isCanReceive == "1") {//可以正常结算
                    // need is the remaining play duration. For example, needDuration 60 with
                    // gamePlayDuration 45 gives 15, so a forced task keeps the continue text,
                    // while gamePlayDuration 60 gives 0 and the reward text.
                    val need = task.needDuration - Constants.gamePlayDuration
                    if (task.isForce == "1" && need > 0) {
                        // The trailing lambda hides the tip again through showBubbleTip(false).
                        activity.showBubbleTip(
                            true,
                            "在【${bean.task.appMarket.appMarketName}】内按要求试玩，切后台或者息屏不累计时长"
                        ) {
                            activity.showBubbleTip(false)
                        }
                        taskOperateView.changeTaskText("还差一点点，继续赚钱")
                    } else {
                        taskOperateView.changeTaskText("领取奖励")
                        activity.showBubbleTip(false)
                    }
                } else {
                    // When isCanReceive is anything but "1", the continue prompt and tip are shown
                    // regardless of need or isForce.
                    activity.showBubbleTip(
                        true,
                        "在【${bean.task.appMarket.appMarketName}】内按要求试玩，切后台或者息屏不累计时长"
                    ) {
                        activity.showBubbleTip(false)
                    }
                    taskOperateView.changeTaskText("还差一点点，继续赚钱")
                }
            }
        } else if (task.itemType == "9" || task.itemType == "10") {
            if (task.subStatus <= 3) {
                // The button names the app when its package is already installed and otherwise
                // points to the store.
                if (SystemAppUtil.isInstall(activity.mContext, appInfo.packageName)) {
                    taskOperateView.changeTaskText("打开【${appInfo.appName}】赚钱")
                } else {
                    taskOperateView.changeTaskText("打开应用商店赚钱")
                }
            } else {
                if (bean.isCanReceive == "1") {//可以正常结算
                    val need = task.needDuration - Constants.gamePlayDuration
                    if (task.isForce == "1" && need > 0) {
                        activity.showBubbleTip(
                            true,
                            "在【${appInfo.appName}】内按要求试玩，切后台或者息屏不累计时长"
                        ) {
                            activity.showBubbleTip(false)
                        }
                        taskOperateView.changeTaskText("还差一点点，继续赚钱")

                    } else {
                        taskOperateView.changeTaskText("领取奖励")
                        activity.showBubbleTip(false)
                    }
                } else {
                    activity.showBubbleTip(
                        true,
                        "在【${appInfo.appName}】内按要求试玩，切后台或者息屏不累计时长"
                    ) {
                        activity.showBubbleTip(false)
                    }
                    taskOperateView.changeTaskText("还差一点点，继续赚钱")
                }
            }

        } else {
            if (task.taskType == "2") {
                if (task.subStatus <= 3) {
                    if (task.itemType == "9" || task.itemType == "10") {
                        if (SystemAppUtil.isInstall(activity.mContext, appInfo.packageName)) {
                            taskOperateView.changeTaskText("打开【${appInfo.appName}】赚钱")
                        } else {
                            taskOperateView.changeTaskText("打开应用商店赚钱")
                        }
                    } else {
                        taskOperateView.changeTaskText("打开【${appInfo.appName}】赚钱")
                    }
                } else {
                    // Shows the tip with an empty message and showContinue set. Its lambda looks
                    // up ll_bubble_tip again and hides it unless it is already GONE, clearing
                    // isGoneing first.
                    activity.showBubbleTip(true, "", needReInstall = false, showContinue = true) {
                        // 气泡提示未隐藏时将其隐藏
                        val bubbleTipView = activity.findViewById<LinearLayout>(R.id.ll_bubble_tip)
                        if (bubbleTipView == null || bubbleTipView.visibility != View.GONE) {
                            activity.isGoneing = false
                            // If the lookup returns null, the safe call skips gone(), so only
                            // isGoneing changes.
                            activity.findViewById<LinearLayout>(R.id.ll_bubble_tip)?.gone()
                        }
                    }
                    // For taskType "2" past subStatus 3 the button always asks to submit for
                    // review, with no duration check.
                    taskOperateView.changeTaskText("提交审核")
                }
            } else if (task.taskType == "1") {
                if (task.subStatus <= 3) {
                    taskOperateView.changeTaskText("打开【${appInfo.appName}】赚钱")
                } else {
                    if (bean.isCanReceive == "1") {//可以正常结算
                        val need = task.needDuration - Constants.gamePlayDuration
                        if (task.isForce == "1" && need > 0) {
                            activity.showBubbleTip(
                                true,
                                "在【${appInfo.appName}】内按要求试玩，切后台或者息屏不累计时长"
                            ) {
                                activity.showBubbleTip(false)
                            }

                            // At subStatus 12 or 4 the label comes from the activity's mData
                            // buttonName instead of the continue text, while the bubble tip is
                            // still shown.
                            if (task.subStatus == 12 || task.subStatus == 4) {
                                taskOperateView.changeTaskText("${activity.mData?.buttonName}")
                            } else {
                                taskOperateView.changeTaskText("还差一点点，继续赚钱")
                            }
                        } else {
                            taskOperateView.changeTaskText("领取奖励")
                            activity.showBubbleTip(false)
                        }
                    } else {
                        activity.showBubbleTip(
                            true,
                            "在【${appInfo.appName}】内按要求试玩，切后台或者息屏不累计时长"
                        ) {
                            activity.showBubbleTip(false)
                        }

                        if (task.subStatus == 12 || task.subStatus == 4) {
                            taskOperateView.changeTaskText("${activity.mData?.buttonName}")
                        } else {
                            taskOperateView.changeTaskText("还差一点点，继续赚钱")
                        }
                    }
                }
            } else if (task.taskType == "4") {
                // Stops the button's animation before setting the answer-search text.
                taskOperateView.stopAnimal()
                // taskType "4" ignores isCanReceive and duration here; subStatus only chooses
                // between the first and the continued wording.
                if (task.subStatus <= 3) {
                    taskOperateView.changeTaskText("打开【${appInfo.appName}】寻找答案")
                } else {
                    taskOperateView.changeTaskText("打开【${appInfo.appName}】继续寻找答案")
                }
            }
        }

    }

    override fun fail() {
        // A failure resets the button and tip exactly as idle does.
        idle()
    }

    override fun downloading() {
        // Every branch keeps the tip visible with an install instruction whose font tag highlights
        // the required step. taskType "4" messages say answering starts after returning, and the
        // others say timing starts.
        if (task.taskType == "4") {
            activity.showBubbleTip(
                true,
                "请选择<font color=\'#FECD2D\'>继续安装</font>，应用市场下载无效！返回喵喵爱玩打开【${bean.appInfo.appName}】才能开始答题"
            )
        } else if (task.itemType == "9" || task.itemType == "10") {//9 和 10 不管状态都是下载应用商店
            activity.showBubbleTip(
                true,
                "请先安装<font color=\'#FECD2D\'>【${bean.task.appMarket.appMarketName}】</font>，然后搜索关键词下载试玩！返回喵喵爱玩打开任务软件才会开始计时！"
            )
        } else if (task.itemType == "13") {
            activity.showBubbleTip(
                true,
                "请先安装<font color=\'#FECD2D\'>【${bean.task.appMarket.appMarketName}】</font>，然后搜索关键词试玩！返回喵喵爱玩打开任务软件才会开始计时！"
            )
        } else {
            activity.showBubbleTip(
                true,
                "请选择<font color=\'#FECD2D\'>继续安装</font>，应用市场下载无效！返回喵喵爱玩打开【${bean.appInfo.appName}】才能开始计时"
            )
        }
    }

    override fun downloadComplete() {
        // Shows the same tips as downloading, branch for branch, in the same order.
        if (task.taskType == "4") {
            activity.showBubbleTip(
                true,
                "请选择<font color=\'#FECD2D\'>继续安装</font>，应用市场下载无效！返回喵喵爱玩打开【${bean.appInfo.appName}】才能开始答题"
            )
        } else if (task.itemType == "9" || task.itemType == "10") {//9 和 10 不管状态都是下载应用商店
            activity.showBubbleTip(
                true,
                "请先安装<font color=\'#FECD2D\'>【${bean.task.appMarket.appMarketName}】</font>，然后搜索关键词下载试玩！返回喵喵爱玩打开任务软件才会开始计时！"
            )
        } else if (task.itemType == "13") {
            activity.showBubbleTip(
                true,
                "请先安装<font color=\'#FECD2D\'>【${bean.task.appMarket.appMarketName}】</font>，然后搜索关键词试玩！返回喵喵爱玩打开任务软件才会开始计时！"
            )
        } else {
            activity.showBubbleTip(
                true,
                "请选择<font color=\'#FECD2D\'>继续安装</font>，应用市场下载无效！返回喵喵爱玩打开【${bean.appInfo.appName}】才能开始计时"
            )
        }
    }

    override fun installComplete() {
        // Reads subStatus from bean.task rather than the task field. needShowExtraOperate gates
        // the extra-operate step, which taskType "4" always skips.
        if (bean.task.subStatus == 3 && activity.needShowExtraOperate && task.taskType != "4") {
            // mAnimatorSet must be non-null here because of the !!; 1.05f is passed to the
            // animation.
            AnimatorUtil.startBreathAnimal(
                activity.findViewById(R.id.tv_extra_operate),
                activity.mAnimatorSet!!,
                1.05f
            )
            activity.findViewById<TextView>(R.id.tv_extra_operate).visible()
            // The operate view is hidden while the extra button stands in for it.
            activity.findViewById<TaskOperateView>(R.id.taskOperateView).invisible()
            activity.showBubbleTip(true, "安装成功！请点击按钮查看完整任务步骤")
        } else {
            // Outside the extra-operate case, subStatus 2 or above undoes the swap; below 2
            // nothing changes.
            if (bean.task.subStatus >= 2) {
                // Cancels the shared animator before hiding the extra button, so its animation
                // does not keep running on a gone view.
                activity.mAnimatorSet?.cancel()
                activity.findViewById<TextView>(R.id.tv_extra_operate).clearAnimation()
                activity.findViewById<TextView>(R.id.tv_extra_operate).gone()
                activity.findViewById<TaskOperateView>(R.id.taskOperateView).visible()
                activity.showBubbleTip(false)
            }
        }
    }

    override fun idle() {
        // Hides any tip first, then resets the button to its starting text.
        activity.showBubbleTip(false)
        if (task.taskType == "4") { //答题任务
            taskOperateView.changeTaskText("开始答题赚钱")
        } else {
            taskOperateView.changeTaskText("开始赚钱")
        }

    }

}
