package com.app.miaoaiwan.cpa

import android.content.Intent
import android.content.pm.PackageManager
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.SystemAppUtil
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.StatictisServiceView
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
import com.app.miaoaiwan.util.copyToClipboard1
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.showToast

class CpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
    CpaDetailContract.ICpaDetailView, CpaStartContract.ICpaStartView, CpaDownloadContract.ICpaDownloadView,
    CpaInstallContract.ICpaInstallView, CpaOpenContract.ICpaOpenView, CpaRepeatContract.ICpaRepeatView,
    CpaGiveUpContract.ICpaGiveUpView, CpaTryCommitContract.ICpaTryCommitView,
    CpaShotCommitContract.ICpaShotCommitView, UploadImageContract.IUploadImageView,
    CpaTimeoutContract.ICpaTimeoutView, GiveUpReasonContract.IGiveUpReasonView,
    QuestionAnswerContract.IQuestionAnswerView {
    enum class TaskStatus {
        START, DOWNLOAD, INSTALL, OPEN, COMMIT, REPEAT,
        DETAIL
    }

    var mData: CpaDetailBean? = null

    private var mStatictisServiceView: StatictisServiceView? = null

    fun launchApp() {
        // When canStartService() returns false, nothing is launched and only a toast asks the user
        // to grant the permission in settings.
        if (mStatictisServiceView?.canStartService()!!) {
            mData?.task?.let {task->
                mData?.appInfo?.let {info->
                    changeStatus(TaskStatus.START) {
                        // getLaunchIntentForPackage returns null when the package is absent or has
                        // no launcher activity, so null counts as not installed and the page
                        // reloads through requestData.
                        val packageStartIntent = mContext.packageManager.getLaunchIntentForPackage(info.packageName)
                        if (packageStartIntent == null){
                            showToast("未安装应用${info.appName}，请重新下载应用")
                            requestData()
                            logprocess("cpa流程：应用未安装，刷新页面")
                        }else{
                            mContext.startActivity(packageStartIntent!!)
                            changeStatus(TaskStatus.OPEN)
                            logprocess("cpa流程：用户打开app，试玩总时长为${task.needDuration}秒")
                            // The trial-play hint shows only when taskType is not "4" and itemType
                            // is neither "9" nor "10"; all three tests must pass.
                            if(mData?.task?.taskType != "4" && mData?.task?.itemType != "9" && mData?.task?.itemType != "10" ){
                                showToast("开始试玩，请在【${mData?.appInfo?.appName}】内根据要求试玩，勿中途息屏、退出APP哦~")
                            }
                        }
                    }
                }
            }
        }
        else{
            showToast("请在设置中打开相应权限")
        }
    }

    private fun launchAppByAppStore() {
        val task = mData?.task
        val appInfo = mData?.appInfo
        if (task != null && appInfo != null) {
            // An installed target app is opened directly; otherwise the app store is opened so the
            // user can get it.
            if (SystemAppUtil.isInstall(mContext, appInfo.packageName)) {
                changeStatus(TaskStatus.START) {
                    val packageStartIntent = mContext.packageManager.getLaunchIntentForPackage(appInfo.packageName)
                    if (packageStartIntent == null){
                        showToast("未安装应用${appInfo.appName}，请重新下载应用")
                        requestData()
                        logprocess("ASO流程：应用未安装，刷新页面")
                    }else {
                        mContext.startActivity(packageStartIntent)
                        changeStatus(TaskStatus.OPEN)
                    }
                }
            } else {
                changeStatus(TaskStatus.START) {
                    val pm: PackageManager = mContext.packageManager
                    //构建PackageManager
                    var packStartIntent:Intent? = null
                    // 应用商店包名可能以逗号分隔给出多个，依次尝试前两个
                    if( task.appMarket.appPackageName.contains(",")){
                        // Only the first two names are tried, in order; for "x,y,z" x is tried,
                        // then y, and z never is.
                        val packageNames = task.appMarket.appPackageName.split(",")
                        if (packageNames.isNotEmpty()){
                            packStartIntent = pm.getLaunchIntentForPackage(packageNames[0])
                            if (packStartIntent == null && packageNames.size > 1){
                                packStartIntent = pm.getLaunchIntentForPackage(packageNames[1])
                            }
                        }
                    }
                    else{
                        packStartIntent = pm.getLaunchIntentForPackage(task.appMarket.appPackageName)
                    }

                    if (packStartIntent == null){
                        showToast("未安装应用商店，请重新下载应用")
                        requestData()
                        logprocess("ASO流程：应用未安装，刷新页面")
                    }else {
                        // Opening the store does not report OPEN, unlike opening the target app
                        // directly.
                        mContext.startActivity(packStartIntent)
                    }
                }
            }
        }
    }

    /**
     * 通过SEO方式拉起
     */
    internal fun launchAppBySEO(){
        if (mStatictisServiceView?.canStartService()!!) {
            mData?.task?.let { task ->
                mData?.appInfo?.let { appInfo ->
                    changeStatus(TaskStatus.START) {
                        // This path launches the app market package, not the target app, even
                        // though appInfo must be present.
                        val packageStartIntent = mContext.packageManager.getLaunchIntentForPackage(task.appMarket.appPackageName)
                        if (packageStartIntent == null){
                            showToast("未安装应用${task.appMarket.appMarketName}，请重新下载应用")
                            requestData()
                            logprocess("cpa流程：应用未安装，刷新页面")
                        }else{
                            mContext.startActivity(packageStartIntent!!)
                            changeStatus(TaskStatus.OPEN)
                            logprocess("cpa流程：用户打开app，试玩总时长为${task.needDuration}秒")
                            showToast("在${task.appMarket.appMarketName}搜一搜内粘贴搜索，按要求完成任务")

                            // Only the first step with stepType "2" has its stepData copied, so
                            // the user can paste it into the market search; later matches are
                            // ignored.
                            for (item in mCpaStepDatas) {
                                if (item.stepType == "2") {
                                    ClipboardUtil.copyToClipboard1(mContext, item.stepData, "")
                                    break
                                }
                            }


                        }
                    }
                }
            }
        }
        else{
            showToast("请在设置中打开相应权限")
        }
    }

}
