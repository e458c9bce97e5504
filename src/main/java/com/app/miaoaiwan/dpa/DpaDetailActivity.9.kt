package com.app.miaoaiwan.dpa

import androidx.core.widget.NestedScrollView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.StringUtil
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.dpa.mvp.contract.DpaDetailContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaDownloadContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaDownloadFinishContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpReasonContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaInstallContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaOpenContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaQuestionAnswerContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaRepeatContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaShotCommitContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaStartContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaTimeoutContract
import com.app.miaoaiwan.dpa.mvp.contract.DpaTryCommitContract
import com.app.miaoaiwan.util.dp
import com.app.miaoaiwan.util.getListInfo
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.isApkInstalledForASO

class DpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
    DpaDetailContract.ICpaDetailView, DpaStartContract.ICpaStartView, DpaDownloadContract.ICpaDownloadView,
    DpaDownloadFinishContract.ICpaDownloadFinishView, DpaInstallContract.ICpaInstallView,
    DpaOpenContract.ICpaOpenView, DpaRepeatContract.ICpaRepeatView, DpaGiveUpContract.ICpaGiveUpView,
    DpaTryCommitContract.ICpaTryCommitView, DpaShotCommitContract.ICpaShotCommitView,
    UploadImageContract.IUploadImageView, DpaTimeoutContract.ICpaTimeoutView,
    DpaGiveUpReasonContract.IGiveUpReasonView,
    DpaQuestionAnswerContract.IQuestionAnswerView {

    /**
     * Set true only when a task with isAutoDown "1" and a market download type starts downloading
     * from the initial sub-status.
     */
    private var isAutoDownloadTask = false

    /**
     * One-shot flag: checkTaskStart clears it after scheduling the scroll, so later calls do not
     * scroll again.
     */
    private var needSlide = false

    /**
     * Guards the non-initial sub-status branches so repeated calls to checkTaskStart do not start
     * a second download for the same task.
     */
    private var isDwonloading = false

    /**
     * 任务状态
     */
    enum class TaskStatus {
        START, DOWNLOAD, DOWNLOAD_FINISH, INSTALL, OPEN, COMMIT, REPEAT,DETAIL
    }

    /**
     * A non-blank value makes the non-initial branches show INSTALL instead of downloading again
     * while the app is not yet installed.
     */
    private var resultFilePath = ""


    /**
     * Chooses the operate-view state, or starts an automatic download, from itemType, subStatus,
     * install checks and the flags above. Any itemType not listed below leaves the view unchanged.
     */
    private fun checkTaskStart(task: CpaDetailBean.Task, appInfo: CpaDetailBean.AppInfo, data: CpaDetailBean) {
        if (needSlide) {
            findViewById<NestedScrollView>(R.id.nestedScrollView)?.let {
                // Waits 2000 ms, then scrolls to 255dp converted to pixels. The view is looked up
                // again inside the callback, so nothing is scrolled if it is gone by then.
                it.postDelayed({
                    findViewById<NestedScrollView>(R.id.nestedScrollView)?.scrollTo(
                        0,
                        255F.dp.toInt()
                    )
                }, 2000)
            }
            // Cleared right after scheduling, so the delayed scroll runs at most once per time
            // needSlide is set.
            needSlide = false
        }
        when (task.itemType) {
            "1", "12", "14", "20" -> {
                /**试玩*/
                when (task.subStatus) {
                    0 -> {
                        /**onday任务：本应用或其关联包已安装则任务无效*/
                        if (task.onday == "1") {
                            // The list holds every entry from otherPackage plus the main package.
                            // If otherPackage gives no entries, only the main package is checked.
                            val list = mutableListOf<String>()
                            list.addAll(StringUtil.getListInfo(appInfo.otherPackage))
                            list.add(appInfo.packageName)
                            list.forEach {
                                if (PackageUtil.isApkInstalled(getMContext(), it)) {
                                    // The first installed package shows the invalid dialog and
                                    // returns. No download or state change follows for this call.
                                    showInvalidDialog()
                                    return
                                }
                            }
                        }
                        if (!isAutoDownloadTask) {
                            isAutoDownloadTask = false
                        }
                        when (task.downloadType) {
                            "1" -> {
                                /**应用市场*/
                                if (task.isAutoDown == "1") {
                                    isAutoDownloadTask = true
                                    // In the initial sub-status the download starts from the
                                    // changeStatus callback. The later sub-status branches call
                                    // changeStatus(DOWNLOAD) and then start the download directly.
                                    changeStatus(TaskStatus.START) {
                                        startTaskDownload(task.downloadUrl)
                                    }
                                }
                            }
                            "2" -> {
                                /**去浏览器下载*/
                            }
                            else -> {
                                /**软件市场*/
                            }
                        }
                    }
                    else -> {
                        // Any subStatus other than 0 counts as already started. An installed app
                        // means the task can be committed.
                        if (PackageUtil.isApkInstalled(getMContext(), appInfo.packageName)) {
                            /**打开状态*/
                            updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                        } else {
                            // This check comes before the download branch, so a kept file path
                            // never leads to a new download. The method returns here.
                            if(resultFilePath.isNotBlank()){
                                updateTaskViewState(TaskOperateViewDpa.State.INSTALL)
                                return
                            }
                            if (task.downloadType == "1" && task.isAutoDown == "1") {
                                // Set true before starting, so a call made while this download
                                // runs skips the block.
                                if (!isDwonloading){
                                    /**自动下载*/
                                    changeStatus(TaskStatus.DOWNLOAD)
                                    isDwonloading = true
                                    startTaskDownload(task.downloadUrl)
                                }
                            } else {
                                /**仅仅是需去浏览器下载和软件市场查找了，在未安装的情况下不用处理*/
                            }
                        }

                    }
                }
            }
            "2" -> {
                /**试用*/
                when (task.subStatus) {
                    // Types 2, 7 and 8 leave the view unchanged at subStatus 0, and any other
                    // value shows COMMIT.
                    0 -> {
                        /**初始状态*/
                    }
                    else -> {
                        /**完成状态*/
                        updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                    }
                }
            }
            "7" -> {
                /**浏览试玩*/
                when (task.subStatus) {
                    0 -> {
                        /**初始状态*/
                    }
                    else -> {
                        /**完成状态*/
                        updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                    }
                }
            }
            "8" -> {
                /**浏览试用*/
                when (task.subStatus) {
                    0 -> {
                        /**初始状态*/
                    }
                    else -> {
                        /**完成状态*/
                        updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                    }
                }
            }
            "9", "10" -> {
                /**微信 / 个人微信试玩*/
                when (task.subStatus) {
                    0 -> {
                        /**onday任务：本应用或其关联包已安装则任务无效*/
                        if (task.onday == "1") {
                            // Same onday rule as the trial branch. It still checks appInfo
                            // packages, while the install check below uses
                            // task.appMarket.appPackageName.
                            val list = mutableListOf<String>()
                            list.addAll(StringUtil.getListInfo(appInfo.otherPackage))
                            list.add(appInfo.packageName)
                            list.forEach {
                                if (PackageUtil.isApkInstalled(getMContext(), it)) {
                                    showInvalidDialog()
                                    return
                                }
                            }
                        }
                        if (!isAutoDownloadTask) {
                            isAutoDownloadTask = false
                        }
                        // Types 9, 10 and 13 check the market package with isApkInstalledForASO
                        // instead of appInfo.packageName with isApkInstalled.
                        if (PackageUtil.isApkInstalledForASO(getMContext(), task.appMarket.appPackageName)) {
                            /**打开状态*/
                            updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                        } else {
                            when (task.appMarket.appUrlType) {
                                "1" -> {
                                    /**应用市场*/
                                    if (task.isAutoDown == "1") {
                                        isAutoDownloadTask = true
                                        changeStatus(TaskStatus.START) {
                                            startTaskDownload(task.appMarket.appUrl)
                                        }
                                    }
                                }
                                "2" -> {
                                    /**去浏览器下载*/
                                }
                                else -> {
                                    /**软件市场*/
                                }
                            }
                        }
                    }
                    else -> {
                        if (PackageUtil.isApkInstalledForASO(getMContext(), task.appMarket.appPackageName)) {
                            /**打开状态*/
                            updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                        } else {
                            if(resultFilePath.isNotBlank()){
                                updateTaskViewState(TaskOperateViewDpa.State.INSTALL)
                                return
                            }
                            // An appUrlType other than "0", "1" or "2" matches no branch, so
                            // nothing happens.
                            when (task.appMarket.appUrlType) {
                                "0" -> {
                                    /**软件市场*/
                                }
                                "1" -> {
                                    /**应用市场*/
                                    if (task.isAutoDown == "1" && !isDwonloading){
                                        changeStatus(TaskStatus.DOWNLOAD)
                                        isDwonloading = true
                                        startTaskDownload(task.appMarket.appUrl)
                                    }
                                }
                                "2" -> {
                                    /**去浏览器下载*/
                                }
                            }

                        }
                    }
                }
            }
            "13" -> {
                /**新增个过应用市场搜索后试用**/
                when (task.subStatus) {
                    0 -> {
                        /**onday任务：本应用或其关联包已安装则任务无效*/
                        if (task.onday == "1") {
                            // Same onday rule as the other branches: any installed related package
                            // makes the task invalid before any download.
                            val list = mutableListOf<String>()
                            list.addAll(StringUtil.getListInfo(appInfo.otherPackage))
                            list.add(appInfo.packageName)
                            list.forEach {
                                if (PackageUtil.isApkInstalled(getMContext(), it)) {
                                    showInvalidDialog()
                                    return
                                }
                            }
                        }
                        if (!isAutoDownloadTask) {
                            isAutoDownloadTask = false
                        }
                        if (PackageUtil.isApkInstalledForASO(getMContext(), task.appMarket.appPackageName)) {
                            /**打开状态*/
                            updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                        } else {
                            when (task.appMarket.appUrlType) {
                                "1" -> {
                                    /**应用市场*/
                                    if (task.isAutoDown == "1") {
                                        isAutoDownloadTask = true
                                        changeStatus(TaskStatus.START) {
                                            startTaskDownload(task.appMarket.appUrl)
                                        }
                                    }
                                }
                                "2" -> {
                                    /**去浏览器下载*/
                                }
                                else -> {
                                    /**软件市场*/
                                }
                            }
                        }
                    }
                    else -> {
                        if (PackageUtil.isApkInstalledForASO(getMContext(), task.appMarket.appPackageName)) {
                            /**打开状态*/
                            updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                        } else {
                            if(resultFilePath.isNotBlank()){
                                updateTaskViewState(TaskOperateViewDpa.State.INSTALL)
                                return
                            }
                            // Only "1" can start a download. "0" and "2" leave the view unchanged
                            // while the app is not installed.
                            when (task.appMarket.appUrlType) {
                                "0" -> {
                                    /**软件市场*/
                                }
                                "1" -> {
                                    /**应用市场*/
                                    if (task.isAutoDown == "1" && !isDwonloading){
                                        changeStatus(TaskStatus.DOWNLOAD)
                                        isDwonloading = true
                                        startTaskDownload(task.appMarket.appUrl)
                                    }
                                }
                                "2" -> {
                                    /**去浏览器下载*/
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}
