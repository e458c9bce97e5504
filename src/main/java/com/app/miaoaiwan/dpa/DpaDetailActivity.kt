/*
 * Drives the detail screen for one task. It fetches the task detail, shows app info, rewards, and
 * either the task steps or a question pager, then takes the user through start, download, install,
 * open, commit, give-up and timeout. Task-step reports go through changeStatus, which calls a
 * presenter only when subStatus, onday and itemType require it; otherwise it runs the passed block
 * at once, so callers can chain actions such as START followed by a download. cpaDetailSuc stores
 * each detail response in mData and then runs updateUI, initGuidePage and checkTaskStart in that
 * order, so auto-download and button state wait until the guide overlay is dismissed. Button
 * states and download progress go to every registered TaskObserver, and step pages register as
 * StepListener to receive uploads, parameter changes and jumps to an unfinished step.
 */
package com.app.miaoaiwan.dpa

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.StringUtil
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_config.util.TimeUtil
import cn.obsarix.common_config.util.UserPref
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_sdk.takephoto.model.TResult
import cn.obsarix.common_ui.adapter.MultiTypeSupport
import cn.obsarix.common_ui.adapter.OnItemClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.common.activity.CpaWebviewActivity
import com.app.miaoaiwan.common.ad.view.MaxHeightFrameLayout
import com.app.miaoaiwan.common.adapter.GiveUpCauseAdapter
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.dialog.TakePhotoDialog
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.mvp.presenter.UploadImagePresenter
import com.app.miaoaiwan.common.widget.CountTimeTextView
import com.app.miaoaiwan.common.widget.DpaIndicatorView
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.common.widget.StatictisServiceView
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.common.widget.TitleViewDpa
import com.app.miaoaiwan.cpa.adapter.CpaCommitStepTipAdapter
import com.app.miaoaiwan.cpa.adapter.CpaDetailPicAdapter
import com.app.miaoaiwan.cpa.adapter.CpaRewardAdapter
import com.app.miaoaiwan.cpa.adapter.CpaStepAdapter
import com.app.miaoaiwan.cpa.adapter.QuestionItemAdapter
import com.app.miaoaiwan.cpa.bean.CommitTaskBean
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.cpa.bean.SignInTaskData
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.cpa.event.TaskDurationEvent
import com.app.miaoaiwan.cpa.event.UrlDownloadEvent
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
import com.app.miaoaiwan.dpa.mvp.presenter.DpaDetailPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaDownloadFinishPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaDownloadPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaGiveUpPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaGiveUpReasonPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaInstallPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaOpenPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaQuestionAnswerPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaRepeatPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaShotCommitPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaStartPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaTimeoutPresenter
import com.app.miaoaiwan.dpa.mvp.presenter.DpaTryCommitPresenter
import com.app.miaoaiwan.hall.bean.CpaTaskUploadBean
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.ApkFileUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.DeviceInfoUtil
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.copyToClipboard1
import com.app.miaoaiwan.util.dp
import com.app.miaoaiwan.util.getDp
import com.app.miaoaiwan.util.getListInfo
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.isApkInstalledForASO
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.openMiniProgram
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.app.updater.util.AppUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import kotlinx.android.synthetic.main.activity_dpa_detail.*

/**
 *
 * 注释：Dpa-详情页
 *
 * One screen implements the view side of every step contract, from start, download and install
 * through commit, give-up and timeout.
 */
class DpaDetailActivity : BaseNoTitlePhotoActivity(), DpaDetailContract.ICpaDetailView, DpaStartContract.ICpaStartView,
    DpaDownloadContract.ICpaDownloadView, DpaDownloadFinishContract.ICpaDownloadFinishView,
    DpaInstallContract.ICpaInstallView, DpaOpenContract.ICpaOpenView, DpaRepeatContract.ICpaRepeatView, OnSingleClickListener,
    DpaGiveUpContract.ICpaGiveUpView, DpaTryCommitContract.ICpaTryCommitView, DpaShotCommitContract.ICpaShotCommitView,
    UploadImageContract.IUploadImageView,DpaTimeoutContract.ICpaTimeoutView,DpaGiveUpReasonContract.IGiveUpReasonView,
    DpaQuestionAnswerContract.IQuestionAnswerView   {
    // Marker type with no members. openGallery accepts an optional instance and keeps it in
    // mUploadImageCallback while a picture pick is in progress.
    interface UploadImageCallback
    companion object {

        /**
         * Intent extra keys. start writes the package name under EXTRA_PROVIDE_ID and the task id
         * under EXTRA_RECORD_ID. mPackageName and mTaskId read them back lazily on first use.
         */
        private const val EXTRA_PROVIDE_ID = "extra_provide_id"
        private const val EXTRA_RECORD_ID = "extra_record_id"

        /**
         * Either argument may be null. Whatever is passed is forwarded unchanged to every
         * cpaDetail and cpaStart request this screen makes.
         */
        fun start(context: Context, packageName: String?, taskId: String?) {
            val intent = Intent(context, DpaDetailActivity::class.java)
            intent.putExtra(EXTRA_PROVIDE_ID, packageName)
            intent.putExtra(EXTRA_RECORD_ID, taskId)
            context.startActivity(intent)
        }
    }




    // Every field marked @InjectPresenter is lateinit. Touching one before injection has happened
    // throws UninitializedPropertyAccessException, so none of them may be used before the screen
    // is set up.
    @InjectPresenter
    private lateinit var mCpaDetailPresenter: DpaDetailPresenter

    @InjectPresenter
    private lateinit var mCpaStartPresenter: DpaStartPresenter

    @InjectPresenter
    private lateinit var mCpaDownloadPresenter: DpaDownloadPresenter

    @InjectPresenter
    internal lateinit var mCpaDownloadFinishPresenter: DpaDownloadFinishPresenter

    @InjectPresenter
    private lateinit var mCpaInstallPresenter: DpaInstallPresenter

    @InjectPresenter
    internal lateinit var mCpaOpenPresenter: DpaOpenPresenter

    @InjectPresenter
    private lateinit var mCpaRepeatPresenter: DpaRepeatPresenter

    @InjectPresenter
    private lateinit var mCpaGiveUpPresenter: DpaGiveUpPresenter

    @InjectPresenter
    private lateinit var mCpaTryCommitPresenter: DpaTryCommitPresenter

    @InjectPresenter
    private lateinit var mCpaShotCommitPresenter: DpaShotCommitPresenter

    @InjectPresenter
    internal lateinit var mCpaTimeoutPresenter: DpaTimeoutPresenter

    @InjectPresenter
    private lateinit var mGiveUpReasonPresenter: DpaGiveUpReasonPresenter

    @InjectPresenter
    private lateinit var mQuestionAnswerPresenter: DpaQuestionAnswerPresenter

    var isGoneing =false
    // Set when checkTaskStart starts an automatic download and cleared when a download completes
    // or when the operate view calls startDownload. This keeps repeated detail refreshes, one per
    // onStart, from starting a second automatic download of the same file.
    var isDwonloading = false
    // Shared guard for the timeout dialog and the invalid-task dialog, so at most one of them is
    // on screen. The timeout dialog clears it on dismiss; the invalid dialog clears it only when
    // its button is tapped.
    var hasDialog = false
    var hasDrag = false
    var currentSlidePositon = 0
    // Latest detail response, replaced by cpaDetailSuc on every fetch. changeStatus returns
    // without running its block while this or its task is null.
    var mData: CpaDetailBean? = null
    // Id from FileDownloader for the most recent download. It stays 0 until a download is created;
    // pauseDownload and onDestroy both pause by this id.
    private var downloadId = 0
    // Set to true just before checkTaskStart starts a download on its own, as opposed to one the
    // user asked for through the operate view.
    private var isAutoDownloadTask = false
    // The open step-card dialog, or null. The dialog's dismiss listener resets it, so a non-null
    // value means the card is currently showing.
    internal var cpaCardDialog: AlertDialog? = null
    // Becomes true on a refresh when any step needs an upload (stepOptType "1") or typed input
    // ("5"). updateUI never sets it back to false.
    private var isComitTask = false
    // Limits the guide overlay to once per activity instance, even though every refresh calls
    // initGuidePage.
    private var hasShowGuidePage: Boolean = false
    // Copied from the autoOpen argument of showCpaCardDialog each time the card opens. The
    // extra-operate button passes true.
    var cardAutoLaunchApp: Boolean = false
    var needShowInstallTip: Boolean = false
    var needSlide: Boolean = false
    // Set to true when a download finishes and installApk is about to be called.
    private var needShowInstallDialog = false
    // True while tv_entrance is changing width. changStatus ignores any call made during that
    // time, so a shrink request made mid-expansion is dropped.
    private var isAnimating = false
    // Question and option indexes of the last submitted answer. questionAnswerSuc uses them to
    // mark the right option and to move to the next page.
    private var currentQuestionPosition = 0
    private var currentAnswerPosition = 0


    // True while tv_entrance is expanded to its wide 70dp size. It decides whether a tap opens the
    // earn page or expands the button, and whether scrolling or the timer shrinks it.
    private var fullEntrance = false




    // Preference holding the date string of the last day the guide overlay was shown, or blank if
    // it has never been shown. initGuidePage compares it with today's string.
    private var mShowCpaGuide: String by ConfigPref(Constants.SHOW_CPA_GUIDE, "")




    // Persisted play time in seconds. cpaDetailSuc copies it into Constants.gamePlayDuration so
    // the value used by COMMIT survives process restarts, and resets both to 0 when the task's
    // subStatus is 0.
    private var mGameDuration: Long by UserPref(Constants.GAME_DURATION, 0L)


    //操作任务的监听器
    private var mTaskOperateViewListener: TaskOperateViewListener? = null
    // Created once by initStatictis from the first detail response. launchApp and launchAppBySEO
    // require canStartService() to be true before opening anything, and onDestroy drops the
    // reference.
    private var mStatictisServiceView: StatictisServiceView? = null

    // Reward records shown by mCpaRewardAdapter. The same adapter, and so the same list, is
    // attached to both rv_reward and the guide's rv_reward_guide, so one clear and addAll in
    // updateUI updates both.
    private val mCpaRewardDatas by lazy { mutableListOf<CpaDetailBean.Task.AllRecord>() }
    private val mCpaRewardAdapter: CpaRewardAdapter by lazy {
        CpaRewardAdapter(
            mContext,
            mCpaRewardDatas,
            object : MultiTypeSupport<CpaDetailBean.Task.AllRecord> {
                // Every reward record uses the same row layout, whatever its position.
                override fun getLayoutId(item: CpaDetailBean.Task.AllRecord, position: Int): Int =
                    R.layout.item_cpa_reward
            }
        )
    }

    // Working copy of the task steps. updateUI refills it on each refresh after carrying over
    // userUpData by stepId, uploadImgSucess writes image paths into it by index, the card and
    // guide adapters display it, and COMMIT reads it to build the upload list.
    internal val mCpaStepDatas by lazy { mutableListOf<CpaDetailBean.Step>() }
    private val mCpaStepAdapter by lazy(CpaStepAdapterFactory(this))

    // Flag given to openGallery and sent with the upload. uploadImgSucess parses it back with
    // toInt() as an index into mCpaStepDatas, so a result lands on a step only when the flag is
    // that step's index as text, for example "2" for the third step.
    private var mSelectPiclFlag = ""
    // Path of the APK downloaded in this activity instance. It is blank until a download completes
    // and is cleared when a new one starts. checkTaskStart and installApk check it to offer
    // INSTALL instead of downloading again.
    var resultFilePath = ""

    private var mUploadImageCallback: UploadImageCallback? = null

    @InjectPresenter
    private lateinit var mUploadImagePresenter: UploadImagePresenter

    // Question pages for question tasks (taskType "4"). updateUI refills the list from QAList, and
    // questionAnswerSuc marks options in it by currentQuestionPosition and currentAnswerPosition.
    private val mQuestionDatas by lazy { mutableListOf<CpaDetailBean.QAListBean>() }
    private val mCpaQuestionItemAdapter: QuestionItemAdapter by lazy {
        QuestionItemAdapter(
            mContext,
            mQuestionDatas
        )
    }


    // Starts true and is not changed in this class, so the card dialog always runs the slide-tip
    // animation before showSlideGesture decides whether the tip stays visible.
    private var isShowdialogSlideTip: Boolean = true



    // Preference set to "1" once the task's subStatus is above 3 and not 13, and back to "0"
    // otherwise, on every updateUI.
    private var mIsShowExampleTip: String by ConfigPref(Constants.IS_SHOW_EXAMPLE_TIP, "0")


  

    // User preference, default true. When false, the swipe hint in the step-card dialog is hidden
    // after its animation has been set up.
    var showSlideGesture: Boolean by UserPref(Constants.SHOW_SLIDE_GESTURE,true)


 
    /**应用包名 */
 
    private val mPackageName: String? by lazy {
        // Read lazily so the intent is not touched before the activity has one. It is null when
        // the extra is absent.
        intent.getStringExtra(EXTRA_PROVIDE_ID)
    }
    private val mTaskId: String? by lazy { intent.getStringExtra(EXTRA_RECORD_ID) }
    // Handler created with the no-argument constructor, so it uses the looper of the creating
    // thread, here the main thread. Its only message shrinks the entrance button, and only if the
    // button is still expanded.
    private var mEventHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == ICON_SHRINK_MESSAGE) {
                if (fullEntrance) {
                    changStatus(false)
                }
            }
        }
    }
    // The shrink message is what. The shrink delay is 5000 ms after each expansion finishes.
    private val ICON_SHRINK_MESSAGE = 1000
    private val ICON_SHRINK_TIME: Long = 5000

    // Created on first use, which happens only when a detail response has isAdvert "1".
    private val mLoadAdView: LoadAdView by lazy { LoadAdView(this) }

    // Set from isShowStep on each detail response and cleared when the step card opens.
    var needShowExtraOperate: Boolean = true
    var isRestData: Boolean = true

    // The three fixed header step labels. updateUI fills them from stepShow by index; entries past
    // the third are not shown.
    private val listStepView by lazy {
        mutableListOf<TextView>(
            findViewById(R.id.tv_step1),
            findViewById(R.id.tv_step2),
            findViewById(R.id.tv_step3)
        )
    }

    // Same three-label scheme for the guide overlay's copy of the header.
    private val listStepGuideView by lazy {
        mutableListOf<TextView>(
            findViewById(R.id.tv_step1_guide),
            findViewById(R.id.tv_step2_guide),
            findViewById(R.id.tv_step3_guide)
        )
    }

    /**
     * 幸运抽奖
     */
    internal val mLuckDialogView: LuckDialogView by lazy { LuckDialogView(this) }

    /**
     * 下载路径
     */
    var apkDownloadUrl: String = ""

    // Receives every updateTaskViewState broadcast and all download progress and pause callbacks.
    // Registration ignores nulls and duplicates.
    private val mTaskObeservers by lazy { mutableListOf<TaskObserver>() }
    internal val mStepListeners by lazy { mutableListOf<StepListener>() }



    // Cancelled when the step card opens and in onDestroy. mAnimatorSet2 is cancelled only in
    // onDestroy.
    var mAnimatorSet = AnimatorSet()
    private var mAnimatorSet2 = AnimatorSet()





    interface EventHandler

    // Starts an image pick for a step. The result comes back later through takeSuccess, which
    // uploads the picked files.
    fun openGallery(
        flag: String,
        count: Int,
        uploadImageCallback: UploadImageCallback? = null
    ) {
        // Kept for the asynchronous pick result. A second call before the first pick returns
        // overwrites both values, so the upload is tagged with the latest flag.
        mSelectPiclFlag = flag
        mUploadImageCallback = uploadImageCallback
        val dialog = TakePhotoDialog.newInsatance()
        dialog.setTakePhoto(takePhoto, false, count)
        dialog.show(mContext)
    }

    // Wires adapters and listeners once. Because fullEntrance starts false, the entrance button is
    // always expanded here, and the expansion's end callback schedules the automatic shrink.
    override fun initContent() {
        initRecycleViews()
        initListener()
        if (!fullEntrance) {
            changStatus(true)
        }
    }

    // Refreshing in onStart rather than once at creation reloads the detail every time the user
    // comes back from the launched app, installer or store. This is how newly opened or installed
    // states are picked up.
    override fun onStart() {
        super.onStart()
        requestData()
    }

    override fun requestData() {
        // Both arguments come from the launch intent and may be null. Unlike the DETAIL branch of
        // changeStatus, no observer is passed here.
        mCpaDetailPresenter.cpaDetail(mPackageName, mTaskId)
        // Give-up reasons are cached in Constants. They are requested only when nothing is cached
        // or the cached list is empty, so they are usually fetched once per process.
        val giveUpSdkReasonBean = Constants.giveUpSdkReasonBean
        if (giveUpSdkReasonBean == null || giveUpSdkReasonBean.giveUpReason.isNullOrEmpty()) {
            mGiveUpReasonPresenter.giveUpReason()
        }
    }

    private fun initListener(): Unit {
        // Observing with this activity as lifecycle owner ties the subscription to the screen, so
        // it does not outlive it.
        LiveEventBus.get(TaskDurationEvent::class.java).observe(this,
            Observer<TaskDurationEvent> { event ->
                logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：体验记录时长：${event.durationTime}秒")
                // Keeps both stores in step. Constants.gamePlayDuration is what COMMIT reads;
                // mGameDuration persists the value so cpaDetailSuc can restore it after a restart.
                Constants.gamePlayDuration = event.durationTime
                mGameDuration=event.durationTime
            }
        )
        LiveEventBus.get(UrlDownloadEvent::class.java).observe(this, InitListenerObserver(this))
        findViewById<TitleViewDpa>(R.id.titleView).titleListner = TitleClickListener(this)
        findViewById<TextView>(R.id.tv_check_detail).setOnSingleClickListener(this)
        findViewById<FrameLayout>(R.id.fl_tip).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_bubble_tip2).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_extra_operate).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_continue_play).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_entrance).setOnSingleClickListener(this)
        // View.setOnScrollChangeListener exists only from API 23. Below that, the expanded
        // entrance shrinks only through the 5000 ms timer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<NestedScrollView>(R.id.nestedScrollView)?.setOnScrollChangeListener(
                View.OnScrollChangeListener { _, _, _, _, _ ->
                    if (fullEntrance)
                        changStatus(false)
                }
            )
        }
    }

    internal fun showGiveUpDialog() {
        // Builds the give-up dialog from the reasons cached in Constants. Tapping a row toggles
        // its isSelect flag, and confirming sends the first selected reason, in list order, to the
        // give-up presenter.
        val dialog = SimpleDialogUtil.create(mContext, null, null, null, null, R.layout.dialog_cpa_give_up, null, false)
        val etContent = dialog?.getView(com.app.miaoaiwanplus.R.id.et_content) as EditText?
        val btSure = dialog?.getView(R.id.bt_operate1) as TextView?
        val rlInput = dialog?.getView(R.id.fl_reason) as ViewGroup?
        val btCancel = dialog?.getView(R.id.bt_operate2) as TextView?
        val tv_tip1 = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_tip) as TextView?
        val rvCause = dialog?.getView(R.id.rv_cause) as RecyclerView?
        //放弃任务提示标题
        tv_tip1?.text = Constants.giveUpSdkReasonBean?.remark
        // Falls back to an empty list when the cache is empty. The dialog then shows no rows, and
        // confirming only shows the "choose a reason" toast.
        val giveUpList: List<GiveUpReasonBean.GiveUpReason> =
            Constants.giveUpSdkReasonBean?.giveUpReason ?: emptyList()

        val giveUpCauseAdapter = GiveUpCauseAdapter(mContext, giveUpList).apply {
            setMItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Only the last row reveals the free-text box. Tapping any other row hides the
                    // box again.
                    if (position != giveUpList.size - 1) {
                        rlInput?.visibility = View.GONE
                    } else {
                        rlInput?.visibility = View.VISIBLE
                    }

                    // Toggling, rather than single choice, allows several rows to be selected.
                    // Only selectList[0] is sent on confirm.
                    giveUpList[position].isSelect = !giveUpList[position].isSelect
                    notifyDataSetChanged()
                }
            })
        }
        rvCause?.adapter = giveUpCauseAdapter
        btSure?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                val selectList: List<GiveUpReasonBean.GiveUpReason> = giveUpList.filter {
                    it.isSelect
                }
                if (selectList.isEmpty()) {
                    showToast("请选择放弃原因")
                } else {
                    val giveUpId = selectList[0].giveUpId
                    // Reason id "5" needs the typed text. It must be at least 5 characters after
                    // trimming; for example, "  abc  " trims to 3 characters and is rejected,
                    // which keeps the dialog open.
                    if (giveUpId == "5") {
                        val content = etContent?.text?.trim()
                        if (content.isNullOrBlank() || content.length < 5) {
                            showToast(("请填写5个字以上的放弃理由"))
                            return
                        }
                        // The dialog closes before the request is sent. The result arrives through
                        // cpaGiveUpSuc, which shows the success dialog.
                        dialog?.dismiss()
                        mCpaGiveUpPresenter.cpaGiveUp(mData?.task?.recordId, content.toString(),giveUpId)
                        // The reason objects live in the shared Constants cache. Clearing their
                        // isSelect flags keeps them from appearing pre-selected the next time the
                        // dialog opens.
                        giveUpList.filter {
                            it.isSelect
                        }.forEach {
                            it.isSelect = false
                        }
                    } else {
                        dialog?.dismiss()
                        // Reasons other than "5" are sent with empty text.
                        mCpaGiveUpPresenter.cpaGiveUp(mData?.task?.recordId, "",giveUpId)
                        giveUpList.filter {
                            it.isSelect
                        }.forEach {
                            it.isSelect = false
                        }
                    }

                }


            }

        })

        btCancel?.setOnSingleClickListener(GiveUpConfirmClickListener(dialog, giveUpList))
        dialog?.show()
    }


    private fun showGiveUpSucDialog() {
        // Shown after a successful give-up. It cannot be closed by an outside tap, and its only
        // button closes the dialog and leaves the page.
        SimpleDialogUtil.create(
                mContext
                , layoutRes = R.layout.dialog_cpa_give_up_suc
                , canceledOnTouchOutside = false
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

    // Opens the task's own app for play time. The open is allowed only when the stats view permits
    // a service start; the START report is sent first when needed, and OPEN is reported once the
    // app has been launched.
    fun launchApp() {
        // The stats view is created in cpaDetailSuc, so this call expects at least one detail
        // response to have arrived.
        val needData = mStatictisServiceView?.canStartService()!!
        if (needData) {
            val task = mData?.task
            val appInfo = mData?.appInfo
            if (task != null && appInfo != null) {
                // changeStatus(START) reports the start only when subStatus is 0. Otherwise the
                // block runs at once.
                changeStatus(TaskStatus.START) {
                    val intent = mContext.packageManager.getLaunchIntentForPackage(
                            appInfo.packageName
                    )

                    // No launch intent means the package is missing or has no launcher activity.
                    // The page reloads so the buttons can fall back to download or install.
                    if (intent == null) {
                        showToast("未安装应用${appInfo.appName}，请重新下载应用")
                        requestData()
                        logprocess("cpa流程：应用未安装，刷新页面")
                    } else {
                        mContext.startActivity(intent)
                        // Reported after startActivity, so the OPEN step reaches the server even
                        // though the user is already in the other app.
                        changeStatus(TaskStatus.OPEN)
                        logprocess("cpa流程：用户打开app，体验总时长为${task.needDuration}秒")
                        // The play-time hint is skipped for question tasks (taskType "4") and for
                        // item types "9" and "10".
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

    // If the task app is installed, it is opened and OPEN is reported. Otherwise the market app
    // named in appMarket is opened, and nothing is reported beyond START. Unlike launchApp, this
    // path does not check the stats view.
    private fun launchAppByAppStore() {
        val task = mData?.task
        val appInfo = mData?.appInfo
        if (task != null && appInfo != null) {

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
                    // appPackageName may list two market packages separated by a comma. For "a,b",
                    // package a is tried first and b only when a has no launch intent; entries
                    // after the second are ignored.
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

                    // Neither market package has a launch intent, so the user is told and the page
                    // reloads.
                    if (intent == null) {
                        showToast("未安装应用商店，请重新下载应用")
                        requestData()
                        logprocess("ASO流程：应用未安装，刷新页面")
                    } else {
                        mContext.startActivity(intent)
                    }
                }

            }
        }
    }

    internal fun launchAppBySEO() {
        // Same permission gate as launchApp, but the app opened is the market package from
        // appMarket, not the task's own package.
        val needData = mStatictisServiceView?.canStartService()!!
        if (needData) {
            val task = mData?.task
            val appInfo = mData?.appInfo
            if (task != null && appInfo != null) {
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
                        // After this toast, the text of the first step with stepType "2" is copied
                        // for pasting into the market's search.
                        showToast("在${task.appMarket.appMarketName}搜一搜内粘贴搜索，按要求完成任务")

                        // Copy the first search step's text for pasting in the store
                        mCpaStepDatas.forEach {
                            if (it.stepType == "2") {
                                ClipboardUtil.copyToClipboard1(mContext, it.stepData, "")
                                // return@changeStatus leaves the whole START block after the first
                                // match, so later "2" steps are never copied.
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


    // Steps understood by changeStatus. DETAIL is a refresh of the detail data rather than a task
    // step reported to the server.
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


    /** 状态改变 */
    internal fun changeStatus(taskStatus: TaskStatus, block: () -> Unit = {}) {
        // Precondition for every branch. Without a loaded detail and task, the call does nothing
        // and the block never runs.
        if (mData == null || mData!!.task == null) return
        when (taskStatus) {
            TaskStatus.START -> {
                // Only a task whose subStatus is 0 is reported as started. The observer built from
                // this activity and block is handed to the start presenter, which decides when the
                // block runs.
                if (mData!!.task!!.subStatus == 0) {
                    mCpaStartPresenter.cpaStart(mPackageName, mTaskId, ReportStartObserver(this, block))
                } else {
                    block()
                }
            }
            TaskStatus.DOWNLOAD -> {
                // The download report is needed only for onday "1" tasks of item types "1", "12",
                // "14" or "20" whose subStatus is exactly 1. In every other case the block runs
                // directly.
                if (mData!!.task!!.subStatus == 1
                    && mData!!.task!!.onday == "1" && (mData!!.task!!.itemType == "1"
                            || mData!!.task!!.itemType == "12" || mData!!.task!!.itemType == "14"
                            || mData!!.task!!.itemType == "20")
                ) {
                    mCpaDownloadPresenter.cpaDownload(mData?.task?.recordId, ReportDownloadStartObserver(block))
                } else {
                    block()
                }
            }
            TaskStatus.DOWNLOAD_FINISH -> {
                // The same onday and item-type filter as DOWNLOAD. Within it, the report is sent
                // only at subStatus 13; any other value first triggers a refresh.
                if (mData!!.task!!.onday == "1" && (mData!!.task!!.itemType == "1"
                            || mData!!.task!!.itemType == "12" || mData!!.task!!.itemType == "14"
                            || mData!!.task!!.itemType == "20")
                ) {
                    if (mData!!.task!!.subStatus == 13) {
                        // The observer receives block, so the caller's follow-up runs through the
                        // report's observer rather than here.
                        mCpaDownloadFinishPresenter.cpaDownloadFinish(mData?.task?.recordId, ReportDownloadDoneObserver(block))
                    } else {
                        // refresh the detail first, then continue with the refreshed status
                        changeStatus(TaskStatus.DETAIL) {
                            if (mData?.task?.subStatus == 13) {
                                // Re-entering with the refreshed data stops after one level:
                                // subStatus is now 13, so the report is made instead of another
                                // refresh.
                                changeStatus(TaskStatus.DOWNLOAD_FINISH, block)
                            } else {
                                block()
                            }
                        }
                    }
                } else {
                    block()
                }
            }
            TaskStatus.INSTALL -> {
                // The install report follows the DOWNLOAD filter, but at subStatus 2.
                if (mData!!.task!!.subStatus == 2
                    && mData!!.task!!.onday == "1" && (mData!!.task!!.itemType == "1"
                            || mData!!.task!!.itemType == "12" || mData!!.task!!.itemType == "14"
                            || mData!!.task!!.itemType == "20")
                ) {
                    mCpaInstallPresenter.cpaInstall(mData?.task?.recordId, InstallFinishObserver(block))
                } else {
                    block()
                }
            }
            TaskStatus.OPEN -> {
                // Captured before any nested call. The inner check reads this same object, not
                // whatever mData points to after a refresh.
                val task = mData!!.task!!
                // Below 4 the install step is attempted first, then the open is reported and the
                // detail refreshed before block.
                if (task.subStatus != 4) {
                    changeStatus(TaskStatus.INSTALL) {
                        if (task.subStatus != 4) {
                            CpaOpenAction(this, task, block).invoke()
                        } else {
                            block()
                        }
                    }
                } else {
                    block()
                }
            }
            // No COMMIT path runs the block argument. Callers chain commit work through the
            // presenter callbacks instead.
            TaskStatus.COMMIT -> {
                // 提交
                if (mData!!.task!!.subStatus == 0) {
                    logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：任务尚未报名")
                    // An unstarted task first reports START; COMMIT runs again only when that
                    // report's observer runs the block.
                    changeStatus(TaskStatus.START) { changeStatus(TaskStatus.COMMIT) }
                } else {
                    // Commit is possible only from subStatus 4 or higher, except 13. Lower values
                    // and 13 send the user back to the task via toDirectOpen.
                    if (mData!!.task!!.subStatus >= 4 && mData!!.task!!.subStatus != 13) {
                        // Remaining forced play time. For example, needDuration 180 with 120
                        // seconds recorded gives 60.
                        val realNeedTime = mData?.task?.needDuration!! - Constants.gamePlayDuration
                        // Forced tasks (isForce "1") are blocked while realNeedTime is above 0;
                        // with 180 needed and 120 played, 60 remains, so the app is reopened.
                        // Other tasks are blocked while fewer than needDuration seconds have
                        // passed since openTime; with openTime 100 seconds ago and needDuration
                        // 180, the app is reopened.
                        if ((mData?.task?.isForce == "1" || (System.currentTimeMillis() / 1000) - mData!!.task!!.openTime < mData!!.task!!.needDuration) && (mData?.task?.isForce != "1" || realNeedTime > 0)) {
                            logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：不满足强制体验条件")
                            toDirectOpen()
                            return
                        } else {
                            logcom(
                                "当前时间：${System.currentTimeMillis()} 开始时间：${mData!!.task!!.openTime} 已经体验时长：${
                                    (System.currentTimeMillis() / 1000 - mData!!.task!!.openTime)
                                } 需要体验时长：${mData!!.task!!.needDuration}"
                            )
                        }

                        // Only steps with stepOptType "1" (image) or "5" (typed input) are sent.
                        // Every other step is skipped.
                        val list = mutableListOf<CpaTaskUploadBean>()
                        for (step in mCpaStepDatas) {
                            // The first image step without an uploaded path stops the commit, and
                            // every step listener is told to show that step.
                            if (step.stepOptType == "1" && TextUtils.isEmpty(step.userUpData)) {
                                showToast("第${step.stepNum}步，未上传图片!")
                                for (listener in mStepListeners) {
                                    try {
                                        // stepNum is 1-based and pages are 0-based, so stepNum "3"
                                        // goes to page 2. If stepNum is not numeric, toInt throws,
                                        // the exception is swallowed, and that listener is not
                                        // moved.
                                        listener.toDesPage(step.stepNum.toInt() - 1)
                                    } catch (e: Exception) {
                                    }
                                }
                                return
                            } else if (step.stepOptType == "5") {
                                if (step.userUpData.isBlank()) {
                                    showToast("第${step.stepNum}步，未输入内容!")
                                    for (listener in mStepListeners) {
                                        try {
                                            listener.toDesPage(step.stepNum.toInt() - 1)
                                        } catch (e: Exception) {
                                        }
                                    }
                                    return
                                }
                                if (step.dataType == "3") {
                                    // dataType "3" input must be exactly 11 characters and start
                                    // with "1". A 10-character value, or an 11-character value
                                    // starting with "2", is rejected, and the user is taken to
                                    // that step.
                                    if (step.userUpData.length != 11 || !step.userUpData.startsWith("1")) {
                                        showToast("第${step.stepNum}步，手机号格式有误!")
                                        for (listener in mStepListeners) {
                                            try {
                                                listener.toDesPage(step.stepNum.toInt() - 1)
                                            } catch (e: Exception) {
                                            }
                                        }
                                        return
                                    }
                                }
                                list.add(
                                    CpaTaskUploadBean(
                                        step.stepId, step.stepType, step.stepData, step.stepOptType, step.userUpData
                                    )
                                )
                                continue
                            } else if (step.stepOptType == "1") {
                                list.add(
                                    CpaTaskUploadBean(
                                        step.stepId, step.stepType, step.stepData, step.stepOptType, step.userUpData
                                    )
                                )
                            }
                        }
                        // For item type "14" still at subStatus 4 with isCanReceive not "1", the
                        // user is sent back to the app instead of committing.
                        if (mData?.isCanReceive != "1" && mData?.task?.itemType == "14" && mData?.task?.subStatus == 4) {
                            toDirectOpen()
                        } else {
                            // The list holds validated image and input steps in mCpaStepDatas
                            // order. The result comes back through cpaTryCommitSuc or
                            // cpaTryCommitFail.
                            mCpaTryCommitPresenter.cpaTryCommit(mData?.task?.recordId, list)
                        }
                    } else {
                        logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：任务尚未打开")
                        toDirectOpen()
                    }
                }
            }
            TaskStatus.REPEAT -> {
                // Reports the duplicate through the repeat presenter. Success and failure both end
                // with showContent and back(), so the user leaves the page either way.
                mCpaRepeatPresenter.cpaRepeat(mData?.appInfo?.packageName,
                    mData?.task?.appId, object : BaseObserver<Any>() {
                        override fun onStart() {
                            showLoading(true)
                        }

                        override fun success(data: Any?, code: Int?, message: String?) {
                            //上报排重
                            logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：上报排重")
                            showContent()
                            back()
                        }

                        override fun fail(e: CustomException, code: Int?, message: String?) {
                            showContent()
                            back()
                        }
                    })
            }
            TaskStatus.DETAIL -> {
                // A one-off detail request with its own observer. Only a non-null success updates
                // the page through cpaDetailSuc(data, true) and then runs block; a null body or a
                // failure never runs block.
                mCpaDetailPresenter.cpaDetail(mPackageName, mTaskId, object : BaseObserver<CpaDetailBean>() {
                    override fun success(data: CpaDetailBean?, code: Int?, message: String?) {
                        if (data != null) {
                            cpaDetailSuc(data, true)
                            block()
                        }
                    }
                })
            }
        }
    }


    // Implemented by step pages, which register through registerStepListener. toDesPage takes a
    // 0-based page index, paramChange carries the current task fields, and notifyDataChange
    // follows any change to mCpaStepDatas.
    interface StepListener {
        fun toDesPage(position: Int)
        fun paramChange(subStatus: Int, itemType: String, appIcon: String, packageName: String)

        fun notifyDataChange()
    }


    // needReport is passed to the button's listener together with the dialog. The hasDialog guard
    // means a second call while the dialog is up is ignored; the dismiss listener resets the
    // guard.
    private fun showTaskTimeoutDialog(needReport: Boolean) {
        if (hasDialog) return
        hasDialog = true

        SimpleDialogUtil.create(mContext,
            layoutRes = R.layout.dialog_play_timeout,
            canceledOnTouchOutside = false,
            dismissListener = DialogInterface.OnDismissListener { hasDialog = false })?.apply {
            getView<TextView>(R.id.bt_operate)?.setOnSingleClickListener(
                TaskTimeoutDialogListener(
                    this@DpaDetailActivity,
                    needReport,
                    this))

        }?.show()
    }

    // Attaches the reward and step adapters and the question pager. The step adapter's operate
    // listener is built from this activity.
    private fun initRecycleViews() {
        findViewById<RecyclerView>(R.id.rv_reward).adapter = mCpaRewardAdapter
        findViewById<RecyclerView>(R.id.rv_step).adapter = mCpaStepAdapter
        mCpaStepAdapter.mOperateListener = DpaDetailRecycleListener(this)
        findViewById<ViewPager2>(R.id.vp_answer)?.apply {
            // Swiping is disabled, so the question pager moves only through setCurrentItem after a
            // correct answer.
            isUserInputEnabled = false
            adapter = mCpaQuestionItemAdapter
            mCpaQuestionItemAdapter.mOperateListener = object : QuestionItemAdapter.OperateListener {
                override fun questionOperate(questionPosition: Int, answerPosition: Int) {
                    // 打开应用之前不能答题，引导先去打开应用
                    if (mData?.task?.subStatus!! < 4) {
                        showToast("请先打开【${mData?.appInfo?.appName}】寻找答案后再来答题")
                        try {
                            this@DpaDetailActivity.findViewById<TaskOperateViewDpa>(R.id.taskOperateView)
                                .getTaskBtn().performClick()
                        } catch (e: Exception) {
                        }
                        return
                    }
                    // Stored before the request so questionAnswerSuc knows which option to mark. A
                    // second tap before the reply overwrites both indexes.
                    currentQuestionPosition = questionPosition
                    currentAnswerPosition = answerPosition
                    val option = mQuestionDatas[questionPosition].questionOption[answerPosition]
                    // On a first attempt (isFirstDo), a wrong option is rejected locally, and no
                    // request is sent.
                    if (mCpaQuestionItemAdapter.isFirstDo && option.isTrue != "1") {
                        showToast("回答错误，请选择正确的答案!")
                        return
                    }
                    // answerStatus 3 is the mark questionAnswerSuc sets on an option the server
                    // judged wrong, so the same option cannot be sent twice.
                    if (option.answerStatus == 3) {
                        showToast("请选择正确的答案!")
                        return
                    }
                    mQuestionAnswerPresenter.questionAnswer(option.questionId,
                        option.id,
                        mData?.task?.recordId)
                }
            }
        }
    }

    // Opens the full-screen step card at adapterPosition with a pager over mCpaStepDatas. state is
    // pushed to the observers and handed to each of the card's listeners. autoOpen is stored in
    // cardAutoLaunchApp.
    internal fun showCpaCardDialog(
        state: TaskOperateViewDpa.State,
        adapterPosition: Int,

        autoOpen: Boolean = false) {

        cardAutoLaunchApp = autoOpen
        // Makes sure the page's operate view is visible, and hides the bubble tip and
        // extra-operate button, so only the card's controls remain active.
        if (findViewById<TaskOperateViewDpa>(R.id.taskOperateView).visibility != View.VISIBLE) {
            findViewById<TaskOperateViewDpa>(R.id.taskOperateView).visible()
        }

        showBubbleTip(false)
        findViewById<TextView>(R.id.tv_extra_operate).gone()
        mAnimatorSet?.cancel()
        findViewById<TextView>(R.id.tv_extra_operate).clearAnimation()
        needShowExtraOperate = false

        cpaCardDialog = SimpleDialogUtil.create(mContext,
            layoutRes = R.layout.dialog_dpa_task_step,
            canceledOnTouchOutside = true,
            windowWidth = -1,
            windowHeight = -1,
            dismissListener = DialogInterface.OnDismissListener {
                // Clearing on dismiss keeps cpaCardDialog non-null only while the card is on
                // screen, whether it was closed by an outside tap or by code.
                cpaCardDialog = null
            })?.apply {
            val mViewPager = getView<ViewPager2>(com.app.miaoaiwanplus.R.id.viewpager)
            val tvSlideTip = getView<ImageView>(R.id.tv_slide_tip)
            val tvClose = getView<ImageView>(R.id.iv_exit_extend)
            val stepNumber = getView<TextView>(R.id.tv_step_number)
            val tvRedownload = getView<TextView>(com.app.miaoaiwanplus.R.id.tv_re_download)
            val root = getView<ViewGroup>(com.app.miaoaiwanplus.R.id.fl_root)
            val rootView = getView<ViewGroup>(R.id.fl_root_inner)
            val cpaIndicatorView = getView<DpaIndicatorView>(R.id.cpaIndicatorView)


            var translationX: Float? = null
            // Both values are asserted non-null here, so the card must be opened only after a
            // detail response has been loaded.
            val taskView = cpaIndicatorView?.getTaskOperateView()?.apply {
                val task = mData?.task!!
                val appInfo = mData?.appInfo!!

                setOperateListener(mTaskOperateViewListener)
                mUiListener = CpaCardUiListener(task,
                    this,
                    appInfo,
                    tvRedownload,
                    this@DpaDetailActivity,
                    state,
                    adapterPosition)
            }

            // Pushes the caller's state to every registered TaskObserver after the card's operate
            // view has been wired.
            updateTaskViewState(state)

            tvRedownload?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // Removes the downloaded APKs from cpaStorePath, resets to IDEL, and starts
                    // over through the operate listener's startDownload. This is the same sequence
                    // as the page's tv_bubble_tip2.
                    ApkFileUtil.delApks(ApkFileUtil.cpaStorePath)

                    updateTaskViewState(TaskOperateViewDpa.State.IDEL)
                    mTaskOperateViewListener?.startDownload()
                }
            })
            // Slides the hint 50 pixels left in 650 ms, playing once plus 4 repeats, 5 passes or
            // about 3.25 seconds. The end listener then puts it back at its starting offset.
            if (isShowdialogSlideTip) {
                tvSlideTip?.visible()
                translationX = tvSlideTip?.translationX
                val startX = translationX!!
                val objectAnimator =
                    ObjectAnimator.ofFloat(tvSlideTip, "translationX", startX, startX - 50f)
                objectAnimator.duration = 650
                objectAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        tvSlideTip?.translationX = startX
                    }
                })

                objectAnimator.repeatCount = 4
                objectAnimator.start()
            }
            else {
                tvSlideTip?.gone()
            }
            // Chooses a step layout from stepType, stepOptType, extendData and the task's
            // itemType. An unknown stepType maps to 0.
            val taskAdapter = DpaStepAdapter(
                mContext,
                mCpaStepDatas,
                object : MultiTypeSupport<CpaDetailBean.Step> {

                    override fun getLayoutId(item: CpaDetailBean.Step, position: Int): Int {
                        return when (item.stepType) {
                            "1" -> {
                                // An image step uses the second layout only when stepOptType is
                                // "2" and extendData is not empty. Every other image step uses the
                                // first.
                                if (item.stepOptType == "2" && item.extendData.isNotEmpty()) {
                                    R.layout.cpa_task_upload_pic2
                                }
                                else R.layout.cpa_task_upload_pic1
                            }
                            "2" -> {
                                // A link step gets the icon layout only for item types "9", "10"
                                // and "13", and only when both title and icon are present.
                                if (mData?.task?.itemType == "9" || mData?.task?.itemType == "10" || mData?.task?.itemType == "13") {
                                    if (!TextUtils.isEmpty(item.title) && !TextUtils.isEmpty(item.icon)) {
                                        R.layout.cpa_task_pic_link1_icon
                                    }
                                    else R.layout.cpa_task_pic_link1
                                }
                                else R.layout.cpa_task_pic_link1
                            }
                            "3" -> {
                                R.layout.cpa_task_code_pic1
                            }
                            "4", "5" -> {
                                if (item.extendData.isNotEmpty()) {
                                    R.layout.cpa_task_pic_content1
                                }
                                else R.layout.cpa_task_content1
                            }
                            else -> 0
                        }
                    }
                }
            )
            // Applied after the animation has started, so when showSlideGesture is false the hint
            // is hidden while its animator may still be running.
            if (!showSlideGesture) {
                tvSlideTip?.gone()
            }
            else tvSlideTip?.visible()
            // The page-change callback shares the hint, redownload link, pager and step label with
            // the close, operate and root-click listeners below.
            val listener = SlidePageChangeCallback(tvSlideTip,
                tvRedownload,
                mViewPager,
                stepNumber,
                this@DpaDetailActivity,
                state,
                adapterPosition)
            tvClose?.setOnClickListener(CpaCardOkClickListener(this,
                mViewPager,
                listener,
                taskView,
                taskAdapter,
                this@DpaDetailActivity,
                state,
                adapterPosition))


            taskAdapter.mOperateListener = CpaCardOperateListener(this,
                cpaIndicatorView,
                mViewPager,
                listener,
                taskView,
                taskAdapter,
                this@DpaDetailActivity,
                state,
                adapterPosition)


            // Giving the inner container its own listener consumes taps on the content. Only taps
            // outside it reach the CpaCardSlideTipClickListener on the outer root.
            rootView?.setOnClickListener(CpaCardEmptyClickListener())
            root?.setOnClickListener(CpaCardSlideTipClickListener(this,
                tvSlideTip,
                mViewPager,
                listener,
                taskView,
                taskAdapter,
                this@DpaDetailActivity,
                state,
                adapterPosition))
            // The adapter is set before the label and indicator, so initIndicators sees a
            // populated pager. The label is 1-based: position 0 reads as step 1.
            mViewPager?.adapter = taskAdapter
            stepNumber?.text = "第${adapterPosition + 1}步"
            mViewPager?.registerOnPageChangeCallback(listener)
            if (cpaIndicatorView != null) {
                val total = mCpaStepDatas.size
                cpaIndicatorView.initIndicators(total, mViewPager!!, adapterPosition)
            }
            // Every step listener receives the current subStatus, itemType, icon and package.
            // mData is asserted non-null inside the loop.
            for (l in mStepListeners) {
                mData?.let {
                    l.paramChange(it.task!!.subStatus,
                        it.task!!.itemType,
                        it.appInfo!!.appIcon,
                        it.appInfo!!.packageName)
                }

            }

            show()
        }


    }


    override fun onSingleClick(v: View) {
        // Each click is matched against the view references kept for the layout, so only these six
        // views are handled. Clicks from any other view do nothing.
        when (v) {
            tv_check_detail -> {
                showTaskDetailDialog()
            }
            fl_tip -> {
                // The tip is hidden before opening, so it does not reappear when the user returns.
                fl_tip.visibility = View.GONE
                toDirectOpen()
            }
            tv_bubble_tip2 -> {
                logcom("cpa流程：重新下载apk")
                // Deletes the stored APKs, resets the buttons to IDEL and downloads again through
                // the operate listener.
                ApkFileUtil.delApks(ApkFileUtil.cpaStorePath)
                updateTaskViewState(TaskOperateViewDpa.State.IDEL)
                mTaskOperateViewListener?.startDownload()
            }
            tv_extra_operate -> {
                // The card opens at the first step with the page operate view's current state, and
                // with autoOpen true.
                showCpaCardDialog(taskOperateView.currentState, 0,true)
            }
            tv_continue_play -> {
                showBubbleTip(false)
                launchApp()
                showToast("在【${mData?.appInfo?.appName}】内体验才记录时长哦~")



            }
            tv_entrance -> {
                // An expanded button opens the earn page; a collapsed one only expands, so the
                // first tap on a shrunk button never navigates.
                if (fullEntrance) CommonWebviewActivity.start(mContext,UrlConstainer.earnUrl+"?tabid=3")
                else changStatus(true)

            }
        }

    }

    // Animates tv_entrance between 25dp and 70dp. The isAnimating flag drops calls made while a
    // change is running, and fullEntrance is switched at the start rather than the end.
    private fun changStatus( toExtend:Boolean) {
        if (!isAnimating) {
            isAnimating = true
            if (toExtend) {
                fullEntrance = true
                AnimatorUtil.widthChange(tv_entrance, getDp(25f).toInt(),getDp(70f).toInt()){
                    isAnimating = false
                    // Removing earlier messages before posting keeps only one shrink pending. Each
                    // expansion restarts the 5000 ms timer.
                    mEventHandler.removeCallbacksAndMessages(null)
                    mEventHandler.sendEmptyMessageDelayed(ICON_SHRINK_MESSAGE,ICON_SHRINK_TIME)
                }
            } else {
                fullEntrance = false
                AnimatorUtil.widthChange(tv_entrance, getDp(70f).toInt(),getDp(25f).toInt()){
                    isAnimating = false
                }



            }
        }
    }

    // Shows or hides the bubble under the button. needReInstall wins over showContinue: the first
    // shows text plus the redownload link, the second only the continue row, and neither shows
    // text only.
    fun showBubbleTip(show: Boolean, content: String = "", needReInstall: Boolean = false, showContinue: Boolean = false,
                       block: () -> Unit = {}) {
        if (show) {
            // Content, layout and block are applied only when the bubble is hidden at the time of
            // the call. A call while it is already visible changes nothing.
            if (ll_bubble_tip.visibility != View.VISIBLE) {
                // A tap anywhere on the bubble runs this call's block. The default block does
                // nothing.
                ll_bubble_tip.setOnClickListener { block() }

                if (needReInstall) {
                    ll_bubble_tip.visible()
                    tv_bubble_tip1.visible()
                    tv_bubble_tip1?.text = content.toHtml()
                    view_bubble_tip1.visible()
                    tv_bubble_tip2.visible()
                    ll_continue_play.gone()
                } else if (showContinue) {
                    ll_bubble_tip.visible()
                    ll_continue_play.visible()
                    tv_bubble_tip1.gone()
                    view_bubble_tip1.gone()
                    tv_bubble_tip2.gone()
                }else {
                    ll_bubble_tip.visible()
                    ll_continue_play.gone()
                    tv_bubble_tip1.visible()
                    tv_bubble_tip1?.text = content.toHtml()
                    view_bubble_tip1.gone()
                    tv_bubble_tip2.gone()
                }
            }
        } else {
            if (ll_bubble_tip.visibility != View.GONE) {
                ll_bubble_tip.gone()
            }
        }
    }


    // Reopens whatever the task is about, chosen by itemType. Types not listed do nothing, and a
    // null appInfo skips the dispatch entirely.
    fun toDirectOpen() {
        val task = mData?.task
        // Inside run, appType, appletId and appletPath refer to appInfo's fields.
        mData?.appInfo?.run {
            when (task?.itemType) {
                //启动微信小程序
                "7" -> {
                    SystemAppUtil.openMiniProgram(mContext, appType, appletId, appletPath)
                }
                //启动APP
                "1" -> {
                    launchApp()
                }
                //启动公众号
                "8" -> {
                    SystemAppUtil.openWxApp(mContext)
                }
                //启动网页
                "2" -> {
                    CommonTitleWebviewActivity.start(mContext,task!!.downloadUrl)
                }

                //启动应用商店
                "9" -> {
                    launchAppByAppStore()
                }
                "10" -> {
                    launchAppByAppStore()
                }
                "12" -> {
                    launchApp()
                }
                "13" -> {
                    launchAppBySEO()
                }
                "14" -> {
                    launchApp()
                }
                "20" -> {
                    launchApp()
                }
            }


        }
    }


    // Collects the original path of every picked image and uploads them under the flag saved by
    // openGallery.
    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        val picls = arrayListOf<String>()
        result.images.forEach {
            picls.add(it.originalPath)
        }
        mUploadImagePresenter.uploadImg(picls, mSelectPiclFlag)
    }

    // Stops animations and pending shrink messages, and pauses the download by downloadId, which
    // is 0 if none was created. The stats view is dropped so it is not reached after the screen is
    // gone.
    override fun onDestroy() {
        super.onDestroy()
        (findViewById(R.id.iv_des_pic) as ImageView).clearAnimation()
        mAnimatorSet?.cancel()
        mAnimatorSet2?.cancel()
        (findViewById(R.id.tv_extra_operate) as TextView).clearAnimation()
        mEventHandler.removeCallbacksAndMessages(null)
        FileDownloader.getImpl().pause(downloadId)
        mStatictisServiceView = null
    }

    //详情展示
    override fun cpaDetailSuc(data: CpaDetailBean, forRefresh: Boolean) {
        // The ad is loaded into fl_info_ad only when the response asks for one, before the rest of
        // the page is updated.
        val advert = data.isAdvert
        if ("1" == advert.isAdvert) {
            mLoadAdView.getAdNew(
                advert.adType,
                advert.location, "0", viewContainer = findViewById<MaxHeightFrameLayout>(R.id.fl_info_ad)
            )
        }

        mData = data
        // Only the string "1" enables the extra-operate button; any other value disables it.
        needShowExtraOperate = "1" == data.isShowStep

        val titleView = findViewById<TitleViewDpa>(R.id.titleView)
        titleView.setTitle(data.pageTitle)

        val task = data.task
        val appInfo = data.appInfo

        val tvNeedInfo = findViewById<TextView>(R.id.tv_need_info)
        tvNeedInfo.text = data.playTimeText

        // An unstarted task (subStatus 0) clears recorded play time. subStatus 9 opens the timeout
        // dialog without a report.
        if (task.subStatus == 0) {
            mGameDuration = 0
            Constants.gamePlayDuration = 0
        } else if (task.subStatus == 9) {
            showTaskTimeoutDialog(false)
        }
        // For subStatus 0 this restores 0. Otherwise it restores the persisted value, so COMMIT
        // sees play time recorded before a restart.
        Constants.gamePlayDuration = mGameDuration

        // initStatictis acts only on the first response, so the stats view keeps the first
        // response's package and duration.
        initStatictis(data)

        //按钮
        if (mTaskOperateViewListener == null) {
            // Created only once. It keeps the CpaDetailBean from the first response, and later
            // refreshes do not replace the bean that startDownload reads.
            mTaskOperateViewListener =
                TaskOperateViewListener(data)
        }

        val taskOperateView =
            findViewById<com.app.miaoaiwan.common.widget.TaskOperateViewDpa>(R.id.taskOperateView)
        taskOperateView?.let {
            it.setOperateListener(mTaskOperateViewListener)
            it.mUiListener = CpaDetailTaskListener(it, this, task, data, appInfo)
        }
        // updateUI runs last, after mData and the listeners have been set. From there
        // initGuidePage and checkTaskStart follow.
        updateUI(data)
    }

    private fun initStatictis(data: CpaDetailBean) {

        // A second call finds the view already built and returns, so later responses do not change
        // what is tracked.
        if (mStatictisServiceView == null) {

            //应用市场类任务统计市场应用的包名
            val item =
                if (data.task.itemType == "9" || data.task.itemType == "10" || data.task.itemType == "13") data.task.appMarket.appPackageName else data.appInfo.packageName
            mStatictisServiceView =
                StatictisServiceView(
                    this, data.task.isForce,
                    data.doCpaCount, 5,
                    item, data.task.needDuration,
                    DpaStatictisResultListener(this, data)
                )
        }
    }

    private fun rotateAnim(view: View?) {
        if (view == null) return
        // Any running animation is cleared first, so repeated refreshes do not stack rotations.
        // The linear interpolator keeps the spin at a constant speed.
        view.clearAnimation()
        val operatingAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate)
        val lin = LinearInterpolator()
        operatingAnim.interpolator = lin
        view.startAnimation(operatingAnim)
    }

    // Shown when an onday task's app or a related package is already installed. Its button starts
    // REPEAT, which reports the duplicate and leaves the page.
    private fun showInvalidDialog() {
        if (hasDialog) return
        hasDialog = true
        val create = SimpleDialogUtil.create(
            context = mContext,
            layoutRes = R.layout.dialog_cpa_invalid, canceledOnTouchOutside = false
        )
        val tvSure = create?.getView(R.id.bt_operate) as TextView?
        tvSure?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(view: View) {
                create?.dismiss()
                hasDialog = false
                changeStatus(TaskStatus.REPEAT)
            }
        })
        create?.show()
    }

    //任务详情弹出框
    private fun showTaskDetailDialog() {
        // Needs a loaded detail. It fills a read-only dialog with app info and a horizontal
        // screenshot list parsed from Imgs by StringUtil.getListInfo.
        val data = mData ?: return
        val appInfo = data.appInfo
        val task = data.task
        val create = SimpleDialogUtil.create(
            context = mContext,
            layoutRes = R.layout.dialog_cpa_detail,
            canceledOnTouchOutside = false
        )

        val ivIcon = create?.getView(R.id.iv_app_icon) as ImageView?
        val ivClose = create?.getView(R.id.iv_cancel) as ImageView?
        val tvTitle = create?.getView(com.app.miaoaiwanplus.R.id.tv_task_name) as TextView?
        val tvType = create?.getView(com.app.miaoaiwanplus.R.id.tv_task_type) as TextView?
        val tvFileSize = create?.getView(com.app.miaoaiwanplus.R.id.tv_task_size) as TextView?
        val tvDesc = create?.getView(com.app.miaoaiwanplus.R.id.tv_simple_desc) as TextView?
        val rvPic = create?.getView(R.id.rv_pic) as RecyclerView?
        val tvContentDesc = create?.getView(R.id.tv_full_desc) as TextView?

        GlideUtil.loadCircle(mContext, appInfo?.appIcon, ivIcon)
        tvTitle?.text = appInfo?.appName
        tvType?.text = appInfo?.category
        // As on the page, package size is shown only for item types "1", "12", "14" and "20".
        tvFileSize?.visibility =
            if (task?.itemType == "1" || task?.itemType == "12" || task?.itemType == "14" || task?.itemType == "20") View.VISIBLE else View.GONE
        tvFileSize?.text = appInfo?.packageSize
        tvDesc?.text = appInfo?.appDes
        // ScrollingMovementMethod lets the long introduction scroll inside its fixed-height text
        // view.
        tvContentDesc?.movementMethod = ScrollingMovementMethod()
        tvContentDesc?.text = appInfo?.introduce?.toHtml()
        rvPic?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val picList = StringUtil.getListInfo(appInfo?.Imgs)
        rvPic?.adapter = CpaDetailPicAdapter(mContext, picList)

        ivClose?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(view: View) {
                create?.dismiss()
            }
        })

        create?.show()
    }


    /**
     * 更新UI
     */
    private fun updateUI(data: CpaDetailBean) {
        // Rebuilds the page from one response. The order matters: the header, entrance and
        // countdown come first, then rewards, steps or questions, then the IDEL broadcast, and
        // last initGuidePage, which may set a new button state.
        val cpaAppInfoBean = data.appInfo
        val task = data.task
        // Question tasks (taskType "4") hide the floating entrance. All other task types show it.
        if (task.taskType == "4") {//问答任务不显示入口
            findViewById<TextView>(R.id.tv_entrance).gone()
        } else {
            findViewById<TextView>(R.id.tv_entrance).visible()
        }
        // The "1" flag is written only when it is still "0", so the preference changes once per
        // subStatus transition.
        if (task.subStatus > 3 && task.subStatus != 13) {
            if (mIsShowExampleTip == "0") {
                mIsShowExampleTip = "1"
            }
        } else {
            mIsShowExampleTip = "0"
        }
        // Chooses the floating-entrance shortcut by itemType. It is hidden while the task is
        // unstarted or its app is missing, and item types not listed keep whatever state a
        // previous refresh left.
        when (task.itemType) {
            "1" -> {
                //显示应用内计时
                val contains = PackageUtil.isApkInstalled(mContext, cpaAppInfoBean.packageName)
                // The shortcut appears only once the task's package is installed, so a fresh
                // install shows it after the next onStart refresh.
                if (contains) {
                    findViewById<LinearLayout>(R.id.ll_entrance).setOnSingleClickListener(
                        UpdateUiFirstStartListener(this)
                    )
                    GlideUtil.loadCircle(
                        mContext,
                        cpaAppInfoBean.appIcon,
                        findViewById<ImageView>(R.id.iv_des_pic)
                    )
                    rotateAnim(findViewById<ImageView>(R.id.iv_des_pic))
                    findViewById<TextView>(R.id.tv_text_des).text = "打开计时"
                    findViewById<LinearLayout>(R.id.ll_entrance).visible()
                } else {
                    findViewById<LinearLayout>(R.id.ll_entrance).gone()
                }
            }
            "2" -> {
                //显示打开链接
                if (task.subStatus == 0) {
                    // Link, mini-program and similar entries are hidden until the task has been
                    // started (subStatus 0).
                    findViewById<LinearLayout>(R.id.ll_entrance).gone()
                } else {
                    findViewById<LinearLayout>(R.id.ll_entrance).setOnSingleClickListener(object :OnSingleClickListener{
                        override fun onSingleClick(v: View) {
                            CommonTitleWebviewActivity.start(mContext, task.downloadUrl)
                        }
                    })

                    GlideUtil.loadCircle(
                        mContext,
                        cpaAppInfoBean.appIcon,
                        findViewById<ImageView>(R.id.iv_des_pic)
                    )
                    rotateAnim(findViewById<ImageView>(R.id.iv_des_pic))
                    findViewById<TextView>(R.id.tv_text_des).text = "打开链接"
                    findViewById<LinearLayout>(R.id.ll_entrance).visible()
                }
            }
            "7" -> {
                //打开小程序
                if (task.subStatus == 0) {
                    findViewById<LinearLayout>(R.id.ll_entrance).gone()
                } else {
                    findViewById<LinearLayout>(R.id.ll_entrance).setOnSingleClickListener(object :OnSingleClickListener{
                        override fun onSingleClick(v: View) {
                            SystemAppUtil.openMiniProgram(
                                mContext,
                                cpaAppInfoBean.appType,
                                cpaAppInfoBean.appletId,
                                cpaAppInfoBean.appletPath
                            )
                        }
                    })

                    GlideUtil.loadCircle(
                        mContext,
                        cpaAppInfoBean.appIcon,
                        findViewById<ImageView>(R.id.iv_des_pic)
                    )
                    rotateAnim(findViewById<ImageView>(R.id.iv_des_pic))
                    findViewById<TextView>(R.id.tv_text_des).text = "打开小程序"
                    findViewById<LinearLayout>(R.id.ll_entrance).visible()
                }
            }

            "9", "10" -> {
                //先下载，安装完成体验服之后才能体验
                //判断服务是否安装，体验服安装，展示体验入口，否只显示任务名称和计时
                val contains = PackageUtil.isApkInstalled(mContext, cpaAppInfoBean.packageName)
                //判断是否有体验服App
                val apk =
                    PackageUtil.isApkInstalledForASO(mContext, task.appMarket.appPackageName)
                // Item types "9" and "10" need both the task app and the market app installed
                // before the shortcut appears.
                if (contains && apk) {
                    findViewById<LinearLayout>(R.id.ll_entrance).setOnSingleClickListener(
                        UpdateUiSecondStartListener(this)
                    )
                    GlideUtil.loadCircle(
                        mContext,
                        cpaAppInfoBean.appIcon,
                        findViewById<ImageView>(R.id.iv_des_pic)
                    )
                    rotateAnim(findViewById<ImageView>(R.id.iv_des_pic))
                    findViewById<TextView>(R.id.tv_text_des).text = "打开体验"
                    findViewById<LinearLayout>(R.id.ll_entrance).visible()
                } else {
                    findViewById<LinearLayout>(R.id.ll_entrance).gone()
                }
            }
            "12", "20", "14" -> {
                //显示应用内计时
                val contains = PackageUtil.isApkInstalled(mContext, cpaAppInfoBean.packageName)
                if (contains) {
                    findViewById<LinearLayout>(R.id.ll_entrance).setOnSingleClickListener(
                        UpdateUiFirstStartListener(this)
                    )
                    GlideUtil.loadCircle(
                        mContext,
                        cpaAppInfoBean.appIcon,
                        findViewById<ImageView>(R.id.iv_des_pic)
                    )
                    rotateAnim(findViewById<ImageView>(R.id.iv_des_pic))
                    findViewById<TextView>(R.id.tv_text_des).text = "打开计时"
                    findViewById<LinearLayout>(R.id.ll_entrance).visible()
                } else {
                    findViewById<LinearLayout>(R.id.ll_entrance).gone()
                }
            }
            "8" -> {
                //显示中转打开微信
                // 判断状态 subStatus = 0 做app 隐藏 else 显示
                if (task.subStatus == 0) {
                    findViewById<LinearLayout>(R.id.ll_entrance).gone()
                } else {
                    findViewById<LinearLayout>(R.id.ll_entrance).setOnSingleClickListener(object :OnSingleClickListener{
                        override fun onSingleClick(v: View) {
                            SystemAppUtil.openWxApp(mContext)
                        }
                    })


                    GlideUtil.loadCircle(
                        mContext,
                        cpaAppInfoBean.appIcon,
                        findViewById<ImageView>(R.id.iv_des_pic)
                    )
                    rotateAnim(findViewById<ImageView>(R.id.iv_des_pic))
                    findViewById<TextView>(R.id.tv_text_des).text = "打开微信"
                    findViewById<LinearLayout>(R.id.ll_entrance).visible()
                }
            }
            "13" -> {//先下载，安装完成体验服之后才能体验
                //判断服务是否安装，体验服安装，展示体验入口，否只显示任务名称和计时
                //判断是否有体验服App
                val apk =
                    PackageUtil.isApkInstalledForASO(mContext, task.appMarket.appPackageName)
                // Item type "13" needs only the market app installed.
                if (apk) {
                    findViewById<LinearLayout>(R.id.ll_entrance).setOnSingleClickListener(
                        UpdateUiSeoStartListener(this)
                    )
                    GlideUtil.loadCircle(
                        mContext,
                        cpaAppInfoBean.appIcon,
                        findViewById<ImageView>(R.id.iv_des_pic)
                    )
                    rotateAnim(findViewById<ImageView>(R.id.iv_des_pic))
                    findViewById<TextView>(R.id.tv_text_des).text = "打开体验"
                    findViewById<LinearLayout>(R.id.ll_entrance).visible()
                } else {
                    findViewById<LinearLayout>(R.id.ll_entrance).gone()
                }
            }
        }
        GlideUtil.loadRec(
            mContext,
            cpaAppInfoBean.appIcon,
            findViewById<ImageView>(R.id.iv_pic),
            12f
        )
        // The countdown is shown only for subStatus 1, 13, 2, 3 and 4. A countdown of 0 or less
        // shows the timed-out text and the timeout dialog with reporting.
        if (listOf(1, 13, 2, 3, 4).contains(task.subStatus)) {
            findViewById<CountTimeTextView>(R.id.tv_count_down).visible()
            if (task.countdown > 0) {
                findViewById<CountTimeTextView>(R.id.tv_count_down).setKindFormat(2)
                findViewById<CountTimeTextView>(R.id.tv_count_down)
                    .setTotalSec(task.countdown)
                    .setResultListener(object : CountTimeTextView.ResultListener {
                        override fun handlerResult() {
                            // When the countdown reaches zero, the page reloads, so the server's
                            // new status takes over.
                            requestData()
                        }

                    })
                findViewById<CountTimeTextView>(R.id.tv_count_down).start()
            } else {
                findViewById<CountTimeTextView>(R.id.tv_count_down).text = "已超时"
                showTaskTimeoutDialog(true)
            }

        } else {
            findViewById<CountTimeTextView>(R.id.tv_count_down).gone()
        }
        findViewById<TextView>(R.id.tv_tip_info).text = data.openRemark
        findViewById<TextView>(R.id.tv_task_name).text = cpaAppInfoBean.appName

        findViewById<TextView>(R.id.tv_total_reward).run {
            text = "¥ ${task.taskPrice}"
        }
        findViewById<TextView>(R.id.tv_reward_money).run {
            text = "+<b>${task.totalMoney}</b>元".toHtml()
        }
        // 应用类型
        findViewById<TextView>(R.id.tv_task_type_name).run {
            text = cpaAppInfoBean.category
        }
        // 应用大小
        findViewById<TextView>(R.id.tv_task_size).run {
            text = cpaAppInfoBean.packageSize
        }
        // 只有APP试玩要显示应用大小
        if (task.itemType == "1" || task.itemType == "12" || task.itemType == "14" || task.itemType == "20") {
            findViewById<TextView>(R.id.tv_task_size).visible()
        } else {
            findViewById<TextView>(R.id.tv_task_size).gone()
        }


        findViewById<TextView>(R.id.tv_simple_desc).run {
            text = cpaAppInfoBean.summary
        }

        //奖励等级
        mCpaRewardDatas.clear()
        mCpaRewardDatas.addAll(task.allRecord)
        // coupon "0" clears the level text; any other value shows couponRemark under the rewards.
        if (data.task.coupon == "0") {
            mCpaRewardAdapter.levelReward = ""
        } else {
            mCpaRewardAdapter.levelReward = data.task.couponRemark
        }
        mCpaRewardAdapter.notifyDataSetChanged()

        //步骤
        data.stepShow.forEachIndexed { index, item ->
            if (index < listStepView.size) {
                // Only stepShow entries with status "2" are enabled and white. Disabled entries
                // are blue, except the first label, which stays white.
                val tvStep = listStepView[index]
                tvStep.text = item.title.toHtml()
                if (item.status == "2") {
                    tvStep.isEnabled = true
                    tvStep.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    tvStep.isEnabled = false
                    tvStep.setTextColor(Color.parseColor(if (tvStep == findViewById<TextView>(R.id.tv_step1)) "#ffffff" else "#3388FF"))
                }
            }
        }

        // taskType=4 是问答任务
        if (task.taskType == "4") {
            // Question tasks replace the step list and header with the question pager.
            findViewById<ViewPager2>(R.id.vp_answer).visible()
            findViewById<RecyclerView>(R.id.rv_step).gone()
            findViewById<LinearLayout>(R.id.ll_top_step).gone()
            findViewById<LinearLayout>(R.id.ll_bottom_info).gone()
            mQuestionDatas.clear()
            mQuestionDatas.addAll(data.QAList)
            if (mQuestionDatas.isNotEmpty()) {
                // isFirstDo is taken from the response only after the app has been opened. Before
                // that, the adapter keeps its current value.
                if (task.subStatus > 3 && task.subStatus != 13) {
                    mCpaQuestionItemAdapter.isFirstDo = data.isFirstDoQATask == "1"
                }
                mCpaQuestionItemAdapter.notifyDataSetChanged()
                // Every refresh jumps back to the first question.
                findViewById<ViewPager2>(R.id.vp_answer).setCurrentItem(0)
            } else {
                mCpaQuestionItemAdapter.notifyDataSetChanged()
            }
        } else {
            findViewById<ViewPager2>(R.id.vp_answer).gone()
            findViewById<RecyclerView>(R.id.rv_step).visible()
            findViewById<LinearLayout>(R.id.ll_top_step).visible()
            findViewById<LinearLayout>(R.id.ll_bottom_info).visible()
            // 步骤状态
            data.steps.forEach {
                if (it.stepOptType == "1" || it.stepOptType == "5") {
                    isComitTask = true
                }
                // 刷新的时候以前填写了内容就先暂存起来
                val temListData = mCpaStepDatas.filter { originData -> originData.stepId == it.stepId }
                // Carries over anything typed or uploaded before the refresh. A step whose stepId
                // matched an earlier entry keeps that entry's userUpData. This has to run before
                // the clear below.
                if (temListData.isNotEmpty()) {
                    it.userUpData = temListData[0].userUpData
                }
            }

            mCpaStepDatas.clear()
            mCpaStepDatas.addAll(data.steps)
            // The index of the first image step, or -1 when there is none, tells the adapter where
            // to show the example.
            val position = mCpaStepDatas.indexOfFirst { item -> item.stepType == "1" }
            mCpaStepAdapter.showExampleIndex = position
            // Listeners get the new parameters before the data-changed call, so pages redraw with
            // current values.
            mStepListeners.forEach {
                it.paramChange(task.subStatus, task.itemType, cpaAppInfoBean.appIcon, cpaAppInfoBean.packageName)
                it.notifyDataChange()
            }
        }
        //更新底部操作视图
        updateTaskViewState(TaskOperateViewDpa.State.IDEL)
        // The IDEL broadcast above is a reset. checkTaskStart, reached now or after the guide
        // closes, may set INSTALL, COMMIT or DOWNLOADING.
        initGuidePage(data)
    }



    // Chooses the automatic next step after a refresh: show the invalid dialog, start the task and
    // download, offer install, or move to COMMIT. The choice depends on itemType, subStatus,
    // installed packages and any APK downloaded in this instance.
    private fun checkTaskStart(task: CpaDetailBean.Task, appInfo: CpaDetailBean.AppInfo, data: CpaDetailBean) {
        // needSlide is one-shot: when set, the page scrolls 255dp down after 2000 ms and the flag
        // is cleared.
        if (needSlide) {
            findViewById<NestedScrollView>(R.id.nestedScrollView)?.let {
                it.postDelayed({
                    findViewById<NestedScrollView>(R.id.nestedScrollView)?.scrollTo(
                        0,
                        255F.dp.toInt()
                    )
                }, 2000)
            }
            needSlide = false
        }
        when (task.itemType) {
            "1", "12", "14", "20" -> {
                /**试玩*/
                when (task.subStatus) {
                    0 -> {
                        /**onday任务：本应用或其关联包已安装则任务无效*/
                        if (task.onday == "1") {
                            // For onday tasks, otherPackage plus the task package are checked.
                            // Finding any one installed makes the task invalid and stops here.
                            val list = mutableListOf<String>()
                            list.addAll(StringUtil.getListInfo(appInfo.otherPackage))
                            list.add(appInfo.packageName)
                            list.forEach {
                                if (PackageUtil.isApkInstalled(mContext, it)) {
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
                                    // Only auto-download tasks with downloadType "1" act at
                                    // subStatus 0. START is reported first and the download starts
                                    // in its block.
                                    isAutoDownloadTask = true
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
                        // Once the task app is installed, the button moves to COMMIT, whatever the
                        // subStatus above 0.
                        if (PackageUtil.isApkInstalled(mContext, appInfo.packageName)) {
                            /**打开状态*/
                            updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                        } else {
                            // An APK already downloaded in this instance is offered for install
                            // rather than downloaded again.
                            if(resultFilePath.isNotBlank()){
                                updateTaskViewState(TaskOperateViewDpa.State.INSTALL)
                                return
                            }
                            if (task.downloadType == "1" && task.isAutoDown == "1") {
                                if (!isDwonloading){
                                    /**自动下载*/
                                    changeStatus(TaskStatus.DOWNLOAD)
                                    // The DOWNLOAD report and the download start independently.
                                    // isDwonloading blocks a second start on the next refresh.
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
                    // For item types "2", "7" and "8", any started task goes straight to COMMIT.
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
                            val list = mutableListOf<String>()
                            list.addAll(StringUtil.getListInfo(appInfo.otherPackage))
                            list.add(appInfo.packageName)
                            list.forEach {
                                if (PackageUtil.isApkInstalled(mContext, it)) {
                                    showInvalidDialog()
                                    return
                                }
                            }
                        }
                        if (!isAutoDownloadTask) {
                            isAutoDownloadTask = false
                        }
                        // For item types "9" and "10", an installed market app means COMMIT even
                        // at subStatus 0.
                        if (PackageUtil.isApkInstalledForASO(mContext, task.appMarket.appPackageName)) {
                            /**打开状态*/
                            updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                        } else {
                            // Market-app downloads start on their own only when appUrlType is "1"
                            // and isAutoDown is "1", from appMarket.appUrl.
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
                        // Started tasks repeat the check. The install offer and the guarded
                        // auto-download work as for the app item types but use appMarket's URL and
                        // type.
                        if (PackageUtil.isApkInstalledForASO(mContext, task.appMarket.appPackageName)) {
                            /**打开状态*/
                            updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                        } else {
                            if(resultFilePath.isNotBlank()){
                                updateTaskViewState(TaskOperateViewDpa.State.INSTALL)
                                return
                            }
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
                    // Item type "13" follows the same steps as "9" and "10", including the
                    // market-app check at subStatus 0.
                    0 -> {
                        /**onday任务：本应用或其关联包已安装则任务无效*/
                        if (task.onday == "1") {
                            val list = mutableListOf<String>()
                            list.addAll(StringUtil.getListInfo(appInfo.otherPackage))
                            list.add(appInfo.packageName)
                            list.forEach {
                                if (PackageUtil.isApkInstalled(mContext, it)) {
                                    showInvalidDialog()
                                    return
                                }
                            }
                        }
                        if (!isAutoDownloadTask) {
                            isAutoDownloadTask = false
                        }
                        if (PackageUtil.isApkInstalledForASO(mContext, task.appMarket.appPackageName)) {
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
                        if (PackageUtil.isApkInstalledForASO(mContext, task.appMarket.appPackageName)) {
                            /**打开状态*/
                            updateTaskViewState(TaskOperateViewDpa.State.COMMIT)
                        } else {
                            if(resultFilePath.isNotBlank()){
                                updateTaskViewState(TaskOperateViewDpa.State.INSTALL)
                                return
                            }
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

    // Shows a one-time, three-layer walkthrough above the page, or skips it. Either way
    // checkTaskStart runs, immediately when skipped or after the last layer is tapped.
    private fun initGuidePage(data: CpaDetailBean) {
        val appInfo = data.appInfo
        val task = data.task
        // Today's date string built with the yyyy-MM-dd pattern. It is stored once the guide
        // shows, so each day counts once.
        val currentDay = TimeUtil.parseTimeStr(System.currentTimeMillis(), "yyyy-MM-dd")

        //首次cpa领取任务
        if (task.taskType != "4" &&
            !hasShowGuidePage &&
            (mShowCpaGuide.isNullOrBlank() || (data.doCpaCount < 2 && mShowCpaGuide != currentDay))
        ) {
            hasShowGuidePage = true
            mShowCpaGuide = currentDay

            findViewById<FrameLayout>(R.id.fl_guide).visible()
            findViewById<LinearLayout>(R.id.ll_guide1).visible()
            findViewById<FrameLayout>(R.id.ll_guide3).gone()
            findViewById<FrameLayout>(R.id.ll_guide4).gone()

            // Each layer's tap reveals the next one: ll_guide1, then ll_guide3, then ll_guide4.
            findViewById<LinearLayout>(R.id.ll_guide1).setOnClickListener {
                findViewById<LinearLayout>(R.id.ll_guide1).gone()
                findViewById<FrameLayout>(R.id.ll_guide3).visible()
            }
            GlideUtil.loadRec(mContext, appInfo.appIcon, findViewById<ImageView>(R.id.iv_pic_guide), 12.0f)
            findViewById<TextView>(R.id.tv_task_name_guide).text = appInfo.appName
            //任务状态
            if (mutableListOf(
                    1,
                    13,
                    2,
                    3,
                    4
                ).contains(task.subStatus)
            ) {
                findViewById<CountTimeTextView>(R.id.tv_count_down_guide).visibility = View.VISIBLE
                // The guide repeats the page's countdown rule, including the timeout dialog with
                // reporting. hasDialog keeps that dialog from appearing twice.
                if (task.countdown > 0) {
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide).setKindFormat(2)
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide).setTotalSec(task.countdown)
                        .setResultListener(object : CountTimeTextView.ResultListener {
                            override fun handlerResult() {
                                requestData()
                            }

                            override fun counting() {
                                super.counting()
                            }
                        })
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide).start()
                } else {
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide).text = "已超时"
                    showTaskTimeoutDialog(true)
                }
            } else {
                findViewById<CountTimeTextView>(R.id.tv_count_down_guide).visibility = View.GONE
            }
            findViewById<TextView>(R.id.tv_simple_desc_guide).text = appInfo.summary
            findViewById<TextView>(R.id.tv_task_type_name_guide).text = appInfo.category

            findViewById<TextView>(R.id.tv_task_size_guide).text = appInfo.packageSize
            if (task.itemType == "1"
                || task.itemType == "12"
                || task.itemType == "14"
                || task.itemType == "20"
            ) {
                findViewById<TextView>(R.id.tv_task_size_guide).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_task_size_guide).visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_reward_money_guide).text = "+<b>${task.totalMoney}</b>元".toHtml()
            // Reuses the page's reward adapter, so the guide shows the records updateUI has just
            // loaded.
            findViewById<RecyclerView>(R.id.rv_reward_guide).adapter = mCpaRewardAdapter
            findViewById<FrameLayout>(R.id.ll_guide3).setOnClickListener {
                findViewById<FrameLayout>(R.id.ll_guide3).gone()
                findViewById<FrameLayout>(R.id.ll_guide4).visible()
            }
            findViewById<TextView>(R.id.tv_total_reward_guide).text = "¥ ${task.taskPrice}"
            findViewById<TextView>(R.id.tv_need_info_guide).text = data.playTimeText

            findViewById<FrameLayout>(R.id.ll_guide4).setOnClickListener {
                findViewById<FrameLayout>(R.id.fl_guide).gone()
                findViewById<NestedScrollView>(R.id.nestedScrollView).scrollTo(0, 170.0f.dp.toInt())

                // Closing the last layer scrolls to 170dp and only then runs the automatic start
                // or download, so nothing starts while the guide covers the page.
                checkTaskStart(task, appInfo, data)
            }

            data.stepShow.forEachIndexed { index, step ->
                if (index < listStepGuideView.size) {
                    listStepGuideView[index].apply {
                        text = step.title.toHtml()
                        if (step.status == "2") {
                            isEnabled = true
                            setTextColor(Color.parseColor("#ffffff"))
                        } else {
                            isEnabled = false
                            this.setTextColor(
                                if (this == findViewById<TextView>(R.id.tv_step1_guide))
                                    Color.parseColor("#ffffff")
                                else Color.parseColor("#3388FF")
                            )
                        }
                    }
                }
            }
            // A separate step adapter for the guide over the same mCpaStepDatas, passing true as
            // its last argument. Its layout choice differs from the card's: image steps with
            // stepOptType "2" use the no-picture variants.
            findViewById<RecyclerView>(R.id.rv_step_guide).adapter = CpaStepAdapter(
                mContext,
                mCpaStepDatas,
                object : MultiTypeSupport<CpaDetailBean.Step> {
                    override fun getLayoutId(item: CpaDetailBean.Step, position: Int): Int {
                        return when (item.stepType) {
                            "1" -> {//任务提交->上传截图
                                when (item.stepOptType) {
                                    "2" -> {
                                        if ((item.extendData.length ?: 0) > 0)
                                            R.layout.cpa_task_upload_no_pic_two
                                        else
                                            R.layout.cpa_task_upload_no_pic
                                    }
                                    else -> R.layout.cpa_task_upload_pic
                                }
                            }
                            "2" -> {
                                // Here the icon variant applies only to item types "9" and "10",
                                // and only with both title and icon present.
                                if (mData?.task?.itemType != "9" && mData?.task?.itemType != "10") {
                                    R.layout.cpa_task_pic_link
                                } else {
                                    if (TextUtils.isEmpty(item.title) || TextUtils.isEmpty(item.icon)) {
                                        R.layout.cpa_task_pic_link
                                    } else {
                                        R.layout.cpa_task_pic_link_icon
                                    }
                                }

                            }
                            "3" -> {
                                R.layout.cpa_task_code_pic
                            }
                            "4", "5" -> {
                                if ((item.extendData.length ?: 0) > 0)
                                    R.layout.cpa_task_pic_content
                                else
                                    R.layout.cpa_task_content
                            }
                            else -> 0
                        }
                    }
                },
                true
            )

            // Vertical scrolling is disabled, so the guide list scrolls with its container instead
            // of on its own.
            findViewById<RecyclerView>(R.id.rv_step_guide).layoutManager = object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean = false
            }
        } else {
            findViewById<FrameLayout>(R.id.fl_guide).gone()
            // Without the guide, the automatic next step runs as part of the same refresh.
            checkTaskStart(task, appInfo, data)
        }
    }

    // After a successful commit, sign-in tasks (isSignInTask "1") get only the sign-in dialog,
    // whose button just closes it. Other tasks get the reward flow.
    override fun cpaTryCommitSuc(data: TaskRewardResultBean) {
        logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：体验任务领取奖励成功")
        //活动信息
        val signInTaskData: SignInTaskData = data.signInTaskData
        //1显示新版本签到弹框0不显示
        if (signInTaskData.isSignInTask == "1") {
            //签到成功提示
            val dialog = SimpleDialogUtil.create(
                mContext,
                null,
                null,
                null,
                null,
                R.layout.dialog_new_sign_suc,
                null,
                false
            )
            // The close icon is hidden, so the confirm button is the only way out. The user stays
            // on the page afterwards.
            if (dialog != null) {
                val tvTitle = dialog.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_title)
                val tvContent = dialog.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_content)

                val tvConfirm = dialog.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_confirm)

                dialog.getView<ImageView>(com.app.miaoaiwanplus.R.id.iv_close)?.gone()
                val mSignInSucData: SignInTaskData.SignInTaskDataInner = signInTaskData.signInTaskData
                tvTitle?.text = mSignInSucData.title
                tvContent?.text = mSignInSucData.subTitle
                tvConfirm?.text = mSignInSucData.btnText

                tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View) {
                        dialog.dismiss()
                    }
                })

                dialog?.show()
            }
        } else {
            showRewardSucDialog(data)
        }
    }

    // Screenshot commits end with the review-progress dialog instead of a reward.
    override fun cpaShotCommitSuc(data: TaskRewardResultBean) {
        logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：截图任务提交成功")
        showCommitSucDialog(data)
    }


    /**
     * 状态更新
     */
    interface TaskObserver {
        /**
         * Observers receive progress as (total, soFar) but pause as (soFar, total).
         * startTaskDownload passes the values in exactly these orders.
         */
        fun changeState(state: TaskOperateViewDpa.State)

        fun changeBtnText(buttonName: String)

        fun progress(smallFileTotalBytes: Int, smallFileSoFarBytes: Int)

        fun pause(soFarBytes: Int, totalBytes: Int)
    }

    // Explains the review steps after a screenshot commit. Its button closes the dialog, leaves
    // the page and then calls jumpToSdk with the response's jumpType.
    private fun showCommitSucDialog(data: TaskRewardResultBean) {
        val dialog = SimpleDialogUtil.create(
            mContext!!,
            layoutRes = R.layout.dialog_cpa_commit_suc,
            canceledOnTouchOutside = false
        )

        val tvContent = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_content)
        val rvSteps = dialog?.getView<RecyclerView>(com.app.miaoaiwanplus.R.id.rv_step)
        // The first and last rows use fixed text; only the middle row's text, checkTimeText, comes
        // from the response.
        val commitTaskList = listOf(
            CommitTaskBean("资料已提交", "请等待工作人员审核"),
            CommitTaskBean("审核中", data.checkTimeText),
            CommitTaskBean("领取奖励", "在【我的体验】中查看审核结果")
        )
        rvSteps?.adapter = CpaCommitStepTipAdapter(mContext!!, commitTaskList)
        val tvConfirm = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_confirm)
        tvContent?.text = data.subTitle
        tvConfirm?.text = data.buttonName.toHtml()
        tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                dialog?.dismiss()
                back()

                ThirdGameUtil.jumpToSdk(mContext!!, data.jumpType)
            }
        })
        dialog?.show()
    }

    /**
     * 完结界面
     */
    private fun showRewardSucDialog(data: TaskRewardResultBean) {
        // isRedPacket "1" hands the result to the lucky-draw view, which leaves the page when its
        // result callback fires.
        if (data.lastRedPacketData.isRedPacket == "1") {
            mLuckDialogView.mResultListener = object : LuckDialogView.ResultListener {
                override fun result() {
                    back()
                }
            }
            mLuckDialogView.showRewardSucDialog(data.lastRedPacketData.readPacketData, true)
        } else {
            val dialog = SimpleDialogUtil.create(
                mContext!!,
                layoutRes = R.layout.dialog_play_result_suc,
                canceledOnTouchOutside = false
            )
            val tvResultReward = dialog?.getView<TextView>(R.id.tv_result_reward)
            val btOperate = dialog?.getView<TextView>(R.id.bt_operate)
            val tvDesc = dialog?.getView<TextView>(R.id.tv_level_desc)
            val ivClose = dialog?.getView<ImageView>(com.app.miaoaiwanplus.R.id.iv_close)
            val tvReward = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_reward)
            val flExtend = dialog?.getView<ViewGroup>(R.id.fl_extend)
            val tvDescMoney = dialog?.getView<TextView>(R.id.tv_desc_money)
            ivClose?.gone()

            tvResultReward?.text = data.taskPrice
            val level = data.coupon
            // A blank level or "0" hides the level text.
            if (level.isBlank() || level == "0") {
                tvDesc?.gone()
            } else {
                tvDesc?.visible()
                tvDesc?.text = data.couponRemark.toHtml()
            }

            try {
                // The expanded-reward block appears only for a value that parses to more than 0.
                // "0.50" shows it, while "0" or a non-numeric value hides it, the latter through
                // the caught exception.
                if (data.signInTaskData.afterExpandRewardMoney.isNotBlank() && data.signInTaskData.afterExpandRewardMoney.toDouble() > 0) {
                    flExtend?.visible()
                    tvReward?.text = "￥" + data.signInTaskData.afterExpandRewardMoney
                    // The amount text is set after 500 ms.
                    tvDescMoney?.let {
                        try {
                            // shows the expanded reward amount after a short delay
                            it.postDelayed(
                                Runnable { it.text = data.signInTaskData.afterExpandRewardMoney },
                                500
                            )
                        } catch (e: Exception) {
                            it.text = data.signInTaskData.afterExpandRewardMoney
                        }
                    }
                } else {
                    flExtend?.gone()
                }
            } catch (ex: Exception) {
                flExtend?.gone()
            }

            // The main button goes on to showMoreReward. The close button, hidden above, would
            // only dismiss the dialog.
            btOperate?.setOnSingleClickListener(RewardOperateClickListener(this, tvDescMoney, data, dialog))

            ivClose?.setOnSingleClickListener(RewardCloseClickListener(tvDescMoney, dialog))

            dialog?.show()
        }
    }

    /**
     * 展示今天还有奖励
     */
    private fun showMoreReward(data: TaskRewardResultBean) {
        // Every way of closing this dialog runs its dismiss listener, which calls jumpToSdk and
        // then back(). Closing it always leaves the page.
        val dialog = SimpleDialogUtil.create(
            mContext!!,
            layoutRes = R.layout.dialog_cpa_reward_next_suc,
            dismissListener = DialogInterface.OnDismissListener {
                ThirdGameUtil.jumpToSdk(mContext, data.jumpType)
                back()
            }
        )

        dialog?.let {
            val btOperate = it.getView<TextView>(R.id.bt_operate)
            val tvExtra = it.getView<TextView>(R.id.tv_extra_info)
            val tvFooter = it.getView<TextView>(R.id.tv_footer)
            val ivClose = it.getView<ImageView>(com.app.miaoaiwanplus.R.id.iv_close)
            val tvResultReward = it.getView<TextView>(R.id.tv_result_reward)
            val llStep = it.getView<ViewGroup>(R.id.ll_reward_step)
            val tvBottomTiltle = it.getView<TextView>(R.id.tv_bottom_title)

            // Remark, footer and button text replace the layout's defaults only when the response
            // supplies them.
            if (!TextUtils.isEmpty(data.remark)) {
                tvBottomTiltle?.text = data.remark.toHtml()
            }

            tvResultReward?.text = "￥" + data.tomorrowRewardMoney
            tvExtra?.text = data.carveUpText

            if (!TextUtils.isEmpty(data.redFootRemark)) {
                tvFooter?.text = data.redFootRemark
            }

            if (!TextUtils.isEmpty(data.redButtonName)) {
                btOperate?.text = data.redButtonName
            }

            ivClose?.gone()

            // Both the button and the amount block first dismiss the dialog, which already runs
            // the dismiss listener above.
            btOperate?.setOnSingleClickListener(MoreRewardConfirmClickListener(it, this, data))

            llStep?.setOnSingleClickListener(MoreRewardBlockClickListener(it, this, data))

            it.show()
        }
    }

    // Stores the first returned path on the step whose index is the upload flag. A missing,
    // non-numeric or out-of-range flag is logged and nothing is stored, yet listeners are still
    // told the data changed.
    override fun uploadImgSucess(resultPath: List<String>?, flag: String?) {
        if (!resultPath.isNullOrEmpty()) {
            try {
                mCpaStepDatas[flag!!.toInt()].userUpData = resultPath[0]
            } catch (ex: Exception) {
                logcom(ex.toString())
            }

            mStepListeners.forEach { it.notifyDataChange() }
        }
    }

    override fun cpaGiveUpSuc(data: Any) {
        showGiveUpSucDialog()
    }

    // Ignores nulls and duplicates. Pages should unregister when they go away, since the list
    // holds them for the activity's lifetime.
    fun registerStepListener(stepListener: StepListener?) {
        if (stepListener != null && !mStepListeners.contains(stepListener)) {
            mStepListeners.add(stepListener)
        }
    }

    fun unRegisterStepListener(stepListener: StepListener?) {
        if (stepListener != null && mStepListeners.contains(stepListener)) {
            mStepListeners.remove(stepListener)
        }
    }

    // Same rules as the step listeners. Every registered observer receives updateTaskViewState
    // broadcasts and all download callbacks.
    fun registerDownloadListener(taskObserver: TaskObserver?) {
        if (taskObserver != null && !mTaskObeservers.contains(taskObserver)) {
            mTaskObeservers.add(taskObserver)
        }
    }

    fun unRegisterDownloadListener(taskObserver: TaskObserver?) {
        if (taskObserver != null && mTaskObeservers.contains(taskObserver)) {
            mTaskObeservers.remove(taskObserver)
        }
    }

    // Broadcasts a state to every registered observer. With none registered, the call has no
    // visible effect.
    fun updateTaskViewState(state: TaskOperateViewDpa.State) {
        mTaskObeservers.forEach {
            it.changeState(state)
        }
    }

    // Main button of the reward dialog: stops the amount animation, closes the dialog, opens the
    // "more reward" dialog, and finally sets the amount text to taskPrice.
    class RewardOperateClickListener constructor(
        val activity: DpaDetailActivity,
        val tvDescMoney: TextView?,
        val data: TaskRewardResultBean,
        val dialog: AlertDialog?
    ) : OnSingleClickListener {
        override fun onSingleClick(v: View) {
            tvDescMoney?.clearAnimation()
            dialog?.dismiss()
            activity.showMoreReward(data)
            tvDescMoney?.let {
                try {
                    it.text = data.taskPrice
                } catch (ex: Exception) {
                }
            }
        }
    }

    // Closes the reward dialog without leaving the page or opening anything further.
    class RewardCloseClickListener constructor(
        val tvDescMoney: TextView?,
        val dialog: AlertDialog?
    ) : OnSingleClickListener {
        override fun onSingleClick(v: View) {
            tvDescMoney?.clearAnimation()
            dialog?.dismiss()
        }
    }

    /**
     * 今日还有奖励点击确定进入游戏事件
     */
    class MoreRewardConfirmClickListener constructor(
        val dialog: AlertDialog?,
        val activity: DpaDetailActivity,
        val data: TaskRewardResultBean
    ) : OnSingleClickListener {
        /**
         * Closes the dialog, calls jumpToSdk with the response's jumpType, and leaves the page.
         */
        override fun onSingleClick(v: View) {
            dialog?.dismiss()
            ThirdGameUtil.jumpToSdk(activity, data.jumpType)
            activity.back()
        }
    }

    /**
     * 点击关闭事件（金额块区域）
     */
    class MoreRewardBlockClickListener constructor(
        val dialog: AlertDialog?,
        val activity: DpaDetailActivity,
        val data: TaskRewardResultBean
    ) : OnSingleClickListener {
        /**
         * Closes the dialog and leaves the page; this listener makes no jumpToSdk call of its own.
         */
        override fun onSingleClick(v: View) {
            dialog?.dismiss()
            activity.back()
        }
    }

    // Downloads url into cpaStorePath and drives the operate views through DOWNLOADING, progress,
    // PAUSE, FAIL or INSTALL. A finished file is handed straight to installApk.
    fun startTaskDownload(url: String?) {
        logprocess("文件下载目录：${ApkFileUtil.cpaStorePath}")
        logprocess("cpa流程：任务开始下载：$url")
        // A null or blank URL only shows a toast. The state and any earlier download are left
        // unchanged.
        if (url == null || url.isBlank()) {
            showToast("目标文件不存在")
            return
        }
        // Clears the previous file path first, so checkTaskStart does not offer INSTALL for an
        // older file while this download runs.
        resultFilePath = ""
        updateTaskViewState(TaskOperateViewDpa.State.DOWNLOADING)
        apkDownloadUrl = url
        // The file is named from DeviceInfoUtil.getMD5 of the URL, inside cpaStorePath, the same
        // folder the redownload actions clear with delApks. setCallbackProgressTimes(100) limits
        // how many progress callbacks FileDownloader delivers.
        downloadId = FileDownloader.getImpl().create(apkDownloadUrl)
                .setPath(ApkFileUtil.cpaStorePath + File.separator + DeviceInfoUtil.getMD5(apkDownloadUrl, false))
                .setCallbackProgressTimes(100)
                .setListener(object : FileDownloadListener() {
                    override fun warn(task: BaseDownloadTask?) {
                        logprocess("任务warn：")
                    }

                    override fun completed(task: BaseDownloadTask?) {
                        logprocess("cpa流程：下载完成：${task?.targetFilePath} currentThread:${Thread.currentThread().name}")
                        // The final progress call uses the small-file byte counts, so observers
                        // can show the bar as full before the state changes.
                        task?.let {
                            for(observer in mTaskObeservers){
                                observer.progress(it.smallFileTotalBytes, it.smallFileSoFarBytes)
                            }
                            if (it.targetFilePath.isNullOrBlank()) {
                                return
                            }
                            // Only a file that exists on disk moves the flow on: report
                            // DOWNLOAD_FINISH, set INSTALL, clear the auto-download flag, keep the
                            // path, and open the installer.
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

                    // Pending callbacks are ignored; observers hear nothing until progress starts.
                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    }

                    // A failed download shows FAIL. isDwonloading is left unchanged.
                    override fun error(task: BaseDownloadTask?, e: Throwable?) {
                        logprocess("cpa流程：下载任务失败：${e?.message}")
                        updateTaskViewState(TaskOperateViewDpa.State.FAIL)
                    }

                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        for(observer in mTaskObeservers){
                            observer.progress(totalBytes, soFarBytes)
                        }
                    }

                    // pauseDownload also sets PAUSE on its own, right after asking FileDownloader
                    // to pause.
                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        logprocess("cpa流程：下载任务暂停：progress->$soFarBytes totalBytes->$totalBytes")
                        for(observer in mTaskObeservers){
                            observer.pause(soFarBytes, totalBytes)
                        }
                    }
                }).start()
    }

    // Opens the system installer for resultFilePath. A blank path or a missing file resets the
    // buttons to IDEL and asks for a new download.
    private fun installApk() {
        if (resultFilePath.isBlank() || !File(resultFilePath).exists()) {
            updateTaskViewState(TaskOperateViewDpa.State.IDEL)
            showToast("安装包异常，请重新下载")
            return
        }
        showToast("选择【继续安装】，请勿选择应用市场，否则将无法获得奖励", true)
        // The authority string must match a FileProvider declared for this app's package, or the
        // installer cannot be given the file.
        AppUtils.installApk(mContext, File(resultFilePath), "${mContext.packageName}.fileProvider")
    }

    // Error code 112011 reopens the task app and 113000 leaves the page. Any other code is ignored
    // here.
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

    // submitType "1" is the result for one answer; "2" carries the final reward after the last
    // question.
    override fun questionAnswerSuc(data: QuestionAnswerBean) {
        when(data.submitType){
            "1" -> {
                val submitResultData = data.submitResultData
                // A correct answer marks the option with status 2, ends first-attempt mode, and
                // moves to the next page after 250 ms.
                if(submitResultData.submitResultStatus == "1") {//答题正确
                    mQuestionDatas[currentQuestionPosition].questionOption[currentAnswerPosition].answerStatus = 2
                    mCpaQuestionItemAdapter.notifyItemChanged(currentQuestionPosition)
                    if (mCpaQuestionItemAdapter.isFirstDo) {
                        mCpaQuestionItemAdapter.isFirstDo = false
                    }
                    // The index is advanced inside the delayed run. After the last question it
                    // goes past the end and the pager stays where it is.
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
                // A wrong answer marks the option with status 3, which questionOperate then
                // refuses to resend, and opens the failure dialog.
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
                    // jumpType "0" lets the user close the dialog and keep answering. Any other
                    // value hides the close icon, and the button then leaves the page.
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
                // Sign-in tasks show the sign-in dialog first. Its button opens the reward dialog,
                // so both appear in sequence.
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
        // Reward flow for question tasks: the lucky-draw view for red packets, otherwise a result
        // dialog whose button leaves the page.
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
                // Same rule as showRewardSucDialog: the expanded block appears only for a value
                // that parses to more than 0, and a non-numeric value hides it through the
                // exception path.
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
            // The button closes the dialog and leaves the page. The close icon is hidden above, so
            // its listener cannot be reached while hidden.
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
    // Timeout reports need no page update here.
    override fun cpaTimeoutSuc() {
    }

    // The layout that the synthetic view references in this class are bound to.
    override fun setContentView(): Int = R.layout.activity_dpa_detail

    // Question-task version of showMoreReward. It shows tomorrowRewardMoney without the currency
    // sign.
    private fun showMoreReward1(data: QuestionAnswerBean.ReceiveData) {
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
            tv_result_reward?.text = data.tomorrowRewardMoney
            tv_extra_info?.text = data.carveUpText
            if (!TextUtils.isEmpty(data.redFootRemark) && tv_footer != null) {
                tv_footer.text = data.redFootRemark
            }
            if (!TextUtils.isEmpty(data.redButtonName) && bt_operate != null) {
                bt_operate.text = data.redButtonName
            }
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

    // 112011 sends the user back to the task's app or page; every other failure code is ignored.
    override fun questionAnswerFail(code: Int?, message: String?) {
        if (code != null && code == 112011) {
            toDirectOpen()
        }
    }

    // Inner, so download and commit actions reach the activity's state directly. It holds the bean
    // given at creation, which cpaDetailSuc sets only once.
    inner class TaskOperateViewListener(val cpaDetailBean: CpaDetailBean) : TaskOperateViewDpa.OperateListener {
        val activity: DpaDetailActivity get() = this@DpaDetailActivity // used by the extracted start/download actions
        /**
         * Commit runs all of changeStatus(COMMIT)'s checks: start report, play time and step
         * validation.
         */
        override fun commitTask() {
            changeStatus(TaskStatus.COMMIT)
        }

        /**
         * Clears isDwonloading so a later refresh may auto-start again. Market item types ("9",
         * "10", "13") download appMarket.appUrl for appUrlType "1", open it in a web page for "2",
         * and do nothing otherwise.
         */
        override fun startDownload() {
            isDwonloading = false
            val task = cpaDetailBean.task
            val appInfo = cpaDetailBean.appInfo
            if (task.itemType == "9" || task.itemType == "10") {
                if (task.appMarket.appUrlType == "1") {
                    changeStatus(TaskStatus.DOWNLOAD) {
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
                // All other item types go through START, then act by item type and download type
                changeStatus(TaskStatus.START, StartDownloadDispatch(this, task, appInfo))
            }
        }

        /**
         * Pauses by the stored id and sets PAUSE at once, before FileDownloader's paused callback
         * arrives.
         */
        override fun pauseDownload() {
            FileDownloader.getImpl().pause(downloadId)
            updateTaskViewState(TaskOperateViewDpa.State.PAUSE)
        }

        /**
         * Continuing creates a new download of the saved URL to the same getMD5-based path; a
         * blank URL only shows the toast.
         */
        override fun continueDownload() {
            startTaskDownload(apkDownloadUrl)
        }

        /**
         * Uses the path kept from the last completed download. Without one, the user is asked to
         * download again.
         */
        override fun install() {
            installApk()
        }
    }
}
