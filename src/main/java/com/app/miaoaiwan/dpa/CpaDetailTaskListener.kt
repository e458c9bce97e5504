/*
 * Sets the task button's label and the activity's bubble tip on a task detail screen, as the
 * UiListener that TaskOperateViewDpa calls for its states: idle, install, downloading, download
 * complete, install complete, commit and fail. The callbacks branch first on the task's taskType
 * and itemType strings, then on subStatus, isCanReceive and isForce, to choose a label and to
 * decide whether the bubble tip shows. A label names either the app from AppInfo or the app market
 * from the bean's task, depending on itemType. The listener reads state kept on the activity
 * (mData, mAnimatorSet, needShowExtraOperate) and the global Constants.gamePlayDuration, and
 * changes views it looks up by id on the activity.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.obsarix.common_config.util.SystemAppUtil

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.visible

/**
 * The task and app are passed in separately from bean, and the code reads both. commit reads
 * task.subStatus, while installComplete reads bean.task.subStatus and the download hints read
 * bean.appInfo.appName.
 */
class CpaDetailTaskListener(private var taskOperateView: TaskOperateViewDpa, private var activity: DpaDetailActivity, private var task: CpaDetailBean.Task, private var bean: CpaDetailBean, private var app: CpaDetailBean.AppInfo) :
    TaskOperateViewDpa.UiListener {
    /**
     * Hides any bubble tip and puts back the start label, using the answer-questions wording when
     * taskType is "4". fail() delegates here, so a failure shows this same label.
     */
    override fun idle() {
        activity.showBubbleTip(false)
        if (task.taskType == "4") {
            taskOperateView.changeTaskText("开始答题赚钱")
        } else {
            taskOperateView.changeTaskText("开始赚钱")
        }
    }

    /**
     * Called for the commit state. It checks itemType "13" first, then itemType "9" or "10", then
     * the remaining tasks by taskType. In each branch, a subStatus above 3 other than 13 means
     * progress exists. If the bean allows receiving and no forced time remains, the button shows
     * the claim-reward label and the tip is hidden. Otherwise it shows the keep-going label, with
     * a tip whose block hides it again.
     */
    override fun commit() {
        if (task.itemType == "13") {
            if (task.subStatus > 3 && task.subStatus != 13) {
                if (bean.isCanReceive == "1") {
                    // Example: needDuration 300 and gamePlayDuration 120 give 180. If isForce is
                    // "1", the keep-going label stays. Once 300 or more has been played, the
                    // result is 0 or below and the reward label shows.
                    var remainUseTime = (task.needDuration - Constants.gamePlayDuration)

                    if (task.isForce == "1" && remainUseTime > 0) {
                        activity.showBubbleTip(
                            true,
                            "在【${bean.task.appMarket.appMarketName}】内按要求体验，切后台或者息屏不累计时长",
                            block = {
                                activity.showBubbleTip(false)
                            }
                        )
                        taskOperateView.changeTaskText("还差一点点，继续赚钱")
                    } else {
                        taskOperateView.changeTaskText("领取奖励")
                        activity.showBubbleTip(false)
                    }
                } else {
                    activity.showBubbleTip(
                        true,
                        "在【${bean.task.appMarket.appMarketName}】内按要求体验，切后台或者息屏不累计时长",
                        block = {
                            activity.showBubbleTip(false)
                        }
                    )
                    taskOperateView.changeTaskText("还差一点点，继续赚钱")
                }
            } else {
                // A subStatus of 3 or below, or exactly 13, leaves the button offering to open the
                // named app market.
                taskOperateView.changeTaskText("打开【${bean.task.appMarket.appMarketName}】赚钱")
            }
        } else if (task.itemType == "9" || task.itemType == "10") {
            if (task.subStatus > 3 && task.subStatus != 13) {
                if (bean.isCanReceive == "1") {
                    var remainUseTime = (task.needDuration - Constants.gamePlayDuration)
                    if (task.isForce == "1" && remainUseTime > 0) {
                        activity.showBubbleTip(
                            true,
                            "切后台或者息屏不累计时长",
                            block = {
                                activity.showBubbleTip(false)
                            }
                        )
                        taskOperateView.changeTaskText("还差一点点，继续赚钱")
                    } else {
                        taskOperateView.changeTaskText("领取奖励")
                        activity.showBubbleTip(false)
                    }
                } else {
                    activity.showBubbleTip(
                        true,
                        "切后台或者息屏不累计时长",
                        block = {
                            activity.showBubbleTip(false)
                        }
                    )
                    taskOperateView.changeTaskText("还差一点点，继续赚钱")
                }
            } else if (SystemAppUtil.isInstall(activity.mContext, app.packageName)) {
                taskOperateView.changeTaskText("打开【${app.appName}】赚钱")
            } else {
                taskOperateView.changeTaskText("打开应用商店赚钱")
            }
        } else {
            // Tasks of any other itemType are handled by taskType. A taskType other than "1", "2"
            // or "4" leaves the label unchanged.
            if (task.taskType == "2") {
                if (task.subStatus > 3 && task.subStatus != 13) {
                    // Shows an empty tip. Its block hides ll_bubble_tip directly, but only if it
                    // is not already GONE, and it clears activity.isGoneing before doing so.
                    activity.showBubbleTip(true, "", false, true, block = {
                        val llBubble = activity.findViewById<LinearLayout>(R.id.ll_bubble_tip)
                        if (llBubble.visibility != View.GONE) {
                            activity.isGoneing = false
                            activity.findViewById<LinearLayout>(R.id.ll_bubble_tip).gone()
                        }
                    })
                    taskOperateView.changeTaskText("提交审核")
                } else {
                    if (task.itemType == "9" || task.itemType == "10") {
                        if (SystemAppUtil.isInstall(activity.mContext, app.packageName)) {
                            taskOperateView.changeTaskText("打开【${app.appName}】赚钱")
                        } else {
                            taskOperateView.changeTaskText("打开应用商店赚钱")
                        }
                    } else {
                        taskOperateView.changeTaskText("打开【${app.appName}】赚钱")
                    }

                }
            } else if (task.taskType == "1") {
                if (task.subStatus > 3 && task.subStatus != 13) {
                    if (bean.isCanReceive == "1") {
                        var remainUseTime = (task.needDuration - Constants.gamePlayDuration)
                        if (task.isForce == "1" && remainUseTime > 0) {
                            activity.showBubbleTip(
                                true,
                                "在【${app.appName}】内按要求体验，切后台或者息屏不累计时长",
                                block = {
                                    activity.showBubbleTip(false)
                                }
                            )
                            // With forced time still remaining, subStatus 4 or 12 takes the button
                            // label from activity.mData's buttonName rather than the fixed
                            // keep-going text.
                            if (task.subStatus == 4 || task.subStatus == 12) {
                                taskOperateView.changeTaskText(activity.mData?.buttonName.toString())
                            } else
                                taskOperateView.changeTaskText("还差一点点，继续赚钱")
                        } else {
                            taskOperateView.changeTaskText("领取奖励")
                            activity.showBubbleTip(false)
                        }
                    } else {
                        activity.showBubbleTip(
                            true,
                            "在【${app.appName}】内按要求体验，切后台或者息屏不累计时长",
                            block = {
                                activity.showBubbleTip(false)
                            }
                        )
                        if (task.subStatus == 4 || task.subStatus == 12) {
                            taskOperateView.changeTaskText(activity.mData?.buttonName.toString())
                        } else
                            taskOperateView.changeTaskText("还差一点点，继续赚钱")
                    }
                } else {
                    taskOperateView.changeTaskText("打开【${app.appName}】赚钱")
                }
            } else if (task.taskType == "4") {
                // For taskType "4", the button animation stops and only the open label or the
                // continue label is chosen. The bubble tip is not touched on this path.
                taskOperateView.stopAnimal()
                if (task.subStatus > 3 && task.subStatus != 13) {
                    taskOperateView.changeTaskText("打开【${app.appName}】继续寻找答案")
                } else {
                    taskOperateView.changeTaskText("打开【${app.appName}】寻找答案")
                }
            }

        }
    }

    /**
     * Shows a tip that stays up, since no block is passed. A font tag in the text highlights one
     * phrase. taskType "4" is checked before itemType, so a "4" task always gets the
     * answer-questions text. itemType "9"/"10" and "13" tell the user to install the app market
     * first; all other tasks are told to install the app itself.
     */
    override fun downloading() {
        if (task.taskType == "4") {
            activity.showBubbleTip(
                true,
                "请选择<font color='#FECD2D'>继续安装</font>，应用市场下载无效！返回喵喵爱玩打开【${bean.appInfo.appName}】才能开始答题"
            )
        } else if (task.itemType == "9" || task.itemType == "10") {
            activity.showBubbleTip(
                true,
                "请先安装<font color='#FECD2D'>【${bean.task.appMarket.appMarketName}】</font>，然后搜索关键词下载体验！返回喵喵爱玩打开任务软件才会开始计时！"
            )
        } else if (task.itemType == "13") {
            activity.showBubbleTip(
                true,
                "请先安装<font color='#FECD2D'>【${bean.task.appMarket.appMarketName}】</font>，然后搜索关键词体验！返回喵喵爱玩打开任务软件才会开始计时！"
            )
        } else {
            activity.showBubbleTip(
                true,
                "请选择<font color='#FECD2D'>继续安装</font>，应用市场下载无效！返回喵喵爱玩打开【${bean.appInfo.appName}】才能开始计时"
            )
        }
    }

    override fun installComplete() {
        // Show the extra-steps button instead of the task button on first install, otherwise restore the task button
        if (bean.task.subStatus == 3 && activity.needShowExtraOperate && task.taskType != "4") {
            // This branch requires subStatus exactly 3, the activity's needShowExtraOperate flag,
            // and a taskType other than "4". mAnimatorSet is force-unwrapped here, so the activity
            // must have created it before this callback runs.
            AnimatorUtil.startBreathAnimal(
                activity.findViewById<TextView>(R.id.tv_extra_operate), activity.mAnimatorSet!!, 1.05f
            )
            activity.findViewById<TextView>(R.id.tv_extra_operate).visible()
            activity.findViewById<TaskOperateViewDpa>(R.id.taskOperateView).invisible()
            activity.showBubbleTip(
                true,
                "安装成功！请点击按钮查看完整任务步骤"
            )
        } else if (bean.task.subStatus >= 2 && bean.task.subStatus != 13) {
            // Any other subStatus from 2 up, except 13, undoes the extra-steps state. It cancels
            // the breathing animation, hides the extra button and brings the task button back. A
            // subStatus below 2, or exactly 13, changes nothing.
            activity.mAnimatorSet?.cancel()
            activity.findViewById<TextView>(R.id.tv_extra_operate).clearAnimation()
            activity.findViewById<TextView>(R.id.tv_extra_operate).gone()
            activity.findViewById<TaskOperateViewDpa>(R.id.taskOperateView).visible()
            activity.showBubbleTip(false)
        }
    }

    /**
     * Uses the same four messages in the same order of checks as downloading(), so a change to one
     * text belongs in both methods.
     */
    override fun downloadComplete() {
        if (task.taskType == "4") {
            activity.showBubbleTip(
                true,
                "请选择<font color='#FECD2D'>继续安装</font>，应用市场下载无效！返回喵喵爱玩打开【${bean.appInfo.appName}】才能开始答题"
            )
        } else if (task.itemType == "9" || task.itemType == "10") {
            activity.showBubbleTip(
                true,
                "请先安装<font color='#FECD2D'>【${bean.task.appMarket.appMarketName}】</font>，然后搜索关键词下载体验！返回喵喵爱玩打开任务软件才会开始计时！"
            )
        } else if (task.itemType == "13") {
            activity.showBubbleTip(
                true,
                "请先安装<font color='#FECD2D'>【${bean.task.appMarket.appMarketName}】</font>，然后搜索关键词体验！返回喵喵爱玩打开任务软件才会开始计时！"
            )
        } else {
            activity.showBubbleTip(
                true,
                "请选择<font color='#FECD2D'>继续安装</font>，应用市场下载无效！返回喵喵爱玩打开【${bean.appInfo.appName}】才能开始计时"
            )
        }
    }

    override fun fail() {
        idle()
    }

    /**
     * Picks the install label with the same precedence as the download hints. taskType "4" comes
     * first, then itemType "9"/"10" with a generic app-store label, then "13" with the market
     * name, and otherwise the app name.
     */
    override fun install() {
        if (task.taskType == "4") {
            taskOperateView.changeTaskText("安装【${app.appName}】答题赚钱")
        } else if (task.itemType == "9" || task.itemType == "10") {
            taskOperateView.changeTaskText("安装应用商店赚钱")
        } else if (task.itemType == "13") {
            taskOperateView.changeTaskText("安装【${bean.task.appMarket.appMarketName}】赚钱")
        } else {
            taskOperateView.changeTaskText("安装【${app.appName}】赚钱")
        }
    }
}
