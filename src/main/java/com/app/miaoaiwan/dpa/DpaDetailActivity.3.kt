package com.app.miaoaiwan.dpa

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.StatictisServiceView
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
import com.app.miaoaiwan.util.copyToClipboard1
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.showToast

class DpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener
    , DpaDetailContract.ICpaDetailView
        , DpaStartContract.ICpaStartView
        , DpaDownloadContract.ICpaDownloadView
        , DpaDownloadFinishContract.ICpaDownloadFinishView
        , DpaInstallContract.ICpaInstallView
        , DpaOpenContract.ICpaOpenView
        , DpaRepeatContract.ICpaRepeatView
        , DpaGiveUpContract.ICpaGiveUpView
        , DpaTryCommitContract.ICpaTryCommitView
        , DpaShotCommitContract.ICpaShotCommitView
        , UploadImageContract.IUploadImageView
        , DpaTimeoutContract.ICpaTimeoutView
        , DpaGiveUpReasonContract.IGiveUpReasonView
        , DpaQuestionAnswerContract.IQuestionAnswerView {





    private var mData: CpaDetailBean? = null
    private var mStatictisServiceView: StatictisServiceView? = null


    // The dialog can't be closed by touching outside it. Its button both dismisses it and leaves
    // the page.
    private fun showGiveUpSucDialog() {
        SimpleDialogUtil.create(
                mContext
                , layout = R.layout.dialog_cpa_give_up_suc
                , cancelTouchOutside = false
        )?.let {
            it.getView<TextView>(R.id.bt_operate)?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    it.dismiss()
                    back()
                }
            })
            it.show()
        }

    }

    fun launchApp() {
        // The launch only goes ahead when the statistics view reports that its service can start.
        // Otherwise the user is asked to grant permissions.
        val needData = mStatictisServiceView?.canStartService()!!
        if (needData) {
            val task = mData?.task
            val appInfo = mData?.appInfo
            // If the detail data or its task or app info is still missing, nothing happens.
            if (task != null && appInfo != null) {
                changeStatus(TaskStatus.START) {
                    val intent = mContext.packageManager.getLaunchIntentForPackage(
                            appInfo.packageName
                    )

                    // With no launch intent the app can't be opened, so the page data is reloaded
                    // instead of moving on to OPEN.
                    if (intent == null) {
                        showToast("未安装应用${appInfo.appName}，请重新下载应用")
                        requestData()
                        logprocess("cpa流程：应用未安装，刷新页面")
                    } else {
                        mContext.startActivity(intent)
                        // OPEN is only set after the app has been started, inside the block passed
                        // with START.
                        changeStatus(TaskStatus.OPEN)
                        logprocess("cpa流程：用户打开app，体验总时长为${task.needDuration}秒")
                        // The hint toast is skipped when taskType is "4" or itemType is "9" or
                        // "10".
                        if ((mData?.task?.taskType != "4" && mData?.task?.itemType != "9" && mData?.task?.itemType != "10")) {
                            showToast("开始体验，请在【${mData?.appInfo?.appName}】内根据要求体验，勿中途息屏、退出APP哦~")
                        }
                    }
                }
            }
        } else {
            showToast("请在设置中打开相应权限")
        }

    }

    private fun launchAppByAppStore() {
        val task = mData?.task
        val appInfo = mData?.appInfo
        if (task != null && appInfo != null) {

            // If the target app is already installed, open it directly. Otherwise open the app
            // store so the user can get it.
            if (SystemAppUtil.isInstall(mContext, appInfo.packageName)) {
                changeStatus(TaskStatus.START) {
                    val intent = mContext.packageManager.getLaunchIntentForPackage(
                            appInfo.packageName
                    )

                    if (intent == null) {
                        showToast("未安装应用${appInfo.appName}，请重新下载应用")
                        requestData()
                        logprocess("ASO流程：应用未安装，刷新页面")
                    } else {
                        mContext.startActivity(intent)
                        changeStatus(TaskStatus.OPEN)
                    }
                }

            } else {
                changeStatus(TaskStatus.START) {
                    val packageManager: PackageManager = mContext.packageManager
                    var intent: Intent? = null
                    // appPackageName may list several store packages separated by commas, and only
                    // the first two are tried. For "a,b,c", a is tried, then b if a has no launch
                    // intent; c is never used.
                    if (task.appMarket.appPackageName.contains(",")) {
                        val split = task.appMarket.appPackageName.split(",")
                        if (split.isNotEmpty()) {
                            intent = packageManager.getLaunchIntentForPackage(split[0])
                            if (intent == null && split.size > 1) {
                                intent = packageManager.getLaunchIntentForPackage(split[1])

                            }
                        }
                    } else {
                        intent = packageManager.getLaunchIntentForPackage(task.appMarket.appPackageName)
                    }

                    if (intent == null) {
                        showToast("未安装应用商店，请重新下载应用")
                        requestData()
                        logprocess("ASO流程：应用未安装，刷新页面")
                    } else {
                        // Only the store is opened here, so there is no OPEN status change, unlike
                        // the direct launch above.
                        mContext.startActivity(intent)
                    }
                }

            }
        }
    }

    internal fun launchAppBySEO() {
        val needData = mStatictisServiceView?.canStartService()!!
        if (needData) {
            val task = mData?.task
            val appInfo = mData?.appInfo
            if (task != null && appInfo != null) {
                // Here the store app from task.appMarket is opened, not the task's own app, and
                // the search text is then copied for pasting.
                changeStatus(TaskStatus.START) {
                    val intent = mContext.packageManager.getLaunchIntentForPackage(
                            task.appMarket.appPackageName
                    )

                    if (intent == null) {
                        showToast("未安装应用${task.appMarket.appMarketName}，请重新下载应用")
                        requestData()
                        logprocess("cpa流程：应用未安装，刷新页面")
                    } else {
                        mContext.startActivity(intent)
                        changeStatus(TaskStatus.OPEN)
                        logprocess("cpa流程：用户打开app，体验总时长为${task.needDuration}秒")
                        showToast("在${task.appMarket.appMarketName}搜一搜内粘贴搜索，按要求完成任务")

                        // Copy the first search step's text for pasting in the store
                        mCpaStepDatas.forEach {
                            if (it.stepType == "2") {
                                ClipboardUtil.copyToClipboard1(mContext, it.stepData, "")
                                // Exits the whole block passed to changeStatus, so only the first
                                // step with stepType "2" is copied, even if several match.
                                return@changeStatus
                            }
                        }
                    }
                }
            }
        } else {
            showToast("请在设置中打开相应权限")
        }

    }


    // Task steps sent through changeStatus. REPEAT follows COMMIT when the screenshot has to be
    // uploaded again.
    enum class TaskStatus {
        START,              //开始任务
        DOWNLOAD, //下载
        DOWNLOAD_FINISH,    //下载完毕
        INSTALL, //安装
        OPEN,               //打开
        COMMIT,             //提交审核
        REPEAT,             //提交审核->重新上传截图
        DETAIL              //详情页
    }

}
