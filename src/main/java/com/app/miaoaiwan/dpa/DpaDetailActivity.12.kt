package com.app.miaoaiwan.dpa

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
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
import com.app.miaoaiwan.util.ApkFileUtil
import com.app.miaoaiwan.util.DeviceInfoUtil
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible
import com.king.app.updater.util.AppUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

class DpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener, DpaDetailContract.ICpaDetailView,
    DpaStartContract.ICpaStartView, DpaDownloadContract.ICpaDownloadView, DpaDownloadFinishContract.ICpaDownloadFinishView,
    DpaInstallContract.ICpaInstallView, DpaOpenContract.ICpaOpenView, DpaRepeatContract.ICpaRepeatView,
    DpaGiveUpContract.ICpaGiveUpView, DpaTryCommitContract.ICpaTryCommitView, DpaShotCommitContract.ICpaShotCommitView,
    UploadImageContract.IUploadImageView, DpaTimeoutContract.ICpaTimeoutView, DpaGiveUpReasonContract.IGiveUpReasonView, DpaQuestionAnswerContract.IQuestionAnswerView {

    private var downloadId         = 0
    internal var isDwonloading     = false
    private var currentAnswerPosition = 0
    private var currentQuestionPosition = 0


    enum class TaskStatus{
        START,
        DOWNLOAD,
        DOWNLOAD_FINISH,
        INSTALL,
        OPEN,
        COMMIT,
        REPEAT,
        DETAIL
    }

    fun startTaskDownload(url: String?) {
        logprocess("文件下载目录：${ApkFileUtil.cpaStorePath}")
        logprocess("cpa流程：任务开始下载：$url")
        if (url == null || url.isBlank()) {
            showToast(this, "目标文件不存在")
            return
        }
        resultFilePath = ""
        updateTaskViewState(TaskOperateViewDpa.State.DOWNLOADING)
        apkDownloadUrl = url
        downloadId = FileDownloader.getImpl().create(apkDownloadUrl)
                .setPath(ApkFileUtil.cpaStorePath + File.separator + DeviceInfoUtil.getMD5(apkDownloadUrl, false))
                .setCallbackProgressTimes(100)
                .setListener(object : FileDownloadListener() {
                    override fun warn(task: BaseDownloadTask?) {
                        logprocess("任务warn：")
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        logprocess("cpa流程：下载完成：${task?.targetFilePath} currentThread:${Thread.currentThread().name}")
                        task?.let {
                            for(observer in mTaskObeservers){
                                observer.progress(it.smallFileTotalBytes, it.smallFileSoFarBytes)
                            }
                            if (it.targetFilePath.isNullOrBlank()) {
                                return
                            }
                            if (File(it.targetFilePath).exists()) {
                                changeStatus(TaskStatus.DOWNLOAD_FINISH)
                                updateTaskViewState(TaskOperateViewDpa.State.INSTALL)
                                isDwonloading = false
                                resultFilePath = it.targetFilePath
                                needShowInstallDialog = true
                                installApk()
                            }
                        }
                    }

                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    }

                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        logprocess("cpa流程：下载任务失败：${e?.message}")
                        updateTaskViewState(TaskOperateViewDpa.State.FAIL)
                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        for(observer in mTaskObeservers){
                            observer.progress(totalBytes, soFarBytes)
                        }
                    }

                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        logprocess("cpa流程：下载任务暂停：progress->$soFarBytes totalBytes->$totalBytes")
                        for(observer in mTaskObeservers){
                            observer.pause(soFarBytes, totalBytes)
                        }
                    }
                }).start()
    }

    private fun installApk() {
        if (resultFilePath.isBlank() || !File(resultFilePath).exists()) {
            updateTaskViewState(TaskOperateViewDpa.State.IDEL)
            showToast(this, "安装包异常，请重新下载")
            return
        }
        showToast(this, "选择【继续安装】，请勿选择应用市场，否则将无法获得奖励", true)
        AppUtils.installApk(mContext, File(resultFilePath), "${mContext.packageName}.fileProvider")
    }

    override fun cpaTryCommitFail(code: Int?, message: String?) {
        when(code){
            112011 -> {
                launchApp()
            }
            113000 -> {
                back()
            }
        }
    }

    override fun questionAnswerSuc(data: QuestionAnswerBean) {
        when(data.submitType){
            "1" -> {
                val submitResultData = data.submitResultData
                if(submitResultData.submitResultStatus == "1") {//答题正确
                    mQuestionDatas[currentQuestionPosition].questionOption[currentAnswerPosition].answerStatus = 2
                    mCpaQuestionItemAdapter.notifyItemChanged(currentQuestionPosition)
                    if (mCpaQuestionItemAdapter.isFirstDo) {
                        mCpaQuestionItemAdapter.isFirstDo = false
                    }
                    findViewById<ViewPager2>(R.id.vp_answer)?.postDelayed(object:Runnable{
                        override fun run() {
                            currentQuestionPosition ++
                            if(currentQuestionPosition < mQuestionDatas.size){
                                findViewById<ViewPager2>(R.id.vp_answer).setCurrentItem(currentQuestionPosition, true)
                            }
                        }

                    }, 250)
                    return
                }
                mQuestionDatas[currentQuestionPosition].questionOption[currentAnswerPosition].answerStatus = 3
                mCpaQuestionItemAdapter.notifyItemChanged(currentQuestionPosition)

                val titleResId      = R.layout.dialog_answer_fail
                val builder         = SimpleDialogUtil.create(mContext, null, null, null,
                        null, titleResId, null, false)
                val tvTitle         = builder?.getView(com.app.miaoaiwanplus.R.id.tv_title) as TextView?
                val tvSubtitle      = builder?.getView(com.app.miaoaiwanplus.R.id.tv_subtitle) as TextView?
                val btnConfirm      = builder?.getView(R.id.bt_operate) as TextView?
                val btnConfirmClose = builder?.getView(com.app.miaoaiwanplus.R.id.iv_close) as ImageView?

                //标题
                tvTitle?.text = submitResultData.title
                //标语
                tvSubtitle?.text = submitResultData.markWords
                //按钮
                btnConfirm?.text = submitResultData.btnText
                //关闭按钮
                if(submitResultData.jumpType == "0"){
                    btnConfirmClose?.visible()
                    btnConfirmClose?.setOnClickListener(View.OnClickListener {
                        builder?.dismiss()
                    })
                }else{
                    btnConfirmClose?.gone()
                }

                btnConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View?) {
                        builder?.dismiss()
                        if (submitResultData.jumpType != "0") {
                            back()
                        }
                    }
                })

                builder?.show()
            }
            "2" -> {
                val receiveData = data.receiveData
                if(receiveData.isSignInTask == "1"){//签到任务
                    val titleResId = R.layout.dialog_new_sign_suc
                    val builder = SimpleDialogUtil.create(mContext, null, null, null,
                            null, titleResId, null, false)
                    val tvTitle = builder?.getView(com.app.miaoaiwanplus.R.id.tv_title) as TextView?
                    val tvContent = builder?.getView(com.app.miaoaiwanplus.R.id.tv_content) as TextView?
                    val btnConfirm = builder?.getView(com.app.miaoaiwanplus.R.id.tv_confirm) as TextView?
                    val ivClose = builder?.getView(com.app.miaoaiwanplus.R.id.iv_close) as ImageView?

                    val signInTaskData = receiveData.signInTaskData

                    //关闭按钮
                    ivClose?.gone()
                    //标题
                    tvTitle?.text = signInTaskData.title
                    //标语
                    tvContent?.text = signInTaskData.subTitle
                    //按钮
                    btnConfirm?.text = signInTaskData.btnText

                    btnConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View?) {
                            builder?.dismiss()
                            showRewardSucDialog1(receiveData)
                        }
                    })

                    builder?.show()
                }else{
                    showRewardSucDialog1(data.receiveData)
                }
            }
        }
    }

    /**
     * 展示任务奖励结果弹框
     * @param data QuestionAnswerBean.ReceiveData
     */
    private fun showRewardSucDialog1(data: QuestionAnswerBean.ReceiveData) {
        if(data.isRedPacket == "1"){
            mLuckDialogView.mResultListener = object : LuckDialogView.ResultListener{
                override fun result() {
                    back()
                }
            }
            mLuckDialogView.showRewardSucDialog(data.redPacketData, true)
        }else{
            val titleResId = R.layout.dialog_play_result_suc
            val builder = SimpleDialogUtil.create(mContext, null, null, null,
                    null, titleResId, null, false)
            val tvRewardValue = builder?.getView(R.id.tv_result_reward) as TextView?
            val bt_operate = builder?.getView(R.id.bt_operate) as TextView?

            val tvDescMoney = builder?.getView(R.id.tv_desc_money) as TextView?
            val btnConfirmClose = builder?.getView(com.app.miaoaiwanplus.R.id.iv_close) as ImageView?
            val tvExtendReward = builder?.getView(com.app.miaoaiwanplus.R.id.tv_reward) as TextView?
            val flExtends = builder?.getView(R.id.fl_extend) as ViewGroup?

            val tvTip = builder?.getView(com.app.miaoaiwanplus.R.id.tv_tip) as TextView?
            val tvLevelDesc = builder?.getView(R.id.tv_level_desc) as TextView?

            //关闭按钮
            btnConfirmClose?.gone()
            tvTip?.gone()
            //赚钱金额
            tvRewardValue?.text = data.taskPrice
            tvLevelDesc?.gone()

            try {
                if (!data.afterExpandRewardMoney.isBlank() && data.afterExpandRewardMoney.toDouble() > 0) {
                    //展示奖励金额
                    flExtends?.visible()
                    tvExtendReward?.text = data.afterExpandRewardMoney
                    if (tvDescMoney != null) {
                        try {
                            tvDescMoney.postDelayed(Runnable {
                                tvDescMoney.text = data.afterExpandRewardMoney
                            }, 500)
                        } catch (e: Exception) {
                            tvDescMoney?.text = data.afterExpandRewardMoney
                        }
                    }
                } else {
                    flExtends?.gone()
                }
            } catch (e: Exception) {
                flExtends?.gone()
            }

            //设置按钮文字
            bt_operate?.text = data.btnText
            bt_operate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    builder?.dismiss()
                    back()
                }
            })
            btnConfirmClose?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    builder?.dismiss()
                }
            })


            builder?.show()
        }
    }

    interface TaskObserver{
        fun progress(smallFileTotalBytes: Int, smallFileSoFarBytes: Int)
        fun pause(soFarBytes: Int, totalBytes: Int)
        fun changeState(state: TaskOperateViewDpa.State)
        fun changeBtnText(buttonName: String)
    }

    internal var resultFilePath: String = ""

    private var needShowInstallDialog = false
    internal var apkDownloadUrl: String? = null
}
