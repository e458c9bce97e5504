package com.app.miaoaiwan.cpa

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.UserPref
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CpaWebviewActivity
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.common.widget.onkeylogin.BindAlipayCallback
import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.cpa.adapter.CpaRewardAdapter
import com.app.miaoaiwan.cpa.adapter.CpaStepAdapter
import com.app.miaoaiwan.cpa.adapter.QuestionItemAdapter
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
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
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.google.gson.Gson
import com.liulishuo.filedownloader.FileDownloader
import kotlinx.android.synthetic.main.activity_cpa_detail.*

class CpaDetailActivity : BaseNoTitlePhotoActivity() ,OnSingleClickListener,
    CpaDetailContract.ICpaDetailView,
    CpaStartContract.ICpaStartView,
    CpaDownloadContract.ICpaDownloadView,
    CpaInstallContract.ICpaInstallView,
    CpaOpenContract.ICpaOpenView,
    CpaRepeatContract.ICpaRepeatView,
    CpaGiveUpContract.ICpaGiveUpView,
    CpaTryCommitContract.ICpaTryCommitView,
    CpaShotCommitContract.ICpaShotCommitView,
    UploadImageContract.IUploadImageView,
    CpaTimeoutContract.ICpaTimeoutView,
    GiveUpReasonContract.IGiveUpReasonView,
    QuestionAnswerContract.IQuestionAnswerView{

    companion object {
        private var EXTRA_PROVIDE_ID = "extra_provide_id"
        private var EXTRA_RECORD_ID = "extra_record_id"

        /**
         * Both ids may be null, and the record id is read back as an empty string in that case.
         */
        fun start(context: Context, provideId: String?, recordId: String?) {
            val intent = Intent(context, CpaDetailActivity::class.java)
            intent.putExtra(EXTRA_PROVIDE_ID, provideId)
            intent.putExtra(EXTRA_RECORD_ID, recordId)
            context.startActivity(intent)
        }
    }

    override fun setContentView():Int = R.layout.activity_cpa_detail

    private var downloadId: Int = 0

    //是否在下载中
    internal var isDwonloading:Boolean = false
          //是否展示cpa过程引导
    private var mShowCpaGuide by ConfigPref(Constants.SHOW_CPA_GUIDE,"")

    //试玩时长
    private var mGameDuration by UserPref(Constants.GAME_DURATION,0L)

    // The list is typed as read-only but created as a mutable list, so it can only be filled by
    // code that holds it as MutableList.
    private val mCpaRewardDatas:List<CpaDetailBean.Task.AllRecord> by lazy {
        mutableListOf<CpaDetailBean.Task.AllRecord>()
    }
    private val mCpaRewardAdapter:CpaRewardAdapter by lazy {
        CpaRewardAdapter(mCpaRewardDatas)
    }

    //任务步骤数据
    internal val mCpaStepDatas:List<CpaDetailBean.Step> by lazy {
        // The list always begins with two fixed entries, stepType 0 and 1, before any task steps
        // are added. CpaStepAdapter is built on this same list.
        val steps = mutableListOf<CpaDetailBean.Step>()
        val introductoryStep = CpaDetailBean.Step()
        val configStep = CpaDetailBean.Step()
        introductoryStep.stepType = 0
        configStep.stepType = 1
        steps.add(introductoryStep)
        steps.add(configStep)
        steps
    }
    private val mCpaStepAdapter:CpaStepAdapter by lazy {
        CpaStepAdapter(mCpaStepDatas)
    }

    private val mQuestionDatas:List<CpaDetailBean.QAListBean> by lazy {
        mutableListOf<CpaDetailBean.QAListBean>()
    }
    private val mCpaQuestionItemAdapter: QuestionItemAdapter by lazy {
        QuestionItemAdapter(mQuestionDatas)
    }
    //试玩示范
    private var mIsShowExampleTip by ConfigPref(Constants.IS_SHOW_EXAMPLE_TIP,"")

    internal var showSlideGesture by UserPref(Constants.SLIDE_NO_AD,false)
    //任务id
    private val mRecordId:String by lazy {
        // A missing extra becomes an empty string, never null.
        intent.getStringExtra(EXTRA_RECORD_ID).orEmpty()
    }

    private val mLoadAdView: LoadAdView by lazy {
        LoadAdView(this@CpaDetailActivity)
    }
    private val mLoadAdView1: LoadAdView by lazy {
        LoadAdView(this@CpaDetailActivity)
    }
    // These are lazy so the synthetic view lookups run on first use, which must come after the
    // layout is set.
    private val listStepView: List<TextView> by lazy {
        listOf(step1_tv,step2_tv,step3_tv)
    }

    private val listStepGuideView: List<TextView> by lazy {
        listOf(step_guideicon_tv1,step_guideicon_tv2,step_guideicon_tv3,step_guideicon_tv4)
    }

    internal val mLuckDialogView: LuckDialogView by lazy {
        LuckDialogView(this@CpaDetailActivity)
    }

    private var apkDownloadUrl:String = ""

    interface TaskObserver {
        fun changeState(state: TaskOperateView.State)
        fun pause(soFarBytes: Int, totalBytes: Int)
        /**
         * The arguments come in the order total then so-far, the reverse of pause.
         */
        fun progress(smallFileTotalBytes: Int, smallFileSoFarBytes: Int)
        fun changeBtnText(buttonName:String)
    }

    private val mTaskObeservers: List<TaskObserver> by lazy {
        mutableListOf<TaskObserver>()
    }

    interface StepListener{
        fun paramChange(subStatus:Int,itemType:String,appIcon:String,packageName:String)
        fun notifyDataChange()
        fun toDesPage(position:Int)
    }

    internal val mStepListeners: List<StepListener> by lazy {
        mutableListOf<StepListener>()
    }

    private val oneKeyView: OneKeyLoginView by lazy {
        OneKeyLoginView(this@CpaDetailActivity)
    }

    interface UploadImageCallback

    enum class TaskStatus {
        START,
        DOWNLOAD,
        INSTALL,
        OPEN,
        COMMIT,
        REPEAT,
        DETAIL
    }

    // The listener works on the bean it was built with, so a newer detail result needs a new
    // listener.
    inner class TaskOperateViewListener(val cpaDetailBean: CpaDetailBean) : TaskOperateView.OperateListener {

        override fun commitTask() {
            changeStatus(TaskStatus.COMMIT)
        }

        override fun startDownload() {
            // The flag is cleared before any branch runs, so it is false even when the web page
            // path is taken.
            isDwonloading = false
            val task = cpaDetailBean.task
            val appInfo = cpaDetailBean.appInfo
            // Item types "9" and "10" skip the START state and go by appUrlType. "13" does the
            // same, while every other type passes through START before downloading.
            if (task.itemType != "9" && task.itemType != "10") {
                if (task.itemType == "13") {
                    if (task.appMarket.appUrlType == "1") {
                        changeStatus(TaskStatus.DOWNLOAD) {
                            startTaskDownload(task.appMarket.appUrl.orEmpty())
                        }
                    } else if (task.appMarket.appUrlType == "2") {
                        CpaWebviewActivity.start(mContext, task.appMarket.appUrl, "location_cpa")
                    }
                    return
                }
                changeStatus(TaskStatus.START) {
                    startTaskDownload(task.appMarket.appUrl.orEmpty())
                }
                return
            }
            // appUrlType "1" downloads the package and "2" opens the URL in a web page. Any other
            // value does nothing.
            if (task.appMarket.appUrlType == "1") {
                changeStatus(TaskStatus.DOWNLOAD) {
                    startTaskDownload(task.appMarket.appUrl.orEmpty())
                }
            } else if (task.appMarket.appUrlType == "2") {
                CpaWebviewActivity.start(mContext, task.appMarket.appUrl, "location_cpa")
            }
        }

        override fun pauseDownload() {
            // downloadId stays 0 until a download has been started.
            FileDownloader.getImpl().pause(downloadId)
            updateTaskViewState(TaskOperateView.State.PAUSE)
        }

        override fun continueDownload() {
            // Continuing starts the download again from the stored URL rather than from
            // downloadId.
            startTaskDownload(apkDownloadUrl)
        }

        override fun install() {
            installApk()
        }
    }

    private fun showRewardSucDialog1(data: QuestionAnswerBean.ReceiveData) {
        // A value of "1" shows the red packet dialog, whose result leaves the page. Any other
        // value shows the plain result dialog, whose button leads on to showMoreReward1.
        if (data.isRedPacket == "1") {
            mLuckDialogView.mResultListener = object : LuckDialogView.ResultListener {
                override fun result() {
                    back()
                }
            }
            mLuckDialogView.showRewardSucDialog(data.redPacketData, true)
        } else {
            val dialog: AlertDialog? = SimpleDialogUtil.create(mContext, null, null, null, null,
                R.layout.dialog_play_result_suc, null, false)
            val tvResultReward = dialog?.getView(R.id.tv_result_reward) as TextView?
            val btOperate = dialog?.getView(R.id.bt_operate) as TextView?
            val tvLevelDesc = dialog?.getView(R.id.tv_level_desc) as TextView?
            val ivClose = dialog?.getView(com.app.miaoaiwanplus.R.id.iv_close) as ImageView?
            val tvReward = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_reward) as TextView?
            val flExtend = dialog?.getView(R.id.fl_extend) as ViewGroup?
            val tvTip = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_tip) as TextView?
            val tvDescMoney = dialog?.getView(R.id.tv_desc_money) as TextView?
            ivClose?.gone()
            tvTip?.gone()
            tvResultReward?.text = data.taskPrice
            tvLevelDesc?.gone()
            try {
                if (data.afterExpandRewardMoney.isNotBlank() && data.afterExpandRewardMoney.toDouble() > 0) {
                    flExtend?.visible()
                    tvReward?.text = data.afterExpandRewardMoney
                    if (tvDescMoney != null) {
                        try {
                            // The second amount label is filled 500 ms later, while the first one
                            // is set at once. If posting throws, the text is set straight away
                            // instead.
                            tvDescMoney.postDelayed({
                                tvDescMoney.text = data.afterExpandRewardMoney
                            }, 500L)
                        } catch (e: Exception) {
                            tvDescMoney.text = data.afterExpandRewardMoney
                        }
                    }
                } else {
                    flExtend?.gone()
                }
            } catch (e: Exception) {
                flExtend?.gone()
            }
            btOperate?.text = data.btnText
            btOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(view: View?) {
                    dialog?.dismiss()
                    showMoreReward1(data)
                }
            })
            ivClose?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(view: View?) {
                    dialog?.dismiss()
                }
            })
            dialog?.show()
        }
    }

    internal fun showMoreReward1(data: QuestionAnswerBean.ReceiveData) {
        // Every way this dialog closes (the button, the reward-step row, or any other dismissal)
        // runs this listener, so closing it always jumps via ThirdGameUtil with data.jumpType and
        // then leaves the page.
        val dialog: AlertDialog? = SimpleDialogUtil.create(mContext, null, null, null, null,
            R.layout.dialog_cpa_reward_next_suc, DialogInterface.OnDismissListener {
                ThirdGameUtil.jumpToSdk(mContext, data.jumpType)
                back()
            })
        dialog?.apply {
            val btOperate = getView(R.id.bt_operate) as TextView?
            val tvExtraInfo = getView(R.id.tv_extra_info) as TextView?
            val tvFooter = getView(R.id.tv_footer) as TextView?
            val ivClose = getView(com.app.miaoaiwanplus.R.id.iv_close) as ImageView?
            val tvResultReward = getView(R.id.tv_result_reward) as TextView?
            val llRewardStep = getView(R.id.ll_reward_step) as ViewGroup?
            val tvBottomTitle = getView(R.id.tv_bottom_title) as TextView?
            if (!TextUtils.isEmpty(data.remark) && tvBottomTitle != null) {
                tvBottomTitle.text = data.remark.toHtml()
            }
            tvResultReward?.text = data.tomorrowRewardMoney
            tvExtraInfo?.text = data.carveUpText
            if (!TextUtils.isEmpty(data.redFootRemark) && tvFooter != null) {
                tvFooter.text = data.redFootRemark
            }
            if (!TextUtils.isEmpty(data.redButtonName) && btOperate != null) {
                btOperate.text = data.redButtonName
            }
            ivClose?.gone()
            btOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(view: View?) {
                    dismiss()
                }
            })
            llRewardStep?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(view: View?) {
                    dismiss()
                }
            })
            show()
        }
    }

    override fun questionAnswerFail(code: Int?, message: String?) {
        // Only code 112011 opens the task directly. A null code or any other code goes to the
        // verification flow, and its result is handled as if the answer call had succeeded.
        if (code == null || code != 112011) {
            oneKeyView.judgeTypeVertify(code, message,
                BindPhoneCallback { },
                BindAlipayCallback { },
                object : VerifyResultListener {
                    override fun onSuccess(result: String) {
                        // A blank result is ignored. Otherwise the JSON is parsed into a
                        // QuestionAnswerBean and passed to questionAnswerSuc, which finishes the
                        // flow the failed call left open.
                        if (result.isNotBlank()) {
                            val bean = Gson().fromJson(result, QuestionAnswerBean::class.java)
                            if (bean != null) {
                                questionAnswerSuc(bean)
                            }
                        }
                    }
                })
        } else {
            toDirectOpen()
        }
    }

    override fun cpaTimeoutSuc() {}

}
