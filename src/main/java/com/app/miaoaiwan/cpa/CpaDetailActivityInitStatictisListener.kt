/*
 * Reacts to the install and uninstall results that StatictisServiceView reports for a CPA task
 * detail screen. After an install it sets the task view to COMMIT and shows a toast asking the
 * user to launch the installed app or app market from this app. It then drives the activity
 * through a chain of status changes chosen by itemType. After an uninstall it returns the view to
 * IDEL and resets the activity's download flags.
 */
package com.app.miaoaiwan.cpa

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.AppApplication
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.StatictisServiceView
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.CpaDetailActivity.TaskStatus
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.AlertDialogUtil
import com.app.miaoaiwan.util.CommonTool
import com.app.miaoaiwan.util.SystemTool
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.google.gson.Gson

class CpaDetailActivityInitStatictisListener(private val activity: CpaDetailActivity, private val data: CpaDetailBean) : StatictisServiceView.ResultListener {

    override fun apkInstallSuc() {

        activity.updateTaskViewState(TaskOperateView.State.COMMIT)
        logcom("数量："+AppApplication.activityCount)
        // taskType "4" takes priority: it gets the quiz toast and skips the itemType toasts.
        // Otherwise itemType "13" names the app market, "9" and "10" get no toast, and every other
        // itemType names the app. For example, taskType "1" with itemType "13" shows the market
        // name.
        if (data.task.taskType == "4") {
            showToast("请从喵喵爱玩打开【${data.appInfo.appName}】才能开始答题哦！", true)
        } else if (data.task.itemType != "9" && data.task.itemType != "10") {
            if (data.task.itemType == "13") {
                showToast("请从喵喵爱玩打开【${data.task.appMarket.appMarketName}】才能记录试玩时长哦！", true)
            } else {
                showToast("请从喵喵爱玩打开【${data.appInfo.appName}】才能记录试玩时长哦！", true)
            }
        }
        if (data.task.itemType != "9" && data.task.itemType != "10") {
            if (data.task.itemType == "13") {
                // Each changeStatus call is passed as the trailing lambda of the one before it, so
                // the chain only advances when that callback is invoked. Item "13" goes START,
                // DETAIL, INSTALL, DETAIL, and the other items skip START.
                activity.changeStatus(TaskStatus.START) {
                    activity.changeStatus(TaskStatus.DETAIL) {
                        activity.changeStatus(TaskStatus.INSTALL) {
                            activity.changeStatus(TaskStatus.DETAIL)
                        }
                    }
                }
            } else {
                activity.changeStatus(TaskStatus.DETAIL) {
                    activity.changeStatus(TaskStatus.INSTALL) {
                        activity.changeStatus(TaskStatus.DETAIL)
                    }
                }
            }
        } else {
            // For itemTypes "9" and "10" the chain goes START, then DETAIL, and its last step
            // shows the prompt dialog instead of reaching INSTALL.
            activity.changeStatus(TaskStatus.START) {
                activity.changeStatus(TaskStatus.DETAIL) {
                    val dialog = AlertDialogUtil.updateAlertDialog(activity, "提示", "请从喵喵爱玩打开【${data.appInfo.appName}】才能开始答题哦！")
                    val btnCancel = dialog.findViewById<TextView>(R.id.btn_cancel)
                    // The cast requires btn_cancel's parent to be a LinearLayout, and the 35dp
                    // left margin is converted to pixels by dip2px.
                    val layoutParams = btnCancel.layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(CommonTool.dip2px(35f), 0, 0, 0)
                    btnCancel.layoutParams = layoutParams
                    btnCancel.text = "忽略"
                    // "忽略" opens CpaQuestionActivity with the task id, the whole bean (as JSON) and noti set
                    // to false. The bean is the one just refreshed, which holds the started task's record.
                    val detail = activity.mData ?: data
                    btnCancel.setOnSingleClickListener {
                        activity.startActivity(Intent(activity, CpaQuestionActivity::class.java).apply {
                            putExtra("id", detail.task.taskId)
                            putExtra("data", Gson().toJson(detail))
                            putExtra("noti", false)
                        }) }
                    // OK brings this app to the front and closes the dialog, while the ignore
                    // button starts the question screen and leaves the dialog open.
                    dialog.findViewById<TextView>(R.id.btn_ok).setOnSingleClickListener{
                        SystemTool.setTopApp(activity.mContext)
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }
        }
        // Set once the chain has asked for START, which reads the server's state (data may be the screen's mData).
        data.task.subStatus = 3
        activity.needSlide = true
        SystemTool.setTopApp(activity.mContext)

    }

    /**
     * Returns the task view to IDEL, raises the isDwonloading and isRestData flags and clears
     * resultFilePath.
     */
    override fun apkUnInstallSuc() {
        activity.updateTaskViewState(TaskOperateView.State.IDEL)
        activity.isDwonloading = true
        activity.isRestData = true
        activity.resultFilePath = ""
    }
}
