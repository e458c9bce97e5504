/*
 * Reacts to install and uninstall results reported by the statistics service view for one detail
 * task. On install it moves the operate view to COMMIT, shows a hint toast chosen by task and item
 * type, sets subStatus to 3, and runs a chain of status changes in which each callback starts the
 * next. On uninstall it resets the view to IDEL and resets the activity's download flags and
 * result path.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.AppApplication
import com.app.miaoaiwan.common.widget.StatictisServiceView
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.SystemTool
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast

class DpaStatictisResultListener(val activity: DpaDetailActivity, val data: CpaDetailBean) : StatictisServiceView.ResultListener {


    override fun apkInstallSuc() {
        activity.updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
        logcom("数量：" + AppApplication.activityCount)
        // Task type "4" takes precedence over item type; item types "9" and "10" show no toast,
        // and "13" names the app market instead of the app.
        if (data.task.taskType == "4") {
            showToast("请从喵喵爱玩打开【" + data.appInfo.appName + "】才能开始答题哦！", true)
        } else if (data.task.itemType == "9" || data.task.itemType == "10") {
        } else if (data.task.itemType == "13") {
            showToast("请从喵喵爱玩打开【${data.task.appMarket.appMarketName}】才能记录体验时长哦！", true)
        } else {
            showToast("请从喵喵爱玩打开【" + data.appInfo.appName + "】才能记录体验时长哦！", true)
        }
        // Sub-status 3 is written into the bean this listener was built with, before the status
        // chain starts.
        data.task.subStatus = 3
        // Step the task view through its states, each one starting the next when done
        if (data.task.itemType == "9" || data.task.itemType == "10") {
            activity.changeStatus(DpaDetailActivity.TaskStatus.START) {
                activity.changeStatus(DpaDetailActivity.TaskStatus.DETAIL) {
                    activity.changeStatus(DpaDetailActivity.TaskStatus.DOWNLOAD_FINISH) {
                        activity.changeStatus(DpaDetailActivity.TaskStatus.DETAIL) {
                            activity.changeStatus(DpaDetailActivity.TaskStatus.INSTALL) {
                                activity.changeStatus(DpaDetailActivity.TaskStatus.DETAIL)
                            }
                        }
                    }
                }
            }
        } else {
            // Item type "13" runs the same chain as "9" and "10", starting from START; every other
            // type skips START and begins at DETAIL.
            if (data.task.itemType == "13") {
                activity.changeStatus(DpaDetailActivity.TaskStatus.START) {
                    activity.changeStatus(DpaDetailActivity.TaskStatus.DETAIL) {
                        activity.changeStatus(DpaDetailActivity.TaskStatus.DOWNLOAD_FINISH) {
                            activity.changeStatus(DpaDetailActivity.TaskStatus.DETAIL) {
                                activity.changeStatus(DpaDetailActivity.TaskStatus.INSTALL) {
                                    activity.changeStatus(DpaDetailActivity.TaskStatus.DETAIL)
                                }
                            }
                        }
                    }
                }
            } else {
                activity.changeStatus(DpaDetailActivity.TaskStatus.DETAIL) {
                    activity.changeStatus(DpaDetailActivity.TaskStatus.DOWNLOAD_FINISH) {
                        activity.changeStatus(DpaDetailActivity.TaskStatus.DETAIL) {
                            activity.changeStatus(DpaDetailActivity.TaskStatus.INSTALL) {
                                activity.changeStatus(DpaDetailActivity.TaskStatus.DETAIL)
                            }
                        }
                    }
                }
            }
        }
        activity.needSlide =true
        SystemTool.setTopApp(activity.mContext)

    }

    /**
     * Returns the activity to a state where the task can start over: idle view, download and reset
     * flags raised, stored result path cleared.
     */
    override fun apkUnInstallSuc() {
        activity.updateTaskViewState(TaskOperateViewDpa.State.IDEL)
        activity.isDwonloading =true
        activity.isRestData =true
        activity.resultFilePath =""
    }
}
