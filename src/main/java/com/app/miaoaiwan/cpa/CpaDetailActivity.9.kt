package com.app.miaoaiwan.cpa

import androidx.core.widget.NestedScrollView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.StringUtil
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.mvp.contract.CpaDetailContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaDownloadContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaGiveUpContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaInstallContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaOpenContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaRepeatContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaShotCommitContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaStartContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaTimeoutContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaTryCommitContract
import com.app.miaoaiwan.cpa.mvp.contract.GiveUpReasonContract
import com.app.miaoaiwan.cpa.mvp.contract.QuestionAnswerContract
import com.app.miaoaiwan.util.getDp
import com.app.miaoaiwan.util.getListInfo
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.isApkInstalledForASO

class CpaDetailActivity : BaseNoTitlePhotoActivity(),OnSingleClickListener,
    CpaDetailContract.ICpaDetailView, CpaStartContract.ICpaStartView, CpaDownloadContract.ICpaDownloadView,
    CpaInstallContract.ICpaInstallView, CpaOpenContract.ICpaOpenView, CpaRepeatContract.ICpaRepeatView,
    CpaGiveUpContract.ICpaGiveUpView, CpaTryCommitContract.ICpaTryCommitView, CpaShotCommitContract.ICpaShotCommitView,
    UploadImageContract.IUploadImageView, CpaTimeoutContract.ICpaTimeoutView, GiveUpReasonContract.IGiveUpReasonView,
    QuestionAnswerContract.IQuestionAnswerView {

    /*任务状态*/
    enum class TaskStatus {
        START,
        DOWNLOAD,
        INSTALL,
        OPEN,
        COMMIT,
        REPEAT,
        DETAIL,
    }

    /**
     * needSlide is read and cleared in checkTaskStart.
     */
    var needSlide = false

    /**
     * This is set to true only when an auto-download starts from the not-yet-submitted state.
     */
    private var isAutoDownloadTask = false//判断是否为自动下载任务
    var isDwonloading = false//下载中
    /*这个是文件下载的路径*/
    var resultFilePath = ""


    //检测安装状态并更新任务按钮
    private fun checkTaskStart(task: CpaDetailBean.Task, appInfo: CpaDetailBean.AppInfo, data: CpaDetailBean) {
        // This scroll happens only once: needSlide is cleared right after the delayed scroll is
        // posted, so later refreshes do not scroll again.
        if (needSlide) {
            findViewById<NestedScrollView>(R.id.nestedScrollView)?.apply {
                postDelayed({
                    // The view is looked up again when the delayed action runs, and the ?. skips
                    // the scroll if no view with that id is found.
                    this@CpaDetailActivity.findViewById<NestedScrollView>(R.id.nestedScrollView)
                        ?.scrollTo(0, getDp(255f).toInt())
                }, 2000L)
            }
            needSlide = false
        }

        when (task.itemType) {
            "1", "12", "14" -> {
                if (task.subStatus == 0) {
                    //没有提交凭证
                    if (task.onday == "1"){
                        //首日检测
                        val list = mutableListOf<String>()
                        list.addAll(StringUtil.getListInfo(appInfo.otherPackage))
                        list.add(appInfo.packageName)
                        // If the main package or any listed other package is already installed,
                        // the invalid dialog is shown and the rest of this method is skipped.
                        list.forEach {
                            if (PackageUtil.isApkInstalled(mContext, it)) {
                                //说明安装过这个应用
                                showInvalidDialog()
                                return
                            }
                        }
                    }
                    if (!isAutoDownloadTask) {
                        isAutoDownloadTask = false
                    }
                    // Only downloadType "1" with isAutoDown "1" acts here; other values leave the
                    // button unchanged.
                    when (task.downloadType) {
                        "1" -> {
                            // Unlike the later auto-download paths, this start is not guarded by
                            // isDwonloading.
                            if (task.isAutoDown == "1") {
                                isAutoDownloadTask = true
                                // The download is passed as a block to changeStatus instead of
                                // being started directly here.
                                changeStatus(TaskStatus.START) {
                                    startTaskDownload(task.downloadUrl)
                                }
                            }
                        }
                        "2" -> {
                        }
                    }
                } else if (PackageUtil.isApkInstalled(mContext, appInfo.packageName)) {
                    updateTaskViewState(TaskOperateView.State.COMMIT)
                } else {
                    // A non-blank resultFilePath is taken to mean the file is already downloaded,
                    // so the button shows INSTALL and auto-download is skipped.
                    if (resultFilePath.isNotBlank()) {
                        //已下载，待安装
                        updateTaskViewState(TaskOperateView.State.INSTALL)
                        return
                    }
                    when (task.downloadType) {
                        "0" -> {
                        }
                        "1" -> {
                            // isDwonloading is set before the download starts, so a repeated
                            // refresh of this state does not start a second download of the same
                            // URL.
                            if (task.isAutoDown == "1" && !isDwonloading) {
                                //自动下载
                                changeStatus(TaskStatus.DOWNLOAD)
                                isDwonloading = true
                                startTaskDownload(task.downloadUrl)
                            }
                        }
                        "2" -> {
                        }
                    }
                }
            }
            "2", "7", "8" -> {
                // Types 2, 7 and 8 only change the button once subStatus is not 0; otherwise the
                // view is left as it is.
                if (task.subStatus != 0) {
                    updateTaskViewState(TaskOperateView.State.COMMIT)
                }
            }
            "9", "10" -> {
                if (task.subStatus == 0) {
                    //没有提交凭证
                    if (task.onday == "1"){
                        //首日检测
                        val list = mutableListOf<String>()
                        list.addAll(StringUtil.getListInfo(appInfo.otherPackage))
                        list.add(appInfo.packageName)
                        list.forEach {
                            if (PackageUtil.isApkInstalled(mContext, it)) {
                                //说明安装过这个应用
                                showInvalidDialog()
                                return
                            }
                        }
                    }
                    if (!isAutoDownloadTask) {
                        isAutoDownloadTask = false
                    }
                    //判断是否安装了该应用
                    if (PackageUtil.isApkInstalledForASO(mContext, task.appMarket.appPackageName)) {
                        updateTaskViewState(TaskOperateView.State.COMMIT)
                        return
                    }
                    when (task.appMarket.appUrlType) {
                        "1" -> {
                            if (task.isAutoDown == "1") {
                                isAutoDownloadTask = true
                                changeStatus(TaskStatus.START) {
                                    startTaskDownload(task.appMarket.appUrl)
                                }
                            }
                        }
                        "2" -> {
                        }
                    }
                    // This return keeps the not-yet-submitted case out of the installed,
                    // downloaded and auto-download checks below.
                    return
                }
                if (PackageUtil.isApkInstalledForASO(mContext, task.appMarket.appPackageName)) {
                    updateTaskViewState(TaskOperateView.State.COMMIT)
                    return
                }
                // The installed check runs first, so an installed app shows COMMIT even when a
                // downloaded file path is still set.
                if (resultFilePath.isNotBlank()) {
                    updateTaskViewState(TaskOperateView.State.INSTALL)
                    return
                }
                when (task.appMarket.appUrlType) {
                    "0" -> {
                    }
                    "1" -> {
                        if (task.isAutoDown == "1" && !isDwonloading) {
                            //自动下载
                            changeStatus(TaskStatus.DOWNLOAD)
                            isDwonloading = true
                            startTaskDownload(task.appMarket.appUrl)
                        }
                    }
                    "2" -> {
                    }
                }
            }
            "13" -> {
                // Type 13 follows the same steps as types 9 and 10.
                if (task.subStatus == 0) {
                    //没有提交凭证
                    if (task.onday == "1"){
                        //首日检测
                        val list = mutableListOf<String>()
                        list.addAll(StringUtil.getListInfo(appInfo.otherPackage))
                        list.add(appInfo.packageName)
                        list.forEach {
                            if (PackageUtil.isApkInstalled(mContext, it)) {
                                //说明安装过这个应用
                                showInvalidDialog()
                                return
                            }
                        }
                    }
                    if (!isAutoDownloadTask) {
                        isAutoDownloadTask = false
                    }
                    //判断是否安装了该应用
                    if (PackageUtil.isApkInstalledForASO(mContext, task.appMarket.appPackageName)) {
                        updateTaskViewState(TaskOperateView.State.COMMIT)
                        return
                    }
                    when (task.appMarket.appUrlType) {
                        "1" -> {
                            if (task.isAutoDown == "1") {
                                isAutoDownloadTask = true
                                changeStatus(TaskStatus.START) {
                                    startTaskDownload(task.appMarket.appUrl)
                                }
                            }
                        }
                        "2" -> {
                        }
                    }
                    return
                }
                if (PackageUtil.isApkInstalledForASO(mContext, task.appMarket.appPackageName)) {
                    updateTaskViewState(TaskOperateView.State.COMMIT)
                    return
                }
                if (resultFilePath.isNotBlank()) {
                    updateTaskViewState(TaskOperateView.State.INSTALL)
                    return
                }
                when (task.appMarket.appUrlType) {
                    "0" -> {
                    }
                    "1" -> {
                        if (task.isAutoDown == "1" && !isDwonloading) {
                            //自动下载
                            changeStatus(TaskStatus.DOWNLOAD)
                            isDwonloading = true
                            startTaskDownload(task.appMarket.appUrl)
                        }
                    }
                    "2" -> {
                    }
                }
            }
        }
    }

}
