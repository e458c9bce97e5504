package com.app.miaoaiwan.dpa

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
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CpaWebviewActivity
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.cpa.adapter.CpaRewardAdapter
import com.app.miaoaiwan.cpa.adapter.QuestionItemAdapter
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.dpa.adapter.DpaStepAdapter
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
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.toHtml
import com.liulishuo.filedownloader.FileDownloader

class DpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
    DpaDetailContract.ICpaDetailView,
    DpaStartContract.ICpaStartView,
    DpaDownloadContract.ICpaDownloadView,
    DpaDownloadFinishContract.ICpaDownloadFinishView,
    DpaInstallContract.ICpaInstallView,
    DpaOpenContract.ICpaOpenView,
    DpaRepeatContract.ICpaRepeatView,
    DpaGiveUpContract.ICpaGiveUpView,
    DpaTryCommitContract.ICpaTryCommitView,
    DpaShotCommitContract.ICpaShotCommitView,
    UploadImageContract.IUploadImageView,
    DpaTimeoutContract.ICpaTimeoutView,
    DpaGiveUpReasonContract.IGiveUpReasonView,
    DpaQuestionAnswerContract.IQuestionAnswerView {
    override fun cpaTimeoutSuc() {
    }

    override fun setContentView(): Int = R.layout.activity_dpa_detail

    private fun showMoreReward1(data: QuestionAnswerBean.ReceiveData) {
        // Every dismissal runs this listener, whichever view closes the dialog, so each path ends
        // by jumping with data.jumpType and then leaving this page.
        val dialog = SimpleDialogUtil.create(mContext, null, null, null, null, R.layout.dialog_cpa_reward_next_suc, dismissListener = object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialogInterface: DialogInterface?) {
                ThirdGameUtil.jumpToSdk(mContext, data.jumpType)
                back()
            }
        })
        dialog?.let {
            val bt_operate = it.getView(R.id.bt_operate) as TextView?
            val tv_extra_info = it.getView(R.id.tv_extra_info) as TextView?
            val tv_footer = it.getView(R.id.tv_footer) as TextView?
            //关闭按钮
            val iv_close = it.getView(com.app.miaoaiwanplus.R.id.iv_close) as ImageView?
            //次日奖励提示语
            val tv_result_reward = it.getView(R.id.tv_result_reward) as TextView?
            val ll_reward_step = it.getView(R.id.ll_reward_step) as ViewGroup?
            val tv_bottom_title = it.getView(R.id.tv_bottom_title) as TextView?
            if (!TextUtils.isEmpty(data.remark) && tv_bottom_title != null) {
                tv_bottom_title.text = data.remark.toHtml()
            }
            // These two are set even when the values are empty, unlike the footer and button text
            // below, which keep their layout defaults.
            tv_result_reward?.text = data.tomorrowRewardMoney
            tv_extra_info?.text = data.carveUpText
            if (!TextUtils.isEmpty(data.redFootRemark) && tv_footer != null) {
                tv_footer.text = data.redFootRemark
            }
            if (!TextUtils.isEmpty(data.redButtonName) && bt_operate != null) {
                bt_operate.text = data.redButtonName
            }
            // With the close icon hidden, the operate button and the reward step area are the
            // dialog's own ways out, and both lead into the dismiss listener.
            iv_close?.gone()
            // closing the dialog runs the dismiss listener, which jumps on and leaves the page
            bt_operate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    it.dismiss()
                }
            })
            ll_reward_step?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    it.dismiss()
                }
            })
            it?.show()
        }
    }

    private var isDwonloading = false

    override fun questionAnswerFail(code: Int?, message: String?) {
        // Only code 112011 switches to opening the app directly; any other failure, or a null
        // code, is ignored here.
        if (code != null && code == 112011) {
            toDirectOpen()
        }
    }

    private var mShowCpaGuide by ConfigPref(Constants.SHOW_CPA_GUIDE, "")
    private var mGameDuration by UserPref(Constants.GAME_DURATION, 0L)
    private var mIsShowExampleTip by ConfigPref(SharePreferenceContract.MAIN_SHOW_EXAMPLE_TIP, "")
    private var showSlideGesture by UserPref(SharePreferenceContract.SHOW_TASK_DETAIL_SLIDE_GESTURE, false)
    private var downloadId: Int = 0
    private val mLoadAdView by lazy { findViewById<LoadAdView>(R.id.loading_view) }

    private val mLuckDialogView by lazy {
        findViewById<LuckDialogView>(R.id.luck_dialog)
    }

    /**
     * Each adapter holds the same list instance declared beside it, so changes to that list show
     * up in the adapter.
     */
    private val mCpaRewardDatas by lazy { mutableListOf<CpaDetailBean.Task.AllRecord>() }
    private val mCpaRewardAdapter by lazy { CpaRewardAdapter(mContext, mCpaRewardDatas) }
    private val mCpaStepDatas by lazy { mutableListOf<CpaDetailBean.Step>() }
    private val mCpaStepAdapter by lazy { DpaStepAdapter(mContext, mCpaStepDatas) }
    private val mQuestionDatas by lazy { mutableListOf<CpaDetailBean.QAListBean>() }
    private val mCpaQuestionItemAdapter by lazy { QuestionItemAdapter(mContext, mQuestionDatas) }
    /**
     * Both extras are read once on first use; they are null when the activity was started without
     * them.
     */
    private val mPackageName by lazy { intent.getStringExtra(EXTRA_PROVIDE_ID) }
    private val mTaskId by lazy { intent.getStringExtra(EXTRA_RECORD_ID) }
    private val listStepView by lazy { mutableListOf<TextView>() }
    private val listStepGuideView by lazy { mutableListOf<TextView>() }
    private var apkDownloadUrl: String = ""
    private val mTaskObeservers by lazy { mutableListOf<TaskObserver>() }
    private val mStepListeners by lazy { mutableListOf<StepListener>() }

    interface UploadImageCallback

    inner class TaskOperateViewListener(val cpaDetailBean: CpaDetailBean) : TaskOperateViewDpa.OperateListener {
        override fun commitTask() {
            changeStatus(TaskStatus.COMMIT)
        }

        override fun startDownload() {
            isDwonloading = false
            val task = cpaDetailBean.task
            val appInfo = cpaDetailBean.appInfo
            // Item types 9, 10 and 13 behave alike: appUrlType "1" downloads the APK from the
            // market URL under DOWNLOAD status, "2" opens that URL in a web page with no status
            // change, and any other value does nothing.
            if (task.itemType == "9" || task.itemType == "10") {
                if (task.appMarket.appUrlType == "1") {
                    changeStatus(TaskStatus.DOWNLOAD) {
                        // The URL is kept in a field so continueDownload can restart the same file
                        // after a pause.
                        apkDownloadUrl = task.appMarket.appUrl
                        startTaskDownload(apkDownloadUrl)
                    }
                } else if (task.appMarket.appUrlType == "2") {
                    CpaWebviewActivity.start(mContext, task.appMarket.appUrl, "location_cpa")
                }
            } else if (task.itemType == "13") {
                if (task.appMarket.appUrlType == "1") {
                    changeStatus(TaskStatus.DOWNLOAD) {
                        apkDownloadUrl = task.appMarket.appUrl
                        startTaskDownload(apkDownloadUrl)
                    }
                } else if (task.appMarket.appUrlType == "2") {
                    CpaWebviewActivity.start(mContext, task.appMarket.appUrl, "location_cpa")
                }
            } else {
                // All other item types use START status and download from appInfo.downloadUrl
                // instead of the market URL.
                changeStatus(TaskStatus.START) {
                    apkDownloadUrl = appInfo.downloadUrl
                    startTaskDownload(apkDownloadUrl)
                }
            }
        }

        override fun pauseDownload() {
            // The pause targets the last stored downloadId, and the view is set to PAUSE whatever
            // the downloader does.
            FileDownloader.getImpl().pause(downloadId)
            updateTaskViewState(TaskOperateViewDpa.State.PAUSE)
        }

        override fun continueDownload() {
            // Resumes with the URL saved by startDownload; before that callback has run it is
            // still the empty string.
            startTaskDownload(apkDownloadUrl)
        }

        override fun install() {
            installApk()
        }
    }

    enum class TaskStatus {
        START,
        DOWNLOAD,
        DOWNLOAD_FINISH,
        INSTALL,
        OPEN,
        COMMIT,
        REPEAT,
        DETAIL
    }

    interface StepListener {
        fun notifyDataChange()

        fun paramChange(subStatus: Int, itemType: String, appIcon: String, packageName: String)

        fun toDesPage(position: Int)
    }

    interface TaskObserver {
        fun changeBtnText(buttonName: String)

        fun changeState(state: TaskOperateViewDpa.State)

        /**
         * Arguments here are so-far then total.
         */
        fun pause(soFarBytes: Int, totalBytes: Int)

        /**
         * Note the reversed order: total bytes come first, then bytes so far.
         */
        fun progress(smallFileTotalBytes: Int, smallFileSoFarBytes: Int)
    }

    companion object {
        private var EXTRA_PROVIDE_ID = "extra_provide_id"
        private var EXTRA_RECORD_ID = "extra_record_id"

        /**
         * packageName is passed under EXTRA_PROVIDE_ID and taskId under EXTRA_RECORD_ID, matching
         * how mPackageName and mTaskId read them back.
         */
        fun start(context: Context, packageName: String?, taskId: String?) {
            val intent = Intent(context, DpaDetailActivity::class.java)
            intent.putExtra(EXTRA_PROVIDE_ID, packageName)
            intent.putExtra(EXTRA_RECORD_ID, taskId)
            context.startActivity(intent)
        }
    }
}
