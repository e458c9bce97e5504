package com.app.miaoaiwan.cpa

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.common.widget.onkeylogin.BindAlipayCallback
import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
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
import com.app.miaoaiwan.util.ApkFileUtil
import com.app.miaoaiwan.util.DeviceInfoUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.installApk
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.app.miaoaiwan.verify.ui.VerifyCheckingDialog
import com.google.gson.Gson
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

class CpaDetailActivity : BaseNoTitlePhotoActivity(),
    OnSingleClickListener,
    CpaDetailContract.ICpaDetailView, CpaStartContract.ICpaStartView, CpaDownloadContract.ICpaDownloadView,
    CpaInstallContract.ICpaInstallView, CpaOpenContract.ICpaOpenView, CpaRepeatContract.ICpaRepeatView,
    CpaGiveUpContract.ICpaGiveUpView, CpaTryCommitContract.ICpaTryCommitView, CpaShotCommitContract.ICpaShotCommitView, UploadImageContract.IUploadImageView,
    CpaTimeoutContract.ICpaTimeoutView, GiveUpReasonContract.IGiveUpReasonView,
    QuestionAnswerContract.IQuestionAnswerView {

    companion object {
        fun start(context: Context, provideId: String?, recordId: String?) {
            val intent = Intent(context, CpaDetailActivity::class.java)
            intent.putExtra(EXTRA_PROVIDE_ID, provideId)
            intent.putExtra(EXTRA_RECORD_ID, recordId)
            context.startActivity(intent)
        }
    }

    /**
     * 需要监听步骤变化的类需要继承这个接口，
     * 通过CpaDetailActivity的registerStepListener方法注册监听
     * 通过CpaDetailActivity的unRegisterStepListener方法取消监听
     */
    interface StepListener {

        fun toDesPage(position: Int)

        fun notifyDataChange()

        fun paramChange(subStatus: Int, itemType: String, appIcon: String, packageName: String)

    }

    //    获取图片的上传地址
    override fun uploadImgSucess(resultPath: List<String>, flag: String) {
        if (!resultPath.isEmpty()) {
            try {
                getMCpaStepDatas()[flag.toInt()].userUpData = resultPath[0]
            } catch (e: Exception) {
                logcom(e.toString())
            }
            for (stepListener: StepListener in getMStepListeners()) {
                stepListener.notifyDataChange()
            }
        }
    }

    //    弃坑成功
    override fun cpaGiveUpSuc(data: Any) {
        showGiveUpSucDialog()
    }


    fun registerStepListener(stepListener: StepListener?) {
        stepListener?.apply {
            if (!getMStepListeners().contains(this)) {
                getMStepListeners().add(this)
            }
        }
    }

    fun unRegisterStepListener(stepListener: StepListener?) {
        stepListener?.apply {
            if (getMStepListeners().contains(this)) {
                getMStepListeners().remove(this)
            }
        }
    }

    /**
     * 下载状态观察者
     */
    interface TaskObserver {

        fun progress(smallFileTotalBytes: Int, smallFileSoFarBytes: Int)

        fun pause(soFarBytes: Int, totalBytes: Int)

        fun changeBtnText(buttonName: String)

        fun changeState(state: TaskOperateView.State)

    }

    fun registerDownloadListener(taskObserver: TaskObserver?) {
        taskObserver?.apply {
            if (!getMTaskObeservers().contains(this)) {
                getMTaskObeservers().add(this)
            }
        }
    }

    fun unRegisterDownloadListener(taskObserver: TaskObserver?) {
        taskObserver?.apply {
            if (getMTaskObeservers().contains(this)) {
                getMTaskObeservers().remove(this)
            }
        }
    }

    internal fun updateTaskViewState(state: TaskOperateView.State) {
        //把所有观察者状态修改
        for (taskObserver in getMTaskObeservers()) {
            taskObserver.changeState(state)
        }
    }
// 下载完成后会自动启动安装流程。

    internal var resultFilePath: String = ""
    internal var isDwonloading: Boolean = false //标记是否在下载
    private var downloadId: Int = 0
    internal var apkDownloadUrl: String? = ""

    fun startTaskDownload(url: String?) {
        logprocess("文件下载目录：" + ApkFileUtil.cpaStorePath)

        logprocess("cpa流程：任务开始下载：" + url)

        if (url.isNullOrBlank()) {
            showToast("目标文件不存在")
            return
        }
        resultFilePath = ""
        updateTaskViewState(TaskOperateView.State.DOWNLOADING)

        apkDownloadUrl  = url
        downloadId = FileDownloader.getImpl().create(apkDownloadUrl)
            .setPath(ApkFileUtil.cpaStorePath + File.separator + DeviceInfoUtil.getMD5(
                url, false))
            .setCallbackProgressTimes(100)
            .setListener(object : FileDownloadListener() {
                override fun warn(task: BaseDownloadTask?) {
                    logprocess("任务warn：")
                }

                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    for (taskObserver in getMTaskObeservers()) {
                        taskObserver.progress(totalBytes, soFarBytes)
                    }
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    logprocess("cpa流程：下载任务暂停：progress->" + soFarBytes + " totalBytes->" + totalBytes)
                    for (taskObserver in getMTaskObeservers()) {
                        taskObserver.pause(soFarBytes, totalBytes)
                    }
                }

                override fun completed(task: BaseDownloadTask?) {
                    logprocess("cpa流程：下载完成：" + task?.targetFilePath + " currentThread:" + Thread.currentThread().name)
                    task?.let {
                        for (taskObserver in getMTaskObeservers()) {
                            taskObserver.progress(it.smallFileTotalBytes, task.smallFileSoFarBytes)
                        }
                        task.targetFilePath?.apply {
                            if (!this.isBlank() && File(task.targetFilePath).exists()) {
                                // 下载成功
                                updateTaskViewState(TaskOperateView.State.INSTALL)
                                isDwonloading = false
                                resultFilePath = task.targetFilePath
                                needShowInstallDialog = true
                                installApk()
                            }
                        }
                    }
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    logprocess("cpa流程：下载任务失败：" + e?.message)
                    updateTaskViewState(TaskOperateView.State.FAIL)
                }
            })
            .start()
    }

    /**
     * 安装应用
     */
    private fun installApk() {
        if (resultFilePath.isNotBlank() && File(resultFilePath).exists()) {
            canLoadAd = false
            showToast(
                "选择【继续安装】，请勿选择应用市场，否则将无法获得奖励",
                true)
            PackageUtil.installApk(mContext, File(resultFilePath), mContext.packageName + ".fileProvider")
        } else {
            updateTaskViewState(TaskOperateView.State.IDEL)
            showToast("安装包异常，请重新下载")
        }
    }

    override fun cpaTryCommitFail(code: Int?, message: String?) {
        when (code) {
            112011 -> {
                launchApp()
            }
            113000 -> {
                back()
            }
            else -> {
                getOneKeyView().judgeTypeVertify(code,
                    message,
                    BindPhoneCallback { },
                    BindAlipayCallback { },
                    object : VerifyResultListener {
                        override fun onSuccess(result: String) {
                            if (result.isNotBlank()) {
                                Gson().fromJson(result, TaskRewardResultBean::class.java)?.let {
                                    cpaTryCommitSuc(it)
                                }
                            }
                        }
                    })
            }
        }
    }

    override fun questionAnswerSuc(data: QuestionAnswerBean) {
        when (data.submitType) {
            "1" -> {
                //答题模式
                data.submitResultData.apply {
                    if (submitResultStatus == "1") {
                        //答题正确
                        mQuestionDatas[currentQuestionPosition].questionOption[currentAnswerPosition].answerStatus = 2
                        //刷新答案的选中状态
                        getMCpaQuestionItemAdapter().notifyItemChanged(currentQuestionPosition)

                        //延迟去切换题目
                        if (getMCpaQuestionItemAdapter().isFirstDo) {
                            getMCpaQuestionItemAdapter().isFirstDo = false
                        }
                        findViewById<ViewPager2>(R.id.vp_answer)?.apply {
                            this.postDelayed(object : Runnable {
                                override fun run() {
                                    if (++currentQuestionPosition < mQuestionDatas.size) {
                                        this@CpaDetailActivity.findViewById<ViewPager2>(R.id.vp_answer).setCurrentItem(currentQuestionPosition, true)
                                    }
                                }
                            }, 250)
                        }
                    } else {
                        //答案错误
                        //修改答题错误的选中状态
                        mQuestionDatas[currentQuestionPosition].questionOption[currentAnswerPosition].answerStatus = 3
                        getMCpaQuestionItemAdapter().notifyItemChanged(currentQuestionPosition)

                        //答题错误的弹窗
                        val submitResultData = this
                        SimpleDialogUtil.create(mContext,
                            contentView = R.layout.dialog_answer_fail,
                            showBg = false)?.apply {
                            val tv_title = this.getView(com.app.miaoaiwanplus.R.id.tv_title) as TextView?
                            val tv_subtitle = this.getView(com.app.miaoaiwanplus.R.id.tv_subtitle) as TextView?
                            val bt_operate = this.getView(R.id.bt_operate) as TextView?
                            val iv_close = this.getView(com.app.miaoaiwanplus.R.id.iv_close) as ImageView?
                            tv_title?.text = submitResultData.title
                            tv_subtitle?.text = submitResultData.markWords
                            bt_operate?.text = submitResultData.btnText
                            if (submitResultData.jumpType == "0") {
                                iv_close?.visible()
                                iv_close?.setOnClickListener { dismiss() }
                            } else {
                                iv_close?.gone()
                            }
                            bt_operate?.setOnSingleClickListener(object : OnSingleClickListener {
                                override fun onSingleClick(v: View?) {
                                    dismiss()
                                }
                            })
                            this.show()
                        }
                    }
                }
            }
            "2" -> {
                //领取任务
                //验证弹窗
                data.receiveData.apply {
                    if (receivePopType == "6") {
                        val verifyCardBean =
                            VerifyCardBean(this.buttonName,
                                this.headimgUrl,
                                this.isAdvert,
                                this.nickname,
                                this.receivePopType,
                                this.recordId,
                                this.rewardNum,
                                this.rewardWay,
                                this.rewardWayText,
                                this.failMsg,
                                this.source,
                                this.subTitle,
                                this.title,
                                this.successData)
                        VerifyCheckingDialog.newInstance(verifyCardBean, object : VerifyResultListener {
                            override fun onSuccess(result: String) {
                                if (result.isNotBlank()) {
                                    Gson().fromJson(result, QuestionAnswerBean::class.java)?.let {
                                        questionAnswerSuc(it)
                                    }
                                }
                            }
                        }).show(mContext)
                        return
                    }
                    if (this.isSignInTask == "1") {
                        //如果为签到任务，得到领取成功的弹窗进行其他样式
                        SimpleDialogUtil.create(mContext,
                            contentView = R.layout.dialog_new_sign_suc,
                            showBg = false)?.apply {
                            val tv_title = this.getView(com.app.miaoaiwanplus.R.id.tv_title) as TextView?
                            val tv_content = this.getView(com.app.miaoaiwanplus.R.id.tv_content) as TextView?
                            val tv_confirm = this.getView(com.app.miaoaiwanplus.R.id.tv_confirm) as TextView?
                            val iv_close = this.getView(com.app.miaoaiwanplus.R.id.iv_close) as ImageView?
                            iv_close?.gone()
                            //设置参数
                            val signInTaskData = data.receiveData.signInTaskData
                            tv_title?.text = signInTaskData.title
                            tv_content?.text = signInTaskData.subTitle
                            tv_confirm?.text = signInTaskData.btnText
                            tv_confirm?.setOnSingleClickListener(object : OnSingleClickListener {
                                override fun onSingleClick(v: View?) {
                                    dismiss()
                                }
                            })
                            this.show()
                        }
                    } else {
                        showRewardSucDialog1(data.receiveData)
                    }
                }
            }
            else -> {
            }
        }
    }

    private var currentQuestionPosition = 0
    private var currentAnswerPosition = 0

    private var canLoadAd = false
    private var needShowInstallDialog = false
}
