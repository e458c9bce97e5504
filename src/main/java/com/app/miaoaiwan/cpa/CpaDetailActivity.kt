/*
 * Runs one task's detail screen. It loads the task detail through presenters and renders the app
 * info, reward records, and either the step list or the quiz pages. It then walks the user through
 * start, download, install, open and commit. Each stage goes through changeStatus, which reports
 * to the server only when the task's subStatus matches that stage and then runs a follow-up block.
 * checkTaskStart, reached after the optional guide page, chooses between auto-download, the
 * INSTALL state and the COMMIT state. FileDownloader progress and uploaded image paths fan out to
 * registered TaskObserver and StepListener instances. Commit and answer results lead into chains
 * of reward, verification and login dialogs that end with back().
 */
package com.app.miaoaiwan.cpa

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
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
import com.app.miaoaiwan.bean.VerifyCardBean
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
import com.app.miaoaiwan.common.helper.UserManageHelper
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.mvp.presenter.UploadImagePresenter
import com.app.miaoaiwan.common.widget.CountTimeTextView
import com.app.miaoaiwan.common.widget.CpaIndicatorView
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.common.widget.StatictisServiceView
import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.common.widget.onkeylogin.BindAlipayCallback
import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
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
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.cpa.event.TaskDurationEvent
import com.app.miaoaiwan.cpa.event.UrlDownloadEvent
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
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDetailPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDownloadPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaGiveUpPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaInstallPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaOpenPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaRepeatPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaShotCommitPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaStartPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaTimeoutPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaTryCommitPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.GiveUpReasonPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.QuestionAnswerPresenter
import com.app.miaoaiwan.hall.bean.CpaTaskUploadBean
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.ApkFileUtil
import com.app.miaoaiwan.util.CommonUtils
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.DeviceInfoUtil
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.copyToClipboard1
import com.app.miaoaiwan.util.getDp
import com.app.miaoaiwan.util.getListInfo
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.installApk
import com.app.miaoaiwan.util.isApkInstalled
import com.app.miaoaiwan.util.isApkInstalledForASO
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.openMiniProgram
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.app.miaoaiwan.verify.ui.VerifyCheckingDialog
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import kotlinx.android.synthetic.main.activity_cpa_detail.*

/**
 * CPA 任务详情
 */
class CpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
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
QuestionAnswerContract.IQuestionAnswerView

{
    // Has no members. openGallery stores whatever instance it is given in mUploadImageCallback, so
    // a caller can pass any object tagged with this type.
    interface UploadImageCallback

    companion object {
        /**
         * Both extras may be null. initContent turns a null provide id into "", while mRecordId
         * keeps a null record id as null and passes it on to the detail request.
         */
        fun start(context: Context, provideId: String?, recordId: String?) {
            var intent = Intent(context, CpaDetailActivity::class.java)
            intent.putExtra(EXTRA_PROVIDE_ID, provideId)
            intent.putExtra(EXTRA_RECORD_ID, recordId)
            context.startActivity(intent)
        }

        /**
         * initContent and the mRecordId delegate read the extras back under these same keys, so
         * renaming one key without the other silently drops that value.
         */
        private var EXTRA_PROVIDE_ID = "extra_provide_id"
        private var EXTRA_RECORD_ID = "extra_record_id"
    }

    // Every presenter here is lateinit and is assigned by whatever processes @InjectPresenter.
    // Reading one before that assignment throws UninitializedPropertyAccessException, so nothing
    // may call a presenter before the base class has set them up.
    @InjectPresenter
    private lateinit var mCpaDetailPresenter: CpaDetailPresenter
    @InjectPresenter
    private lateinit var mCpaGiveUpPresenter: CpaGiveUpPresenter
    @InjectPresenter
    private lateinit var mCpaStartPresenter: CpaStartPresenter
    @InjectPresenter
    internal lateinit var mCpaTimeoutPresenter: CpaTimeoutPresenter
    @InjectPresenter
    private lateinit var mCpaDownloadPresenter: CpaDownloadPresenter
    @InjectPresenter
    internal lateinit var mCpaOpenPresenter: CpaOpenPresenter
    @InjectPresenter
    private lateinit var mCpaInstallPresenter: CpaInstallPresenter
    @InjectPresenter
    private lateinit var mCpaRepeatPresenter: CpaRepeatPresenter
    @InjectPresenter
    private lateinit var mGiveUpReasonPresenter: GiveUpReasonPresenter
    @InjectPresenter
    private lateinit var mUploadImagePresenter: UploadImagePresenter
    @InjectPresenter
    private lateinit var mCpaShotCommitPresenter: CpaShotCommitPresenter

    @InjectPresenter
    private lateinit var mCpaTryCommitPresenter: CpaTryCommitPresenter

    @InjectPresenter
    private lateinit var mQuestionAnswerPresenter : QuestionAnswerPresenter

    // Set to true once a download completes and the APK file is confirmed on disk, just before
    // installApk runs.
    private var needShowInstallDialog = false//是否需要显示下载安装提示框
    internal var needShowInstallTip = false

    // Read once by checkTaskStart: when true, the page scrolls down 255 dp after a 2 s delay, and
    // the flag is then cleared so later refreshes do not scroll again.
    internal var needSlide = false
    // Guards changStatus. While the width animation of the floating entrance runs, further expand
    // or collapse requests are ignored, and the animation's end callback clears the flag.
    private var isAnimating = false
    internal var currentSlidePositon = 0                      //当前第几步
    // updateUI sets this to true as soon as any step has opt type 1 or 5. Nothing in this class
    // sets it back to false.
    private var isComitTask = false                           //是否提交了任务
    // Set to true when checkTaskStart starts an automatic download for a task whose subStatus is
    // still 0.
    private var isAutoDownloadTask = false                    //是否是自动下载任务

    // Created only on the first cpaDetailSuc. Later refreshes re-bind this same instance to the
    // task button, so its cpaDetailBean stays the first detail received by this activity.
    private var mTaskOperateViewListener: TaskOperateViewListener? = null
    // True while the floating entrance is expanded. Scrolling or the delayed shrink message
    // collapses it only when this is true, and tapping tv_entrance opens the earn page only when
    // this is true.
    private var fullEntrance = false

    // The id returned by FileDownloader's start(). pauseDownload and onDestroy pause by this id,
    // and it stays 0 until the first download begins.
    private var downloadId = 0
    // onStart reloads the detail on every return to the screen, so this flag keeps the guide
    // overlay from being shown more than once per activity instance.
    private var hasShowGuidePage = false
    // The latest detail from the server. It is null until the first cpaDetailSuc, and until then
    // changeStatus returns at once without running its block.
    internal var mData: CpaDetailBean? = null
    private var mStatictisServiceView: StatictisServiceView? = null
    private var mUploadImageCallback: UploadImageCallback? = null

    // Holds the date (formatted as yyyy-MM-dd) on which the guide was last shown. Blank means the
    // guide has never been shown.
    private var mShowCpaGuide by ConfigPref(Constants.SHOW_CPA_GUIDE, "") //是否显示新手引导

    // Persisted play duration in seconds. It is written by TaskDurationEvent, reset to 0 when a
    // detail arrives with subStatus 0, and copied into Constants.gamePlayDuration on every detail
    // load.
    private var mGameDuration : Long by UserPref(Constants.GAME_DURATION, 0L)//游戏打开时间

    // The same list and adapter back both rv_reward and the guide's rv_reward_guide, so a single
    // notifyDataSetChanged in updateUI refreshes both lists.
    private val mCpaRewardDatas by lazy { mutableListOf<CpaDetailBean.Task.AllRecord>() }
    private val mCpaRewardAdapter by lazy {
        CpaRewardAdapter(mContext, mCpaRewardDatas, object : MultiTypeSupport<CpaDetailBean.Task.AllRecord> {
            override fun getLayoutId(item: CpaDetailBean.Task.AllRecord, position: Int): Int = R.layout.item_cpa_reward
        })
    }
    // The current step list. Each step's userUpData holds what the user uploaded or typed;
    // updateUI carries it across refreshes by stepId, and COMMIT validates it before submitting.
    internal val mCpaStepDatas by lazy(CpaDetailStepDatasInit)
    private val mCpaStepAdapter by lazy(CpaDetailStepAdapterFactory(this))

    // Passed through to the upload request. uploadImgSucess parses the returned flag with toInt()
    // and uses it as an index into mCpaStepDatas, so the flag must be a step position written as a
    // string.
    private var mSelectPiclFlag = ""
    // Path of the downloaded APK; blank means no finished download. It is cleared at the start of
    // every download, and checkTaskStart shows INSTALL while it is non-blank.
    internal var resultFilePath = ""

    private val mQuestionDatas by lazy { mutableListOf<CpaDetailBean.QAListBean>() }
    private val mCpaQuestionItemAdapter by lazy { QuestionItemAdapter(mContext, mQuestionDatas) }

    // Nothing in this class sets this to false, so the slide hint animation in showCpaCardDialog
    // runs every time that dialog opens.
    private var isShowdialogSlideTip = true
    // Reset to "0" while subStatus is 3 or less. Once subStatus passes 3, it changes to "1" only
    // if it is still "0".
    private var mIsShowExampleTip by ConfigPref(Constants.IS_SHOW_EXAMPLE_TIP, "0")
    // A persisted preference. showCpaCardDialog checks it after the slide animation has been set
    // up and shows or hides the hint image from it.
    internal var showSlideGesture by UserPref(Constants.SHOW_SLIDE_GESTURE, true)

    // Starts as the intent extra and is then overwritten with task.provideId on every successful
    // detail load, so later start and detail requests use the server's value.
    private var mProvideId = ""
    // Read lazily from the intent on first use and then fixed; it may be null when the caller
    // passed null.
    private val mRecordId by lazy { intent.getStringExtra(EXTRA_RECORD_ID) }

    // Set when an answer is tapped and read by questionAnswerSuc to mark that option. After a
    // correct answer the delayed page switch also increments it.
    private var currentQuestionPosition = 0//第几道问题
    private var currentAnswerPosition  = 0 //这道问题选中了第几个答案


    // Only handles the shrink message that changStatus schedules 5 s after expanding. The entrance
    // collapses only if it is still expanded when the message arrives.
    private val mEventHandler = object :Handler(){
        override fun handleMessage(msg: Message) {
            when(msg.what){
                ICON_SHRINK_MESSAGE -> {
                    if (fullEntrance) {
                        changStatus(false)
                    }
                }
            }
        }
    }
    // Declared after the handler, but the handler reads it only when a message is delivered, which
    // happens after construction has finished, so the declaration order does not matter.
    private val ICON_SHRINK_MESSAGE = 1000
    //悬浮按钮5s后缩小
    private val ICON_SHRINK_TIME = 5 * 1000L

    // Two separate ad views: the first fills fl_info_ad inside the page, and the second loads the
    // chapingAdvert ad, which is shown without a container.
    private val mLoadAdView by lazy { LoadAdView(this) }
    private val mLoadAdView1 by lazy { LoadAdView(this) }

    // openGallery and installApk clear this flag. The reload that follows the user's return then
    // skips the chapingAdvert ad once, and cpaDetailSuc sets the flag back to true.
    private var canLoadAd = true
    // Copied from isShowStep on every detail load and cleared when the step card dialog opens.
    internal var needShowExtraOperate = true
    internal var isRestData = true

    // Only the first three stepShow entries get a header view; updateUI skips any further entries.
    private val listStepView: MutableList<TextView> by lazy { mutableListOf(tv_step1, tv_step2, tv_step3) }
    private val listStepGuideView: MutableList<TextView> by lazy { mutableListOf(tv_step1_guide, tv_step2_guide, tv_step3_guide) }

    // Shows red-packet reward results. Its result listener is replaced before each use and calls
    // back().
    internal val mLuckDialogView by lazy { LuckDialogView(this) }

    // The URL of the last download started. continueDownload restarts from it, so before the first
    // download it is blank and continuing leads to the missing-file toast.
    internal var apkDownloadUrl = ""

    // Download-state observers and step listeners; each registered one stays in the list for the
    // activity's lifetime.
    private val mTaskObeservers by lazy(CpaDetailTaskObserversInit)
    // Filled through registerStepListener, which skips duplicates. These listeners receive data
    // and parameter changes and the requests to jump to a step page.
    internal val mStepListeners by lazy(CpaDetailStepListenersInit)

    // Cancelled when the step card dialog opens and again in onDestroy.
    internal var mAnimatorSet = AnimatorSet()

    // Handles every failure code of commit and answer requests that is not handled directly,
    // through judgeTypeVertify.
    private val oneKeyView by lazy { OneKeyLoginView(this) }

    //是否自动打开应用
    internal var cardAutoLaunchApp = false
    // Holds the open step card dialog; the dialog's dismiss listener sets it back to null.
    internal var cpaCardDialog: AlertDialog? = null
    // Keeps checkTaskStart from starting a second automatic download on a reload. The completed
    // callback and startDownload clear it.
    internal var isDwonloading = false
    internal var hasDrag = false
    internal var isGoneing = false

    // Shared by the timeout and invalid dialogs, so only one of them is shown at a time. The
    // timeout dialog clears it through its dismiss listener; the invalid dialog clears it only
    // when its button is tapped.
    internal var hasDialog = false                            //标记是否有弹框显示


    // Only sets up views and listeners; the detail is fetched in onStart instead. If the entrance
    // is collapsed, it is expanded here, which also schedules the 5 s shrink.
    override fun initContent() {
        initRecycleViews()
        initListener()
        mProvideId = intent.getStringExtra(EXTRA_PROVIDE_ID) ?: ""
        if (!fullEntrance) {
            changStatus(true)
        }
    }

    // Runs on every return to the screen, for example back from the installer or from the trial
    // app. The reload lets subStatus and install checks catch up with what the user did elsewhere.
    override fun onStart() {
        super.onStart()
        requestData()
    }


    // Clearing canLoadAd first keeps the reload that follows the picker from showing the
    // chapingAdvert ad. flag comes back in uploadImgSucess as the step index, and count limits how
    // many images can be picked.
    fun openGallery(flag: String, count: Int, uploadImageCallback: UploadImageCallback? = null) {
        canLoadAd = false
        mSelectPiclFlag = flag
        mUploadImageCallback = uploadImageCallback
        val photoDialog = TakePhotoDialog.newInsatance()
        photoDialog.setTakePhoto(takePhoto, false, count)
        photoDialog.show(mContext)
    }

    // The detail request is sent on every call, so each onStart, countdown end or failed launch
    // produces one detail request.
    override fun requestData() {
        mCpaDetailPresenter.cpaDetail(mProvideId, mRecordId)
        // Give-up reasons are only fetched when no cached list is available
        if (Constants.giveUpReasonBean == null || Constants.giveUpReasonBean?.giveUpReason.isNullOrEmpty())
            mGiveUpReasonPresenter.giveUpReason()
    }


    private fun initListener() {
        // The reported duration is written both to the shared Constants value read by COMMIT and
        // to the persisted preference, so it survives a restart of the activity.
        LiveEventBus.get(TaskDurationEvent::class.java).observe(this, Observer { event ->
            logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：试玩记录时长：${event.durationTime}秒")
            Constants.gamePlayDuration = event.durationTime
            mGameDuration = event.durationTime
        })
        // URL download events go to UrlDownloadObserver, which is created with this activity.
        LiveEventBus.get(UrlDownloadEvent::class.java)
                .observe(this, UrlDownloadObserver<Any>(this))
        titleView.setTitleListner(CpaDetailTitleClickListener(this))
        // Every clickable view on the page routes to onSingleClick, which tells them apart by
        // identity.
        tv_check_detail.setOnSingleClickListener(this)
        fl_tip.setOnSingleClickListener(this)
        tv_bubble_tip2.setOnSingleClickListener(this)
        tv_extra_operate.setOnSingleClickListener(this)
        tv_continue_play.setOnSingleClickListener(this)
        tv_entrance.setOnSingleClickListener(this)
        // View.setOnScrollChangeListener needs API 23. Below that level scrolling does not
        // collapse the entrance, and only the 5 s message does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           nestedScrollView?.setOnScrollChangeListener(object :View.OnScrollChangeListener{
               override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                   if (fullEntrance) {
                       changStatus(false)
                   }
               }
           })
        }
    }


    // Builds the give-up dialog around the cached reason list in Constants.giveUpReasonBean. An
    // empty list gives a dialog with no reasons to choose, and confirming it only shows the
    // "please choose" toast.
    internal fun showGiveUpDialog() {
        val simpleDialog: AlertDialog? = SimpleDialogUtil.create(mContext, null, null, null,
                null, R.layout.dialog_cpa_give_up, null, false)
        val etContent = simpleDialog?.getView<EditText>(com.app.miaoaiwanplus.R.id.et_content)
        val btOperate1 = simpleDialog?.getView<TextView>(R.id.bt_operate1)
        val flReason = simpleDialog?.getView<ViewGroup>(R.id.fl_reason)
        val btOperate2 = simpleDialog?.getView<TextView>(R.id.bt_operate2)
        val tvTip = simpleDialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_tip)
        val rvCause = simpleDialog?.getView<RecyclerView>(R.id.rv_cause)
        if (tvTip != null) {
            tvTip.text = Constants.giveUpReasonBean?.remark
        }
        val list: List<GiveUpReasonBean.GiveUpReason> = Constants.giveUpReasonBean?.giveUpReason
                ?: listOf()
        val giveUpCauseAdapter = GiveUpCauseAdapter(mContext, list)
        giveUpCauseAdapter.mItemClickListener = object : OnItemClickListener {

            override fun onItemClick(position: Int) {
                // Single selection: tapping toggles that reason and clears all others, so tapping
                // the selected reason again leaves nothing selected.
                val data: GiveUpReasonBean.GiveUpReason? = list.getOrNull(position)

                if (data != null) {
                    data.isSelect = !data.isSelect
                    list.forEachIndexed { index, element ->
                        if (index != position) {
                            element.isSelect = false
                        }
                    }
                    giveUpCauseAdapter.notifyDataSetChanged()

                    // The free-text box is shown only while the selected reason has giveUpId "5".
                    flReason?.isVisible =
                            data.isSelect && "5" == (data.giveUpId)
                } else {
                    // A position outside the list clears every selection.
                    for (i in 0 until list.size) {
                        list[i].isSelect = false
                    }
                    giveUpCauseAdapter.notifyDataSetChanged()
                }
            }
        }
        rvCause?.adapter = giveUpCauseAdapter
        btOperate1?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                // The selection logic allows at most one selected reason, so the first entry of
                // this list is the only one.
                val giveUpReasonList = arrayListOf<GiveUpReasonBean.GiveUpReason>()
                list.forEach { reason ->
                    if (reason.isSelect)
                        giveUpReasonList.add(reason)
                }

                if (giveUpReasonList.isEmpty()) {
                    showToast("请选择放弃原因")
                } else {
                    val reason = giveUpReasonList[0]

                    val giveUpId = reason.giveUpId
                    // Reason "5" requires a written explanation of at least 5 characters
                    if ("5" == (giveUpId)) {
                        // The text is trimmed before its length is checked; for example, "  abcd
                        // " trims to 4 characters and is rejected.
                        val text: String? = etContent?.text?.trim().toString()
                        if (text.isNullOrBlank() || text.length < 5) {
                            showToast("请填写5个字以上的放弃理由")
                        } else {
                            simpleDialog?.dismiss()
                            // The reason objects live in Constants.giveUpReasonBean and are reused
                            // the next time the dialog opens, so the selection is cleared after
                            // submitting.
                            mCpaGiveUpPresenter.cpaGiveUp(mData?.task?.recordId, text, giveUpId)
                            val giveUpReason: List<GiveUpReasonBean.GiveUpReason> = giveUpReasonList
                            giveUpReason.forEach {
                                it.isSelect = false
                            }
                        }
                    } else {
                        simpleDialog?.dismiss()
                        mCpaGiveUpPresenter.cpaGiveUp(mData?.task?.recordId, "", giveUpId)
                        val giveUpReason: List<GiveUpReasonBean.GiveUpReason> = giveUpReasonList
                        giveUpReason.forEach {
                            it.isSelect = false
                        }
                    }
                }
            }
        })
        // Cancelling also clears every isSelect flag, so a reopened dialog starts with nothing
        // selected.
        btOperate2?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                simpleDialog?.dismiss()
                list.forEach {
                    it.isSelect = false
                }
            }
        })
        simpleDialog?.show()
    }

    // Shown after the give-up request succeeds; its only button closes the dialog and leaves the
    // screen.
    private fun showGiveUpSucDialog() {
        val simpleDialog = SimpleDialogUtil.create(mContext, null, null, null,
                null, R.layout.dialog_cpa_give_up_suc, null, false)

        val btOperate = simpleDialog?.getView<TextView>(R.id.bt_operate)
        btOperate?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                simpleDialog?.dismiss()
                back()
            }
        })
        simpleDialog?.show()
    }

    /**
     * 触发的状态
     */
    enum class TaskStatus {
        /**
         * Each value selects one branch of changeStatus. START, DOWNLOAD and INSTALL report only
         * when subStatus is 0, 1 or 2 respectively; in other cases they just run the block.
         */
        START,//开始
        DOWNLOAD,//下载
        INSTALL,//安装
        OPEN,//打开
        COMMIT,//提交
        REPEAT,//排重
        DETAIL //刷新detail接口
    }

    // Requires canStartService(). It runs START first, then looks up the launch intent. A missing
    // intent shows a toast and reloads the detail; otherwise it starts the app and reports OPEN
    // without a block.
    fun launchApp() {
        if (mStatictisServiceView?.canStartService()!!) {
            mData?.task?.let {task->
                mData?.appInfo?.let {info->
                    changeStatus(TaskStatus.START) {
                        val packageStartIntent = mContext.packageManager.getLaunchIntentForPackage(info.packageName)
                        if (packageStartIntent == null){
                            showToast("未安装应用${info.appName}，请重新下载应用")
                            requestData()
                            logprocess("cpa流程：应用未安装，刷新页面")
                        }else{
                            mContext.startActivity(packageStartIntent!!)
                            changeStatus(TaskStatus.OPEN)
                            logprocess("cpa流程：用户打开app，试玩总时长为${task.needDuration}秒")
                            // The "keep playing" toast is skipped for question tasks (taskType
                            // "4") and item types 9 and 10.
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

    // If the target app is installed it is launched and OPEN is reported. Otherwise the app store
    // package is launched instead, and no OPEN report is sent on that path.
    private fun launchAppByAppStore() {
        val task = mData?.task
        val appInfo = mData?.appInfo
        if (task != null && appInfo != null) {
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
                        // Only the first two comma-separated names are tried; for "a,b,c", "a" is
                        // tried, then "b", and "c" is never tried.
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


    // Implemented by step views. notifyDataChange follows changes to mCpaStepDatas, paramChange
    // receives the task status and app identity, and toDesPage receives a 0-based step index.
    interface StepListener {
        fun notifyDataChange()

        fun paramChange(subStatus: Int, itemType: String, appIcon: String, packageName: String)

        fun toDesPage(position: Int)
    }

    /**
     * 按照流程操作状态
     * 包括：判断条件、发起相应请求
     */
    fun changeStatus(taskStatus: TaskStatus, block: () -> Unit = {}) {

        // Before the first detail arrives, every call returns here and its block is dropped, so
        // follow-up actions passed in are lost rather than queued.
        if (mData?.task == null) {
            return
        }

        when (taskStatus) {
            TaskStatus.START -> {
                // Only a task with subStatus 0 sends the start request; any later status runs the
                // block at once.
                if (mData?.task?.subStatus == 0) {
                    //请求-开始任务
                    // The detail is refreshed before block runs, so the next step sees the started task.
                    mCpaStartPresenter.cpaStart(mProvideId, ChangeStatusStartObserver(this, block))
                } else {
                    block.invoke()
                }

            }
            TaskStatus.DOWNLOAD -> {
                // A download report is sent only when subStatus is 1, onday is "1" and itemType is
                // 1, 12 or 14. In every other case the block runs at once without a report.
                if (mData?.task?.subStatus == 1) {
                    //下载中状态
                    if (mData?.task?.onday == "1"
                        && (mData?.task?.itemType == "1"
                                || mData?.task?.itemType == "12"
                                || mData?.task?.itemType == "14")
                    ) {
                        //安卓任务
                        // A failed report never runs block.
                        mCpaDownloadPresenter.cpaDownload(mData?.task?.recordId, ChangeStatusDownloadObserver(block))

                        return
                    }

                }

                //请求-完成下载
                block.invoke()
            }
            TaskStatus.INSTALL -> {
                // Mirrors DOWNLOAD: an install report is sent only when subStatus is 2 under the
                // same onday and item type conditions; otherwise the block runs directly.
                if (mData?.task?.subStatus == 2) {
                    //安装中状态
                    if (mData?.task?.onday == "1"
                        && (mData?.task?.itemType == "1"
                                || mData?.task?.itemType == "12"
                                || mData?.task?.itemType == "14")
                    ) {
                        //安卓任务
                        mCpaInstallPresenter.cpaInstall(mData?.task?.recordId, ChangeStatusInstallObserver(block))
                        return
                    }

                }


                //请求-完成安装
                block.invoke()

            }

            TaskStatus.OPEN -> {

                // Until subStatus is 4, the open report is chained through the INSTALL branch, so it
                // waits for that branch's report when one is sent; block runs after the open report.
                if (mData?.task?.subStatus != 4) {
                    //请求-下载、安装、打开
                    changeStatus(TaskStatus.INSTALL, ChangeStatusOpenAction(this, mData!!.task, block))
                } else {
                    //请求-打开
                    block.invoke()

                }


            }
            TaskStatus.COMMIT -> {

                // A task with subStatus 0 is started first, and the block then calls COMMIT again,
                // so the commit check reruns against the detail that the start observer reloaded.
                if (mData?.task?.subStatus == 0) {
                    //未报名

                    logprocess((Throwable().stackTrace[0]).lineNumber.toString() + ":" + "cpa流程：任务尚未报名")
                    //先获取position
                    changeStatus(
                        TaskStatus.START
                    ) {
                        //再次发起commit
                        changeStatus(TaskStatus.COMMIT)
                    }

                    return
                }

                // Any subStatus from 1 to 3 counts as not yet opened, so the app or target is
                // opened instead of submitting.
                if (mData!!.task!!.subStatus < 4) {
                    //未打开状态

                    logprocess((Throwable().stackTrace[0]).lineNumber.toString() + ":" + "cpa流程：任务尚未打开")
                    //todo 这里此次要考虑整个流程的衔接
                    toDirectOpen()
                    return
                }


                //游戏中时长
                val displayGamePlayTime =
                    mData?.task?.needDuration!! - Constants.gamePlayDuration
                //判断是否为强制试玩任务，或当前时间与打开时间的差(代表游戏玩的时间)是否小于游戏需要试玩的时间
                if (mData?.task?.isForce == "1" || System.currentTimeMillis() / 1000L - mData!!.task!!.openTime < mData!!.task!!.needDuration) {
                    if (mData?.task?.isForce != "1" || displayGamePlayTime > 0) {
                        logprocess((Throwable().stackTrace[0]).lineNumber.toString() + ":" + "cpa流程：不满足强制试玩条件")
                        toDirectOpen()
                        return
                    }
                }

                logcom(
                    "当前时间：${System.currentTimeMillis()}" +
                            " 开始时间：${mData!!.task!!.openTime}" +
                            " 已经试玩时长：${System.currentTimeMillis() / 1000L - mData!!.task!!.openTime}" +
                            " 需要试玩时长：${mData!!.task!!.needDuration}"
                )

                // Only steps with opt type 1 (image) or 5 (text) are sent; all other steps are
                // left out of the request.
                val info = ArrayList<CpaTaskUploadBean>()

                for (step in mCpaStepDatas) {
                    // An image step without an uploaded path stops the commit. Each listener is
                    // asked to jump to that step (stepNum is 1-based, hence the minus 1), and a
                    // non-numeric stepNum or a throwing listener is ignored.
                    if (step.stepOptType == "1" && TextUtils.isEmpty(step.userUpData)) {
                        showToast("第${step.stepNum}步，未上传图片!")

                        for (listener in mStepListeners) {
                            try {
                                listener.toDesPage(step.stepNum.toInt() - 1)
                            } catch (e: Exception) {
                            }
                        }

                        return
                    }

                    if (step.stepOptType == "5") {

                        // A blank text entry stops the commit the same way, and a text made only
                        // of whitespace counts as blank.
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

                        // Only the length and the first character are checked. "12345678901"
                        // passes, while "2345678901" (10 characters) or any 11 characters not
                        // starting with 1 fail, and later characters are never checked to be
                        // digits.
                        if (step.dataType == "3" && (step.userUpData.length != 11 || !step.userUpData.startsWith(
                                "1"
                            ))
                        ) {
                            showToast("第${step.stepNum}步，手机号格式有误!")
                            for (listener in mStepListeners) {
                                try {
                                    listener.toDesPage(step.stepNum.toInt() - 1)
                                } catch (e: Exception) {
                                }
                            }
                            return
                        }

                        info.add(
                            CpaTaskUploadBean(
                                step.stepId,
                                step.stepType,
                                step.stepData,
                                step.stepOptType,
                                step.userUpData
                            )
                        )
                    } else if (step.stepOptType == "1") {
                        info.add(
                            CpaTaskUploadBean(
                                step.stepId,
                                step.stepType,
                                step.stepData,
                                step.stepOptType,
                                step.userUpData
                            )
                        )
                    }

                }




                // taskType "1" and "9" submit through try-commit, "2" through shot-commit, and "4"
                // only reopens the target; any other taskType sends nothing.
                when (mData?.task?.taskType) {
                    "1" -> {
                        //先判断是否为阶梯任务且是否已完成

                        if (mData?.isCanReceive != "1" && mData?.task?.itemType == "14"
                            && mData?.task?.subStatus == 4
                        ) {
                            toDirectOpen()

                            return
                        }


                        //请求-图文提交
                        mCpaTryCommitPresenter.cpaTryCommit(mData?.task?.recordId, info)
                    }
                    "2" -> {
                        //请求-实物上传
                        mCpaShotCommitPresenter.cpaShotCommit(mData?.task?.recordId, info)
                    }

                    "4" -> {
                        //仅打开app
                        toDirectOpen()

                    }
                    "9" -> {
                        mCpaTryCommitPresenter.cpaTryCommit(mData?.task?.recordId, info)
                    }
                }


            }

            // The repeat report ends the same way on success and on failure: the loading state is
            // cleared and the screen closes.
            TaskStatus.REPEAT -> {
                mCpaRepeatPresenter.cpaRepeat(
                    mData?.appInfo?.packageName,
                    mData?.task?.appId,
                    object : BaseObserver<Any>() {
                        override fun onStart() {
                            showLoading(true)
                        }

                        override fun success(
                            data: Any?, code: Int?, message: String?
                        ) {
                            logprocess((Throwable().stackTrace[0]).lineNumber.toString() + ":" + "cpa流程：上报排重")

                            showContent()

                            back()

                        }


                        override fun fail(e: CustomException, code: Int?, message: String?) {
                            showContent()
                            back()
                        }
                    })
            }
            // Reloads the detail, applies it with forRefresh true, and then runs the block. There
            // is no fail override and the block needs non-null data, so a failed or empty reload
            // skips the block.
            TaskStatus.DETAIL -> {
                //刷新流程，
                mCpaDetailPresenter.cpaDetail(
                    mProvideId,
                    mRecordId,
                    object : BaseObserver<CpaDetailBean>() {
                        override fun success(
                            data: CpaDetailBean?, code: Int?, message: String?
                        ) {

                            if (data != null) {
                                //更新数据
                                cpaDetailSuc(data, true)

                                //执行事件
                                block.invoke()
                            }

                        }
                    })
            }
        }
    }


    // needReport is passed to TaskTimeoutClickListener. When the dialog is dismissed by any means,
    // its dismiss listener clears hasDialog.
    private fun showTaskTimeoutDialog(needReport: Boolean) {
        if (hasDialog) {
            return
        }
        hasDialog = true
        SimpleDialogUtil.create(
            mContext, layoutRes = R.layout.dialog_play_timeout, fromBottom = false,
            dismissListener = DialogInterface.OnDismissListener { hasDialog = false }
        )?.apply {
            getView<TextView>(R.id.bt_operate)?.setOnSingleClickListener(
                TaskTimeoutClickListener(this@CpaDetailActivity, needReport, this)
            )
            show()
        }
    }

    // Binds the reward, step and question adapters. User swiping is turned off on vp_answer, so
    // questions change only through setCurrentItem in questionAnswerSuc.
    private fun initRecycleViews() {
        findViewById<RecyclerView>(R.id.rv_reward).apply {
            adapter = mCpaRewardAdapter
        }
        //step步骤
        findViewById<RecyclerView>(R.id.rv_step).apply {
            adapter = mCpaStepAdapter
        }
        mCpaStepAdapter.mOperateListener = CpaStepOperateListener(this)
        //问题答案（禁止手动滑动）
        findViewById<ViewPager2>(R.id.vp_answer)?.apply {
            isUserInputEnabled = false
            adapter = mCpaQuestionItemAdapter
            mCpaQuestionItemAdapter.mOperateListener = object :
                QuestionItemAdapter.OperateListener {
                override fun questionOperate(questionPosition: Int, answerPosition: Int) {
                    // Before the target is opened (subStatus below 4), answering shows a toast and
                    // clicks the main task button, which runs whatever that button's current state
                    // triggers.
                    if (mData?.task?.subStatus!! < 4) {
                        showToast(
                            "请先打开【" + mData?.appInfo?.appName
                                .toString() + "】寻找答案后再来答题"
                        )
                        this@CpaDetailActivity.findViewById<TaskOperateView>(R.id.taskOperateView).getTaskBtn().performClick()
                    } else {
                        currentQuestionPosition = questionPosition
                        currentAnswerPosition = answerPosition
                        val answerBean = mQuestionDatas[questionPosition].questionOption[answerPosition]
                        // In first-do mode a wrong option is rejected locally with no request
                        // sent; an option already marked wrong (answerStatus 3) is also rejected
                        // locally.
                        if (mCpaQuestionItemAdapter.isFirstDo && answerBean.isTrue != "1") {
                            showToast("回答错误，请选择正确的答案!")
                            return
                        }
                        if (answerBean.answerStatus == 3) {
                            showToast("请选择正确的答案!")
                            return
                        }
                        mQuestionAnswerPresenter.questionAnswer(
                            answerBean.questionId,
                            answerBean.id,
                            mData?.task?.recordId
                        )
                    }
                }
            }
        }
    }
    // Opens the full-screen step card dialog at adapterPosition. The dialog's indicator holds its
    // own task button, which gets the same operate listener as the page button. The bubble tip and
    // extra-operate prompt are hidden while the dialog is open.
    internal fun showCpaCardDialog(
        state: TaskOperateView.State,
        adapterPosition: Int,
        autoOpen: Boolean = false
    ) {
        this@CpaDetailActivity.cardAutoLaunchApp = autoOpen

        val operateView = findViewById<TaskOperateView>(R.id.taskOperateView)
        if (operateView?.visibility != View.VISIBLE) {
            operateView.visible()
        }
        showBubbleTip(false)
        findViewById<TextView>(R.id.tv_extra_operate).gone()
        // Cancels the prompt animation so the hidden tv_extra_operate does not keep animating
        // behind the dialog.
        if (mAnimatorSet != null) {
            mAnimatorSet?.cancel()
        }
        findViewById<TextView>(R.id.tv_extra_operate).clearAnimation()
        needShowExtraOperate = false
        val dialog = SimpleDialogUtil.create(
            mContext, layoutRes = R.layout.dialog_cpa_task_step,
            dismissListener = DialogInterface.OnDismissListener {
                cpaCardDialog = null
            },
            fromBottom = false,
            canceledOnTouchOutside = true,
            windowWidth = ViewGroup.LayoutParams.MATCH_PARENT,
            windowHeight = ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.apply {
            val vp2card = getView<ViewPager2>(com.app.miaoaiwanplus.R.id.viewpager)
            val slideDt = getView<ImageView>(R.id.tv_slide_tip)
            val exitExtend = getView<ImageView>(R.id.iv_exit_extend)
            val tvStepNumber = getView<TextView>(R.id.tv_step_number)
            val tvRebtn = getView<TextView>(com.app.miaoaiwanplus.R.id.tv_re_download)
            val flRoot = getView<ViewGroup>(com.app.miaoaiwanplus.R.id.fl_root)
            val flRootInner = getView<ViewGroup>(R.id.fl_root_inner)
            val cpaIndicatorView = getView<CpaIndicatorView>(R.id.cpaIndicatorView)
            /**
             * 底部任务按钮
             * 更新任务按钮状态
             * */
            val taskView = cpaIndicatorView?.getTaskOperateView()
            taskView?.apply {
                // The card's task button shares mTaskOperateViewListener with the page button, so
                // download and commit taps behave the same in both places.
                setOperateListener(mTaskOperateViewListener)
                mUiListener = ShowCpaCardTaskListener(
                    mData!!.task!!,
                    taskView,
                    mData!!.appInfo!!,
                    tvRebtn,
                    this@CpaDetailActivity,
                    state,
                    adapterPosition
                )

            }
            // All registered observers are set to the state passed in, including the card's button
            // when it is registered as an observer.
            updateTaskViewState(state)

            tvRebtn?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // retry down load
                    ApkFileUtil.delApks(ApkFileUtil.cpaStorePath)
                    updateTaskViewState(TaskOperateView.State.IDEL)
                    mTaskOperateViewListener?.startDownload()
                }
            })

            if (isShowdialogSlideTip) {
                /**
                 * 提示用户滑动*/
                slideDt?.visible()
                // Slides the hint 50 px to the left over 650 ms. repeatCount 4 plays it five
                // times, and each repeat first snaps the image back to its start position.
                var anmTranslationX: Float = slideDt?.translationX!!
                val objectAnimatorX = ObjectAnimator.ofFloat(
                    slideDt,
                    "translationX",
                    anmTranslationX, anmTranslationX - 50f
                )
                objectAnimatorX?.apply {
                    duration = 650
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {
                            slideDt?.translationX = anmTranslationX
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }

                    })
                    repeatCount = 4
                    start()
                }
            } else {
                slideDt?.gone()
            }
            val cardAdapter = CpaStepAdapter(
                mContext, mCpaStepDatas,
                object : MultiTypeSupport<CpaDetailBean.Step> {
                    // Picks a card layout by stepType. Types 4 and 5 share a layout chosen by
                    // extendData, and an unknown type returns 0.
                    override fun getLayoutId(item: CpaDetailBean.Step, position: Int): Int {
                        when (item.stepType) {
                            "1" -> {
                                return if (item.stepOptType == "2" && item.extendData.isNotEmpty()) {
                                    R.layout.cpa_task_upload_pic2
                                } else {
                                    R.layout.cpa_task_upload_pic1
                                }
                            }
                            "2" -> {

                                return when (mData?.task?.itemType) {
                                    "9", "10", "13" -> {
                                        if (TextUtils.isEmpty(item.title) || TextUtils.isEmpty(item.icon)) {
                                            R.layout.cpa_task_pic_link1
                                        } else {
                                            R.layout.cpa_task_pic_link1_icon
                                        }
                                    }
                                    else -> R.layout.cpa_task_pic_link1
                                }
                            }
                            "3" -> {
                                return R.layout.cpa_task_code_pic1
                            }
                            "4", "5" -> {
                                return if (item.extendData.isNotEmpty()) {
                                    R.layout.cpa_task_pic_content1
                                } else {
                                    R.layout.cpa_task_content1
                                }
                            }
                            else -> return 0
                        }

                    }
                })
            // This check runs after the slide animation has been set up, so the persisted
            // preference has the final say on visibility while the animation still runs.
            if (!showSlideGesture) {
                slideDt?.gone()
            } else {
                slideDt?.visible()
            }
            // The same page callback instance goes to the dismiss, operate and outside-click
            // listeners below.
            val extendOnPageChangeCallback = ShowCpaCardPageCallback(
                slideDt,
                tvRebtn,
                vp2card,
                tvStepNumber,
                this@CpaDetailActivity,
                state,
                adapterPosition
            )
            exitExtend?.setOnClickListener(
                ShowCpaCardDismissListener(
                    dialog,
                    vp2card,
                    extendOnPageChangeCallback,
                    taskView,
                    cardAdapter,
                    this@CpaDetailActivity,
                    state,
                    adapterPosition
                )
            )

            cardAdapter.mOperateListener =
                ShowCpaCardOperateListener(
                    dialog,
                    cpaIndicatorView,
                    vp2card,
                    extendOnPageChangeCallback,
                    taskView,
                    cardAdapter,
                    this@CpaDetailActivity,
                    state,
                    adapterPosition
                )
            flRootInner?.setOnClickListener(
                CpaCardDialogClickListener
            )
            flRoot?.setOnClickListener(
                ShowCpaCardSlideCloseListener(
                    dialog,
                    slideDt,
                    vp2card,
                    extendOnPageChangeCallback,
                    taskView,
                    cardAdapter,
                    this@CpaDetailActivity,
                    state,
                    adapterPosition
                )
            )
            /**
             * 设置适配器
             */
            vp2card?.adapter = cardAdapter
            /**
             * 展示步骤
             */
            tvStepNumber?.text = "第${adapterPosition + 1}步"
            vp2card?.registerOnPageChangeCallback(extendOnPageChangeCallback)
            /**
             * 初始化指示器
             */
            cpaIndicatorView?.initIndicators(
                mCpaStepDatas.size,
                vp2card!!,
                adapterPosition
            )

            // Every step listener receives the current subStatus, item type, icon and package
            // before the dialog shows.
            for (listener in mStepListeners) {
                mData?.apply {
                    val taskit = task
                    val appInfonf = appInfo
                    listener.paramChange(
                        taskit.subStatus,
                        taskit.itemType,
                        appInfonf.appIcon,
                        appInfonf.packageName
                    )
                }
            }

            show()
        }
        // Assigned after show(); the dialog's dismiss listener sets it back to null.
        cpaCardDialog = dialog
    }

    // Views are matched by identity against findViewById, so each branch only fires for the exact
    // view instance that was clicked.
    override fun onSingleClick(v: View?) {
        when (v) {
            findViewById<TextView>(R.id.tv_check_detail) -> {
                showTaskDetailDialog()
            }
            findViewById<FrameLayout>(R.id.fl_tip) -> {
                // Hides the tip overlay and opens the task's target by item type.
                val flTip: FrameLayout? = findViewById(R.id.fl_tip)
                flTip?.visibility=View.GONE
                toDirectOpen()
            }
            findViewById<TextView>(R.id.tv_bubble_tip2) -> { //重新下载APK
                logcom("cpa流程：重新下载apk")
                // Same re-download sequence as the card dialog's button: old APKs are deleted, the
                // button is reset to IDEL, and the download starts again.
                ApkFileUtil.delApks(ApkFileUtil.cpaStorePath)
                updateTaskViewState(TaskOperateView.State.IDEL)
                mTaskOperateViewListener?.startDownload()
            }
            findViewById<TextView>(R.id.tv_extra_operate) -> {
                // Opens the card dialog at the first step with auto-open set, using the page
                // button's current state.
                showCpaCardDialog(findViewById<TaskOperateView>(R.id.taskOperateView).currentState,0,true)
            }
            findViewById<TextView>(R.id.tv_continue_play) -> {
                showBubbleTip(false)
                launchApp()
                showToast("在【${mData?.appInfo?.appName}】内试玩才记录时长哦~")
            }
            findViewById<TextView>(R.id.tv_entrance) -> {
                // When expanded, tapping opens the earn page; when collapsed, the first tap only
                // expands the entrance.
                if (fullEntrance) { //全显，打开网页
                    CommonWebviewActivity.start(mContext, UrlConstainer.earnUrl + "?tabid=3")
                } else { //张开
                    changStatus(true)
                }
            }
        }
    }

    //目前该方法做的是将悬浮按钮展开和收起两种功效
    private fun changStatus(toExtend: Boolean) {
        // Animates the width of tv_entrance between 25 dp and 70 dp. Expanding clears pending
        // shrink messages and schedules a new one 5 s after the animation ends.
        if (!isAnimating) {
            isAnimating = true
            if (toExtend) {
                fullEntrance=true
                AnimatorUtil.widthChange(findViewById<TextView>(R.id.tv_entrance),getDp(25f).toInt(),getDp(70f).toInt()) {
                    isAnimating=false
                    mEventHandler.removeCallbacksAndMessages(null)
                    mEventHandler.sendEmptyMessageDelayed(ICON_SHRINK_MESSAGE, ICON_SHRINK_TIME)}
            } else {
                fullEntrance=false
                AnimatorUtil.widthChange(findViewById<TextView>(R.id.tv_entrance),getDp(70f).toInt(),getDp(25f).toInt()) {
                    isAnimating=false
                }
            }
        }
    }

    //cpa流程变更之底部气泡
    internal fun showBubbleTip(show: Boolean, content: String = "", needReInstall: Boolean = false,
                              showContinue: Boolean = false, block: () -> Unit = {}) {
        // While the bubble is already visible, a new call changes neither its content nor its
        // click block; only a hide followed by a show applies new values.
        if (show) {
            if ((findViewById<LinearLayout>(R.id.ll_bubble_tip)?.visibility) != View.VISIBLE) {
                findViewById<LinearLayout>(R.id.ll_bubble_tip).setOnClickListener { block() }
                // Three layouts: reinstall shows the text with the re-download link, continue
                // shows only the continue-play row, and the default shows the text alone.
                if (needReInstall) {
                    findViewById<LinearLayout>(R.id.ll_bubble_tip).visible()
                    findViewById<TextView>(R.id.tv_bubble_tip1).visible()
                    findViewById<TextView>(R.id.tv_bubble_tip1)?.text = content.toHtml()
                    findViewById<View>(R.id.view_bubble_tip1).visible()
                    findViewById<TextView>(R.id.tv_bubble_tip2).visible()
                    findViewById<LinearLayout>(R.id.ll_continue_play).gone()
                } else if (showContinue) {
                    findViewById<LinearLayout>(R.id.ll_bubble_tip).visible()
                    findViewById<LinearLayout>(R.id.ll_continue_play).visible()
                    findViewById<TextView>(R.id.tv_bubble_tip1).gone()
                    findViewById<View>(R.id.view_bubble_tip1).gone()
                    findViewById<TextView>(R.id.tv_bubble_tip2).gone()
                } else {
                    findViewById<LinearLayout>(R.id.ll_bubble_tip).visible()
                    findViewById<LinearLayout>(R.id.ll_continue_play).gone()
                    findViewById<TextView>(R.id.tv_bubble_tip1).visible()
                    findViewById<TextView>(R.id.tv_bubble_tip1)?.text = content.toHtml()
                    findViewById<View>(R.id.view_bubble_tip1).gone()
                    findViewById<TextView>(R.id.tv_bubble_tip2).gone()
                }
            }
        } else {
            if ((findViewById<LinearLayout>(R.id.ll_bubble_tip)?.visibility) != View.GONE) {
                findViewById<LinearLayout>(R.id.ll_bubble_tip).gone()
            }
        }
    }

    //跳过运行环境中的一些操作，直接开启试玩
    internal fun toDirectOpen() {
        // Without appInfo nothing happens. Otherwise it dispatches on itemType; an item type not
        // listed here does nothing.
        val task = mData?.task
        val appInfo = mData?.appInfo?:return
        when (task?.itemType) {
            "1", "12", "14" -> launchApp()
            "7" -> SystemAppUtil.openMiniProgram(mContext, appInfo.appType, appInfo.appletId, appInfo.appletPath)
            "8" -> SystemAppUtil.openWxApp(mContext)
            "2" -> { //网页
                // For web-page tasks the open report runs first; after it, the button changes to
                // COMMIT and the link opens.
                changeStatus(TaskStatus.OPEN) {
                    updateTaskViewState(TaskOperateView.State.COMMIT)
                    CommonTitleWebviewActivity.start(mContext, task!!.downloadUrl)
                }
            }
            "9","10" -> launchAppByAppStore()
            "13" -> {
                launchAppBySEO()
            }
        }
    }

    //选择图片上传回来的结果
    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        val pics = arrayListOf<String>()
        result.images.forEach {
            pics.add(it.originalPath)
        }
        mUploadImagePresenter.uploadImg(pics, mSelectPiclFlag,mData?.upType?:"1")
    }

    // Shows nothing until a detail has loaded. The package size is shown only for item types 1, 12
    // and 14, and the screenshots come from splitting appInfo.Imgs.
    private fun showTaskDetailDialog() {
        mData?.also { data ->
            val appInfo = data.appInfo
            val task = mData?.task
            val showDialog = SimpleDialogUtil.create(context = mContext, layoutRes = R.layout.dialog_cpa_detail, canceledOnTouchOutside = false)
            val ivAppIcon = showDialog?.getView<ImageView>(R.id.iv_app_icon)
            val ivCancel = showDialog?.getView<ImageView>(R.id.iv_cancel)
            val tvAppName = showDialog?.getView<TextView>(R.id.tv_task_name)
            val tvAppType = showDialog?.getView<TextView>(R.id.tv_task_type)
            val tvAppSize = showDialog?.getView<TextView>(R.id.tv_task_size)
            val tvShortDesc = showDialog?.getView<TextView>(R.id.tv_simple_desc)
            val rvPic = showDialog?.getView<RecyclerView>(R.id.rv_pic)
            val tvAppDesc = showDialog?.getView<TextView>(R.id.tv_full_desc)
            GlideUtil.loadCircle(mContext, appInfo.appIcon, ivAppIcon)
            tvAppName?.apply { text = appInfo.appName }
            tvAppType?.apply { text = appInfo.category }
            tvAppSize?.apply { text = appInfo.packageSize }
            if(task?.itemType =="1" || task?.itemType =="12" || task?.itemType =="14"){
                tvAppSize?.apply {
                    visibility = View.VISIBLE
                }
            }else{
                tvAppSize?.apply {
                    visibility = View.GONE
                }
            }
            tvShortDesc?.apply { text = appInfo.appDes }
            tvAppDesc?.apply { movementMethod = ScrollingMovementMethod() }
            tvAppDesc?.apply { text = appInfo.introduce?.toHtml() }
            rvPic?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            rvPic?.adapter = CpaDetailPicAdapter(context = mContext, mDatas = StringUtil.getListInfo(appInfo.Imgs))
            ivCancel?.setOnSingleClickListener(object : OnSingleClickListener {

                override fun onSingleClick(v: View) {
                    showDialog?.dismiss()
                }
            })
            showDialog?.show()
        }
    }

    // hasDialog is cleared only by the button. Tapping it sends the repeat report, which closes
    // the screen whether the report succeeds or fails.
    private fun showInvalidDialog(){
        if (hasDialog) {
            return
        }
        hasDialog = true
        val showDialog = SimpleDialogUtil.create(context = mContext, layoutRes = R.layout.dialog_cpa_invalid, canceledOnTouchOutside = false)
        val btOperate = showDialog?.getView<TextView>(R.id.bt_operate)
        btOperate?.setOnSingleClickListener(object : OnSingleClickListener {

            override fun onSingleClick(v: View) {
                showDialog?.dismiss()
                hasDialog = false
                changeStatus(TaskStatus.REPEAT)
            }
        })
        showDialog?.show()
    }

    // Removes pending shrink messages so the handler does not touch views after destroy, and
    // pauses the current download by id (id 0 when none has started).
    override fun onDestroy() {
        super.onDestroy()
        mEventHandler.removeCallbacksAndMessages(null)
        FileDownloader.getImpl().pause(downloadId)
        findViewById<ImageView>(R.id.iv_des_pic).clearAnimation()
        mAnimatorSet?.cancel()
        findViewById<TextView>(R.id.tv_extra_operate).clearAnimation()
        mStatictisServiceView = null
    }

    // Loads ads, stores the detail, resets durations by subStatus, builds the statistics view
    // once, re-binds the task button and then calls updateUI. The forRefresh argument is not read
    // here.
    override fun cpaDetailSuc(data: CpaDetailBean, forRefresh: Boolean) {
        val isAdvert = data.isAdvert
        if ("1" == isAdvert.isAdvert) {//查看是否有广告
            mLoadAdView.getAdNew(isAdvert.adType, isAdvert.location, "0",
                viewContainer = findViewById<MaxHeightFrameLayout>(R.id.fl_info_ad))
        }
        val chapingAdvert = data.chapingAdvert
        // The chapingAdvert ad loads only when canLoadAd is true. When canLoadAd is false, it is
        // set back to true, so exactly one reload is skipped.
        if ("1" == chapingAdvert.isAdvert && canLoadAd) {//查看是否有插屏广告
            mLoadAdView1.getAdNew(
                chapingAdvert.adType,
                chapingAdvert.location,
                "0"
            )
        } else if (!canLoadAd) {
            canLoadAd = true
        }
        mData = data
        needShowExtraOperate = data.isShowStep == "1"
        findViewById<TitleView>(R.id.titleView).setTitle(data.pageTitle)
        val task = data.task
        val appInfo = data.appInfo
        mProvideId = task.provideId
        val tvNeedInfo = findViewById<TextView>(R.id.tv_need_info)
        tvNeedInfo.text = data.playTimeText

        // subStatus 0 resets both duration values to 0. subStatus 9 shows the timeout dialog
        // without a report.
        when(task.subStatus){
            0 -> {
                mGameDuration = 0L
                Constants.gamePlayDuration = 0L
            }
            9 -> {
                showTaskTimeoutDialog(false)
            }
        }

        // Runs after the reset above, so the persisted duration overwrites the in-memory one on
        // every load.
        Constants.gamePlayDuration = mGameDuration
        initStatictis(data)

        //添加事件监听和ui更新
        if (mTaskOperateViewListener == null) {
            mTaskOperateViewListener = TaskOperateViewListener(data)
        }
        // The operate listener and a fresh UI listener are bound on every load, so the UI listener
        // always sees the latest task, data and appInfo.
        findViewById<TaskOperateView?>(R.id.taskOperateView)?.apply {
            setOperateListener(mTaskOperateViewListener)
            mUiListener = CpaDetailSucUiListener(this,
                    this@CpaDetailActivity,task, data,appInfo)
        }
        updateUI(data)
    }

    // Built only once per activity. Item types 9, 10 and 13 watch the app store package, and all
    // others watch the task app's package; needCount is fixed at 5.
    private fun initStatictis(data: CpaDetailBean) {
        if (mStatictisServiceView == null) {
            val packageName = when (data.task.itemType) {
                "9"->{
                    data.task.appMarket.appPackageName
                }
                "10"-> {
                    data.task.appMarket.appPackageName
                }
                "13"-> {
                    data.task.appMarket.appPackageName
                }
                else -> {
                    data.appInfo.packageName
                }
            }
            mStatictisServiceView = StatictisServiceView(
                activity = this,
                isForce = data.task.isForce,
                taskCount = data.doCpaCount,
                needCount = 5,
                desPackageName = packageName,
                needDuration = data.task.needDuration,
                mResultListener = CpaDetailActivityInitStatictisListener(
                    activity = this,
                    data = data
                )
            )
        }
    }

    // Clears any running animation on the view before starting the rotation again, so repeated
    // loads do not stack animations.
    private fun rotateAnim(imgView: View?) {
        imgView ?: return
        imgView.clearAnimation()
        val animation =
            AnimationUtils.loadAnimation(this, R.anim.dialog_rotate)
        animation.interpolator =
            LinearInterpolator()//设置一个线性插入器
        imgView.startAnimation(animation)
    }

    // Fills the page from the detail. It sets the entrance row per item type, the countdown, the
    // rewards, the step header and either the questions or the steps. It then resets the button to
    // IDEL before initGuidePage, so checkTaskStart can set the final state.
    private fun updateUI(cpaDetailBean: CpaDetailBean) {
        val appInfo = cpaDetailBean.appInfo
        val task = cpaDetailBean.task


        // Question tasks (taskType "4") hide the floating entrance.
        if (task.taskType == "4") {
            tv_entrance.gone()
        } else {
            tv_entrance.visible()
        }

        if (task.subStatus <= 3) {
            mIsShowExampleTip = "0"
        } else {
            if (mIsShowExampleTip == "0") {
                mIsShowExampleTip = "1"
            }
        }
        when (task.itemType) {
            "2" -> {      //链接 类型

                // Link, mini program and WeChat tasks show the entrance row only after the task
                // has started (subStatus not 0).
                if (task.subStatus == 0) {
                    ll_entrance?.visibility = View.GONE
                } else {
                    ll_entrance.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View?) {
                            SystemAppUtil.openH5Url(mContext, task.downloadUrl)
                        }
                    })
                    GlideUtil.loadCircle(mContext, appInfo.appIcon, iv_des_pic)
                    rotateAnim(iv_des_pic)
                    tv_text_des.text = "打开链接"
                    ll_entrance?.visibility = View.VISIBLE
                }
            }
            "1", "12", "14" -> {

                    // For item types 1, 12 and 14 the row appears only if the app is installed.
                    // openType "0" and "1" pick the open method, and any other openType makes the
                    // tap do nothing.
                    if (PackageUtil.isApkInstalled(mContext, appInfo.packageName)) {
                        ll_entrance.setOnSingleClickListener(object : OnSingleClickListener {
                            override fun onSingleClick(v: View?) {
                                if (task.openType == "0") {
                                    // 直接打开
                                    SystemAppUtil.openMarket(mContext, appInfo.packageName)
                                } else if (task.openType == "1") {
                                    // 引导打开
                                    SystemAppUtil.gotoAppActivity(mContext, appInfo.packageName)
                                }
                            }
                        })
                        GlideUtil.loadCircle(mContext, appInfo.appIcon, iv_des_pic)
                        rotateAnim(iv_des_pic)
                        tv_text_des.text = "打开试玩"
                        ll_entrance?.visibility = View.VISIBLE
                    } else {
                        ll_entrance?.visibility = View.GONE
                    }

            }
            "10", "9" -> {

                    // Item types 9 and 10 show the row only when both the task app and the app
                    // store package are installed.
                    if (PackageUtil.isApkInstalled(mContext, appInfo.packageName)
                            && PackageUtil.isApkInstalledForASO(
                                    mContext,
                                    task.appMarket.appPackageName
                            )
                    ) {
                        ll_entrance.setOnSingleClickListener(object : OnSingleClickListener {
                            override fun onSingleClick(v: View?) {
                                if (task.openType == "0") {
                                    // 直接打开
                                    SystemAppUtil.openMarket(mContext, appInfo.packageName)
                                } else if (task.openType == "1") {
                                    // 引导打开
                                    SystemAppUtil.gotoAppActivity(mContext, appInfo.packageName)
                                }
                            }
                        })
                        GlideUtil.loadCircle(mContext, appInfo.appIcon, iv_des_pic)
                        rotateAnim(iv_des_pic)
                        tv_text_des.text = "打开试玩"
                        ll_entrance?.visibility = View.VISIBLE
                    } else {
                        ll_entrance?.visibility = View.GONE
                    }

            }
            "13" -> {
                    // Item type 13 checks only the app store package, and openType "1" uses
                    // openTaskMinApp instead of gotoAppActivity.
                    if (PackageUtil.isApkInstalledForASO(
                                    mContext,
                                    task.appMarket.appPackageName
                            )
                    ) {
                        ll_entrance.setOnSingleClickListener(object : OnSingleClickListener {
                            override fun onSingleClick(v: View?) {
                                if (task.openType == "0") {
                                    // 直接打开
                                    SystemAppUtil.openMarket(mContext, appInfo.packageName)
                                } else if (task.openType == "1") {
                                    // 引导打开
                                    SystemAppUtil.openTaskMinApp(mContext, appInfo.packageName)
                                }
                            }
                        })
                        GlideUtil.loadCircle(mContext, appInfo.appIcon, iv_des_pic)
                        rotateAnim(iv_des_pic)
                        tv_text_des.text = "打开试玩"
                        ll_entrance?.visibility = View.VISIBLE
                    } else {
                        ll_entrance?.visibility = View.GONE
                    }
            }
            "7" -> {      //小程序 类型

                if (task.subStatus == 0) {
                    ll_entrance?.visibility = View.GONE
                } else {
                    ll_entrance.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View?) {
                            SystemAppUtil.openMiniProgram(
                                    mContext,
                                    appInfo.appType,
                                    appInfo.appletId,
                                    appInfo.appletPath
                            )
                        }
                    })
                    GlideUtil.loadCircle(mContext, appInfo.appIcon, iv_des_pic)
                    rotateAnim(iv_des_pic)
                    tv_text_des.text = "打开小程序"
                    ll_entrance?.visibility = View.VISIBLE
                }
            }
            "8" -> {      //微信 类型

                if (task.subStatus == 0) {
                    ll_entrance?.visibility = View.GONE
                } else {
                    ll_entrance.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View?) {
                            SystemAppUtil.openWxApp(mContext)
                        }
                    })
                    GlideUtil.loadCircle(mContext, appInfo.appIcon, iv_des_pic)
                    rotateAnim(iv_des_pic)
                    tv_text_des.text = "打开微信"
                    ll_entrance?.visibility = View.VISIBLE
                }
            }
        }
        GlideUtil.loadRec(mContext, appInfo.appIcon, iv_pic, 12f)
        // The countdown runs for subStatus 1 to 4, and when it ends the detail is reloaded. A
        // countdown of 0 or less shows the overdue text and the timeout dialog with a report.
        if (listOf(1, 2, 3, 4).contains(task.subStatus)) {
            tv_count_down?.visibility = View.VISIBLE
            if (task.countdown > 0L) {
                tv_count_down.setKindFormat(2)
                tv_count_down.setTotalSec(task.countdown)
                        .setResultListener(object : CountTimeTextView.ResultListener {
                            override fun handlerResult() {
                                requestData()
                            }

                        })
                tv_count_down.start()
            } else {
                tv_count_down.text = "已超时"
                showTaskTimeoutDialog(true)
            }
        } else {
            tv_count_down?.visibility = View.GONE
        }
        tv_tip_info.text = cpaDetailBean.openRemark
        tv_task_name.text = appInfo.appName
        tv_total_reward.text = "¥ ${task.taskPrice}"
        tv_reward_money.text = toHtml("+<b>${task.totalMoney}</b>元")
        tv_task_type_name.text = appInfo.category
        tv_task_size.text = appInfo.packageSize
        // The package size is shown only for item types 1, 12 and 14, the same rule as in the
        // detail dialog and the guide.
        if (task.itemType != "1" && task.itemType != "12"&&task.itemType != "14") {
            tv_task_size?.visibility = View.GONE
        } else {
            tv_task_size?.visibility = View.VISIBLE
        }
        tv_simple_desc.text = appInfo.summary
        // The reward list is replaced on each load; coupon "0" clears the adapter's level text.
        mCpaRewardDatas.clear()
        mCpaRewardDatas.addAll(task.allRecord)
        if(cpaDetailBean.task.coupon =="0"){//不显示红包
            mCpaRewardAdapter.levelReward = ""
        }else{
            mCpaRewardAdapter.levelReward = cpaDetailBean.task.couponRemark
        }
        mCpaRewardAdapter.notifyDataSetChanged()

        val stepShow = cpaDetailBean.stepShow
        stepShow.forEachIndexed { index, step ->
            if (index < listStepView.size) {
                val view = listStepView[index]
                view.text = toHtml(step.title)
                // Step status "2" is enabled and white. Any other status is disabled, and only the
                // first header item stays white while the rest turn blue.
                if (step.status == "2") {
                    view.isEnabled = true
                    view.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    view.isEnabled = false
                    view.setTextColor(
                            if (view == tv_step1) Color.parseColor("#ffffff") else Color.parseColor(
                                    "#3388FF"
                            )
                    )
                }
            }
        }

        // Question tasks show the answer pager and hide the step list and its headers; every other
        // taskType shows the steps.
        when (task.taskType) {
            "4" -> {// 问答
                vp_answer.visible()
                rv_step.gone()
                ll_top_step.gone()
                ll_bottom_info.gone()
                mQuestionDatas.clear()
                mQuestionDatas.addAll(cpaDetailBean.QAList)
                if (mQuestionDatas.isNotEmpty()) {
                    // isFirstDo is updated only past subStatus 3, so an earlier load keeps the
                    // adapter's previous value.
                    if (task.subStatus > 3) {
                        mCpaQuestionItemAdapter.isFirstDo = cpaDetailBean.isFirstDoQATask == "1"
                    }
                    mCpaQuestionItemAdapter.notifyDataSetChanged()
                    vp_answer.currentItem = 0
                } else {
                    mCpaQuestionItemAdapter.notifyDataSetChanged()
                }
            }
            else -> {// 正常试玩
                vp_answer.gone()
                rv_step.visible()
                ll_top_step.visible()
                ll_bottom_info.visible()
                // Before the list is replaced, each incoming step takes the userUpData of the old
                // step with the same stepId, so uploads and typed text survive a reload.
                cpaDetailBean.steps.forEach { stepTemp ->
                    //先记录提交状态，防止数据刷新后丢失
                    if(stepTemp.stepOptType == "1" || stepTemp.stepOptType == "5") {
                        isComitTask = true
                    }
                    val listStep = mCpaStepDatas.filter { it.stepId == stepTemp.stepId }
                    if (listStep.isNotEmpty()) {
                        stepTemp.userUpData = (listStep[0].userUpData)
                    }
                }
                mCpaStepDatas.clear()
                mCpaStepDatas.addAll(cpaDetailBean.steps)

                // -1 when no step has stepType "1".
                val exampleIndex = mCpaStepDatas.indexOfFirst { it.stepType == "1" }
                mCpaStepAdapter.showExampleIndex = exampleIndex
                mStepListeners.forEach {
                    it.paramChange(task.subStatus, task.itemType, appInfo.appIcon,appInfo.packageName)
                    it.notifyDataChange()
                }
            }
        }
        //默认可创建任务
        updateTaskViewState(TaskOperateView.State.IDEL)
        initGuidePage(cpaDetailBean)
    }



    //检测安装状态并更新任务按钮
    private fun checkTaskStart(task: CpaDetailBean.Task, appInfo: CpaDetailBean.AppInfo, data: CpaDetailBean) {
        // The scroll target is looked up again inside the delayed runnable, and the flag is
        // cleared at once, so later calls do not schedule another scroll.
        if (needSlide) {
            findViewById<NestedScrollView>(R.id.nestedScrollView)?.apply {
                postDelayed({
                    this@CpaDetailActivity.findViewById<NestedScrollView>(R.id.nestedScrollView)
                        ?.scrollTo(0, getDp(255f).toInt())
                }, 2000L)
            }
            needSlide = false
        }

        when (task.itemType) {
            "1", "12", "14" -> {
                // Before the task starts, onday "1" checks otherPackage plus the task package. If
                // any of them is installed, the invalid dialog is shown and nothing else happens.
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
                    // With downloadType "1" and isAutoDown "1", the task is started and the
                    // download begins in the START block; other download types wait for the user.
                    when (task.downloadType) {
                        "1" -> {
                            if (task.isAutoDown == "1") {
                                isAutoDownloadTask = true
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
                    if (resultFilePath.isNotBlank()) {
                        //已下载，待安装
                        updateTaskViewState(TaskOperateView.State.INSTALL)
                        return
                    }
                    when (task.downloadType) {
                        "0" -> {
                        }
                        "1" -> {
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
                // Link, mini program and WeChat tasks move to COMMIT as soon as they are started
                // and leave the button alone at subStatus 0.
                if (task.subStatus != 0) {
                    updateTaskViewState(TaskOperateView.State.COMMIT)
                }
            }
            "9", "10" -> {
                // Follows the app path but uses appMarket: an installed store package gives
                // COMMIT, and appUrlType "1" with auto download fetches appMarket.appUrl.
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
                // After start the order is the same as for app tasks: store installed, then
                // finished download, then auto download.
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
            "13" -> {
                // Same flow as item types 9 and 10, kept as a separate branch.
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


    // Sets up the task guide page: fills the guide views from the task data,
    // wires their click handlers and countdown, and fills the step list.
    private fun initGuidePage(data: CpaDetailBean) {

        // The guide shows for any taskType except "4" when it has not been shown in this instance
        // and either it was never shown or doCpaCount is below 2 and the stored date is not today.
        val appInfo = data.appInfo
        val task = data.task
        val currentDate= TimeUtil.parseTimeStr(System.currentTimeMillis(),"yyyy-MM-dd")
        if ( task.taskType != "4"
                && !hasShowGuidePage
                &&(mShowCpaGuide.isNullOrBlank()
                        || (data.doCpaCount<2 && mShowCpaGuide!=currentDate ))
        ) {

            hasShowGuidePage = true
            mShowCpaGuide=currentDate

            // The guide has three panels shown in order, ll_guide1, ll_guide3 and ll_guide4, each
            // advanced by a tap; the last tap closes the guide.
            findViewById<FrameLayout>(R.id.fl_guide).visible()
            findViewById<LinearLayout>(R.id.ll_guide1).visible()
            findViewById<FrameLayout>(R.id.ll_guide3).gone()
            findViewById<FrameLayout>(R.id.ll_guide4).gone()
            findViewById<LinearLayout>(R.id.ll_guide1).setOnClickListener {
                findViewById<LinearLayout>(R.id.ll_guide1).gone()
                findViewById<FrameLayout>(R.id.ll_guide3).visible()
            }
            GlideUtil.loadRec(mContext, appInfo.appIcon, findViewById<ImageView>(R.id.iv_pic_guide), 12f)
            findViewById<TextView>(R.id.tv_task_name_guide).text = appInfo.appName
            if (listOf(1, 2, 3, 4).contains(task.subStatus)) {
                findViewById<CountTimeTextView>(R.id.tv_count_down_guide)?.visibility = View.VISIBLE
                if (task.countdown > 0) {
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide).setKindFormat(2)
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide)
                            .setTotalSec(task.countdown)
                            .setResultListener(object : CountTimeTextView.ResultListener {
                                override fun handlerResult() {
                                    //倒计时结束之后再去请求一次任务，看看是否进行了什么操作
                                    requestData()
                                }
                            })
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide).start()
                } else {
                    findViewById<CountTimeTextView>(R.id.tv_count_down_guide).text = "已超时"
                    showTaskTimeoutDialog(true)
                }
            } else {
                findViewById<CountTimeTextView>(R.id.tv_count_down_guide)?.visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_simple_desc_guide).text = appInfo.summary
            findViewById<TextView>(R.id.tv_task_type_name_guide).text = appInfo.category
            findViewById<TextView>(R.id.tv_task_size_guide).text = appInfo.packageSize
            if (task.itemType == "1" || task.itemType == "12" || task.itemType == "14") {
                findViewById<TextView>(R.id.tv_task_size_guide)?.visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_task_size_guide)?.visibility = View.GONE
            }
            findViewById<TextView>(R.id.tv_reward_money_guide).text = "+<b>${task.totalMoney}</b>元".toHtml()
            // Reuses mCpaRewardAdapter, so the guide and the page show the same reward list.
            findViewById<RecyclerView>(R.id.rv_reward_guide).setAdapter(mCpaRewardAdapter)
            findViewById<FrameLayout>(R.id.ll_guide3).setOnClickListener {
                findViewById<FrameLayout>(R.id.ll_guide3).gone()
                findViewById<FrameLayout>(R.id.ll_guide4).visible()
            }
            findViewById<TextView>(R.id.tv_total_reward_guide).text = "¥ ${task.taskPrice}"
            findViewById<TextView>(R.id.tv_need_info_guide).text = data.playTimeText
            // checkTaskStart runs only after the last panel is tapped, so auto download and button
            // states wait until the guide is finished.
            findViewById<FrameLayout>(R.id.ll_guide4).setOnClickListener {
                findViewById<FrameLayout>(R.id.fl_guide).gone()
                findViewById<NestedScrollView>(R.id.nestedScrollView).scrollTo(0, getDp(170f).toInt())
                checkTaskStart(task, appInfo, data)
            }
            // 初始化步骤List
            for (i in data.stepShow.withIndex()) {
                if (i.index < listStepGuideView.size) {
                    val tv_step = listStepGuideView[i.index]
                    tv_step.text = i.value.title.toHtml()
                    if (i.value.status == "2") {
                        tv_step.isEnabled = true
                        tv_step.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        tv_step.isEnabled = false
                        tv_step.setTextColor(if (tv_step == findViewById<TextView>(R.id.tv_step1_guide)) Color.parseColor("#ffffff") else Color.parseColor("#3388FF"))
                    }
                }
            }
            //添加各个步骤
            findViewById<RecyclerView>(R.id.rv_step_guide).setAdapter(
                    CpaStepAdapter(mContext,
                            mCpaStepDatas,
                            object : MultiTypeSupport<CpaDetailBean.Step> {
                                override fun getLayoutId(item: CpaDetailBean.Step, position: Int): Int {
                                    return when (item.stepType) {
                                        "1" -> {
                                            if (item.stepOptType == "2") {
                                                if (item.extendData.isNotEmpty())
                                                    R.layout.cpa_task_upload_no_pic_two
                                                else R.layout.cpa_task_upload_no_pic
                                            } else {
                                                R.layout.cpa_task_upload_pic
                                            }
                                        }
                                        "2" -> {
                                            if ((mData?.task?.itemType == "9" ||
                                                    mData?.task?.itemType == "10") &&
                                                    !TextUtils.isEmpty(item.title) &&
                                                            !TextUtils.isEmpty(item.icon)) {
                                                R.layout.cpa_task_pic_link_icon
                                            } else {
                                                R.layout.cpa_task_pic_link
                                            }
                                        }
                                        "3" -> R.layout.cpa_task_code_pic
                                        "4" -> if (item.extendData.isNotEmpty())
                                            R.layout.cpa_task_pic_content
                                        else R.layout.cpa_task_content
                                        "5" -> if (item.extendData.isNotEmpty())
                                            R.layout.cpa_task_pic_content
                                        else R.layout.cpa_task_content
                                        else -> 0
                                    }
                                }
                            }, true))
            findViewById<RecyclerView>(R.id.rv_step_guide).setLayoutManager(object : LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            })
        } else {
            findViewById<FrameLayout>(R.id.fl_guide).gone()
            // Without the guide, the task start check runs at once on each load.
            checkTaskStart(task, appInfo, data)
        }

    }

    private var mCurrentTask: CpaDetailBean.Task? = null //当前任务
    private var mTouchListener: OnTouchListener? = null
    private var mDeductionDialog: DeductionDialog? = null//扣除预提现弹框
    private var mWithdrawAdvanceDialog: WithdrawAdvanceDialog? = null//预提现弹框
    private var mDownloadCount: Int = 0 //下载次数
    private var mDownloadDuration: String? = null //下载时长
    private val mWsBusinessRunnable = Runnable { executeSendWebsocketOperate() }
    private var mPresenterCpaTimeout: CpaTimeoutPresenter? = null
    private var messageDialog: MessageDialog? = null
    private var isAdVideoClick = false
    private var isShowTwoFucDialog = true
    private var advertVideoListener: AdvertVideoListener? = null
    private var mPresenterQuestionAnswer: QuestionAnswerPresenter? = null
    // Created on first use; the reward dialogs show it when mRewardWay is "3".
    private val loginDialog by lazy {
        UserManageHelper.newLoginDialogInstance()
    }
    private var doubtCount = 1
    private var latentPeriodDialog: DeductionDialog? = null
    private var mRewardWay: String = "" //领取方式（"3" 先登录），取自最近一次领取结果

    /**
     * 任务状态经 websocket 上报；这个应用里没有 websocket 通道，投递它的 mWsBusinessRunnable 也从未被 post，
     * 所以没有要发送的内容
     */
    private fun executeSendWebsocketOperate() {}

    /** 金额从 start 滚动到 end（两位小数），结束后回调 onEnd */
    private fun TextView.setMoneyString(start: String, end: String, duration: Long = 1000, onEnd: () -> Unit = {}) {
        // A start or end that cannot be parsed animates from or to 0; for example, "abc" to "2.5"
        // counts from 0.00 to 2.50.
        val animator = ValueAnimator.ofFloat(start.toFloatOrNull() ?: 0f, end.toFloatOrNull() ?: 0f)
        animator.addUpdateListener { text = String.format("%.2f", it.animatedValue) }
        animator.doOnEnd { onEnd() }
        animator.duration = duration
        animator.start()
    }


    // A red packet ("1") goes to mLuckDialogView, which closes the screen when done. Otherwise the
    // plain result dialog shows the price, an optional coupon and an optional expanded reward.
    private fun showRewardSucDialog(data: TaskRewardResultBean) {
        if (data.lastRedPacketData.isRedPacket == "1") {
            mLuckDialogView.mResultListener = object : LuckDialogView.ResultListener {
                override fun result() {
                    back()
                }
            }
            mLuckDialogView.showRewardSucDialog(data.lastRedPacketData.readPacketData, true)

        } else {
            val dialog = SimpleDialogUtil.create(
                mContext,
                layoutRes = R.layout.dialog_play_result_suc,
            )
            val tvRewardPrice = dialog?.getView<TextView>(R.id.tv_result_reward)
            val tvOperate = dialog?.getView<TextView>(R.id.bt_operate)
            val tvCoupon = dialog?.getView<TextView>(R.id.tv_level_desc)
            val ivClose = dialog?.getView<ImageView>(R.id.iv_close)
            val tvExpandReward = dialog?.getView<TextView>(R.id.tv_reward)
            val flExtend = dialog?.getView<ViewGroup>(R.id.fl_extend)
            val tvExtendDesc = dialog?.getView<TextView>(R.id.tv_desc_money)
            ivClose?.gone()


            tvRewardPrice?.text = data.taskPrice

            // Coupon text is shown only when coupon is neither blank nor "0".
            if (data.coupon.isBlank() || data.coupon == "0") {
                tvCoupon?.gone()
            } else {
                tvCoupon?.visible()
                tvCoupon?.text = data.couponRemark.toHtml()
            }

            try {
                // "1.5" shows the expanded block, while "0" hides it; a value that cannot be
                // parsed throws, and the outer catch hides the block.
                if (data.signInTaskData.afterExpandRewardMoney.isBlank() || !(data.signInTaskData.afterExpandRewardMoney.toDouble() > 0)) {
                    flExtend?.gone()
                } else {
                    flExtend?.visible()
                    tvExpandReward?.text = "￥" + data.signInTaskData.afterExpandRewardMoney

                    try {
                        //每日赚钱延迟动画
                        tvExtendDesc?.postDelayed(
                            {
                                tvExtendDesc?.setMoneyString(data.taskPrice, data.signInTaskData.afterExpandRewardMoney)
                            }, 500
                        )
                    } catch (e: Exception) {
                        tvExtendDesc?.text = data.signInTaskData.afterExpandRewardMoney
                    }
                }
            } catch (e: Exception) {
                flExtend?.gone()
            }


            // With rewardWay "3" the login dialog runs first and back() follows a successful
            // login. Otherwise isShowMore "1" opens the next-reward dialog, and any other value
            // closes the screen.
            tvOperate?.setOnSingleClickListener {
                try {
                    var isCheckDevice = true
                    if (mRewardWay == "3" && isCheckDevice) {
                        loginDialog.setIsShowClose(true)
                        loginDialog.setLoginResult {
                            back()
                        }
                        loginDialog.showAtSimpleDialog(mContext)
                    } else {
                        //是否展示下次悬赏
                        if (data.isShowMore == "1") {
                            showMoreReward(data)
                        } else {
                            back()
                        }
                    }
                    //下载任务奖励金额动画
                    tvExtendDesc?.let { it1 ->
                        it1.setMoneyString(
                            "0.00",
                            data.signInTaskData.afterExpandRewardMoney,
                            2000,
                            {}
                        )
                    }
                } catch (e: java.lang.Exception) {
                }
                dialog?.dismiss()
            }

            ivClose?.setOnSingleClickListener {
                tvExtendDesc?.handler?.removeCallbacksAndMessages(null)
                dialog?.dismiss()
            }
            dialog?.show()
        }
    }

    // Stores rewardWay for the dialogs that follow. A failed device check with isCheck "1" forces
    // a re-login; a receivePopType "6" result goes through verification, and its JSON result
    // re-enters this method.
    override fun cpaTryCommitSuc(data: TaskRewardResultBean) {
        mRewardWay = data.rewardWay
        logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：试玩任务领取奖励成功")
        if (data.isCheck == "1") {
            if (!CommonUtils.checkDevice(this)) {
                UserManageHelper.reLogin()
                return
            }

        }
        if (data.receivePopType == "6") {
            val verifyBean = VerifyCardBean(
                data.buttonName,
                data.headimgUrl,
                data.isAdvert,
                data.nickname,
                data.receivePopType,
                data.recordId,
                data.rewardNum,
                data.rewardWay,
                data.rewardWayText,
                data.failMsg,
                data.source,
                data.subTitle,
                data.title,
                data.successData

            )
            VerifyCheckingDialog.newInstance(
                verifyBean,
                object : VerifyResultListener {
                    override fun onSuccess(data: String) {
                        if (data.isNotBlank()) {
                            val bean: TaskRewardResultBean? =
                                Gson().fromJson(data, TaskRewardResultBean::class.java)
                            bean?.let {
                                cpaTryCommitSuc(it)
                            }
                        }
                    }
                }
            ).show(mContext)
            return
        }
        val signInTaskData = data.signInTaskData
        // Sign-in tasks get their own dialog. Otherwise the normal reward dialog is used.
        if (signInTaskData.isSignInTask == "1") {
            val dialog = SimpleDialogUtil.create(
                mContext,
                layoutRes = R.layout.dialog_new_sign_suc,
            )
            if (dialog != null) {
                val tvTitle = dialog.getView<TextView>(R.id.tv_title)
                val tvContent = dialog.getView<TextView>(R.id.tv_content)
                val btConfirm = dialog.getView<TextView>(R.id.tv_confirm)
                val ivClose = dialog.getView<ImageView>(R.id.iv_close)
                ivClose?.gone()
                val signInTaskData1 = signInTaskData.signInTaskData
                tvTitle?.text = signInTaskData1.title
                tvContent?.text = signInTaskData1.subTitle
                btConfirm?.text = signInTaskData1.btnText
                btConfirm?.setOnSingleClickListener {
                    dialog.dismiss()
                    // With rewardWay "3" the action runs only after login. GAME closes the screen
                    // and jumps, COUSIN only closes the screen, and any other action just
                    // dismisses the dialog.
                    if (mRewardWay == "3") {
                        loginDialog.setIsShowClose(true)
                        loginDialog.setLoginResult {
                            when (signInTaskData1.action) {
                                "GAME" -> {
                                    back()
                                    ThirdGameUtil.jumpToSdk(
                                        mContext,
                                        signInTaskData.signInTaskData.jumpType
                                    );
                                }
                                "COUSIN" -> {
                                    back()
                                }
                            }
                        }
                        loginDialog.showAtSimpleDialog(mContext)
                    } else {
                        when (signInTaskData1.action) {
                            "GAME" -> {
                                back()
                                ThirdGameUtil.jumpToSdk(mContext, signInTaskData.signInTaskData.jumpType);
                            }
                            "COUSIN" -> {
                                back()
                            }
                        }
                    }

                }
                dialog.show()
            }
        } else {
            showRewardSucDialog(data)
        }
    }

    // Only receivePopType "6" is routed through verification, and the verified result re-enters
    // this method; every other result shows the submitted dialog.
    override fun cpaShotCommitSuc(data: TaskRewardResultBean) {
        mRewardWay = data.rewardWay
        logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：截图任务提交成功")
        if (data.receivePopType == "6") {
            val verifyBean = VerifyCardBean(
                data.buttonName,
                data.headimgUrl,
                data.isAdvert,
                data.nickname,
                data.receivePopType,
                data.recordId,
                data.rewardNum,
                data.rewardWay,
                data.rewardWayText,
                data.failMsg,
                data.source,
                data.subTitle,
                data.title,
                data.successData

            )
            VerifyCheckingDialog.newInstance(
                verifyBean,
                object : VerifyResultListener {
                    override fun onSuccess(data: String) {
                        if (data.isNotBlank()) {
                            val bean: TaskRewardResultBean? =
                                Gson().fromJson(data, TaskRewardResultBean::class.java)
                            bean?.let {
                                cpaShotCommitSuc(it)
                            }
                        }
                    }
                }
            ).show(mContext)
            return
        }
        showCommitSucDialog(data)
    }

    // The three review steps are fixed; only the middle step's time text comes from the server.
    // The button closes the screen and then jumps by jumpType.
    private fun showCommitSucDialog(data: TaskRewardResultBean) {
        val dialog = SimpleDialogUtil.create(
            mContext,
            layoutRes = R.layout.dialog_cpa_commit_suc,
        )
        val tvContent = dialog?.getView<TextView>(R.id.tv_content)
        val rvStep = dialog?.getView<RecyclerView>(R.id.rv_step)
        val list = listOf(
            CommitTaskBean("资料已提交", "请等待工作人员审核"),
            CommitTaskBean("审核中", data.checkTimeText),
            CommitTaskBean("领取奖励", "在【我的试玩】中查看审核结果"),
        )
        rvStep?.adapter = CpaCommitStepTipAdapter(mContext, list)
        val btOperate = dialog?.getView<TextView>(R.id.tv_confirm)
        tvContent?.text = data.subTitle
        btOperate?.text = data.buttonName.toHtml()
        btOperate?.setOnSingleClickListener {
            dialog?.dismiss()
            back()
            ThirdGameUtil.jumpToSdk(mContext, data.jumpType)
        }
        dialog?.show()
    }

    // Failures go to oneKeyView. The bind callbacks do nothing, and a verification result is
    // treated as a shot-commit success.
    override fun cpaShotCommitFail(code: Int?, message: String?) {
        oneKeyView.judgeTypeVertify(code, message, BindPhoneCallback { }, BindAlipayCallback { },
            object : VerifyResultListener {
            override fun onSuccess(data: String) {
                if (data.isNotBlank()) {
                    val bean: TaskRewardResultBean? =
                        Gson().fromJson(data, TaskRewardResultBean::class.java)
                    bean?.let {
                        cpaShotCommitSuc(it)
                    }
                }
            }

        })


    }

    // The dismiss listener jumps by jumpType and closes the screen, so every way out of this
    // dialog, button or dismiss, ends in jumpToSdk and back().
    fun showMoreReward(data: TaskRewardResultBean) {
        val dialog = SimpleDialogUtil.create(
            mContext, layoutRes = R.layout.dialog_cpa_reward_next_suc, dismissListener =
            DialogInterface.OnDismissListener {
                ThirdGameUtil.jumpToSdk(mContext, data.jumpType)
                back()
            }
        )

        dialog?.let {
            val btnGo = it.getView<TextView>(R.id.bt_operate)
            val tvExtraInfo = it.getView<TextView>(R.id.tv_extra_info)
            val tvFooter = it.getView<TextView>(R.id.tv_footer)
            val ivClose = it.getView<ImageView>(R.id.iv_close)
            val tvCarveUpText = it.getView<TextView>(R.id.tv_result_reward)
            val rlExtraInfo = it.getView<ViewGroup>(R.id.ll_reward_step)
            val tvBottomTitle = it.getView<TextView>(R.id.tv_bottom_title)
            if (!TextUtils.isEmpty(data.remark)) {
                tvBottomTitle?.text = data.remark.toHtml()
            }
            tvCarveUpText?.text = "￥" + data.tomorrowRewardMoney
            tvExtraInfo?.text = data.carveUpText

            if (!TextUtils.isEmpty(data.redFootRemark)) tvFooter?.text = data.redFootRemark

            if (!TextUtils.isEmpty(data.redButtonName)) btnGo?.text = data.redButtonName

            ivClose?.gone()
            // The button and the extra-info row behave the same way; with rewardWay "3",
            // onBackPressed and the dismiss wait until login succeeds.
            btnGo?.setOnSingleClickListener {
                if (mRewardWay == "3") {
                    loginDialog.setIsShowClose(true)
                    loginDialog.setLoginResult {
                        onBackPressed()
                        dialog?.dismiss()
                    }
                    loginDialog.showAtSimpleDialog(mContext)
                } else {
                    onBackPressed()
                    dialog?.dismiss()
                }
            }

            rlExtraInfo?.setOnSingleClickListener {
                if (mRewardWay == "3") {
                    loginDialog.setIsShowClose(true)
                    loginDialog.setLoginResult {
                        onBackPressed()
                        dialog?.dismiss()
                    }
                    loginDialog.showAtSimpleDialog(mContext)
                } else {
                    onBackPressed()
                    dialog?.dismiss()
                }
            }

            it.show()
        }
    }


    //    获取图片的上传地址
    override fun uploadImgSucess(resultPath: List<String>?, flag: String?) {
        // Only the first returned path is stored. A flag that cannot be parsed or an index out of
        // range is logged, and the listeners are still notified.
        if (!resultPath.isNullOrEmpty()) {
            try {
                mCpaStepDatas[flag!!.toInt()].userUpData = resultPath[0]
            } catch (e: Exception) {
                logcom(e.toString())
            }
            for (stepListener: StepListener in mStepListeners) {
                stepListener.notifyDataChange()
            }
        }
    }

    //    弃坑成功
    override fun cpaGiveUpSuc(data: Any) {
        showGiveUpSucDialog()
    }


    // Null or already registered listeners are ignored, so registering twice does not double the
    // callbacks.
    fun registerStepListener(stepListener: StepListener?) {
        stepListener?.apply {
            if (!mStepListeners.contains(this)) {
                mStepListeners.add(this)
            }
        }
    }

    fun unRegisterStepListener(stepListener: StepListener?) {
        stepListener?.apply {
            if (mStepListeners.contains(this)) {
                mStepListeners.remove(this)
            }
        }
    }

    /**
     * 下载状态观察者
     */
    interface TaskObserver {

        /**
         * The first argument is the total and the second is the amount done so far;
         * startTaskDownload passes (totalBytes, soFarBytes) in that order.
         */
        fun progress(smallFileTotalBytes: Int, smallFileSoFarBytes: Int)

        /**
         * Unlike progress, pause receives (soFarBytes, totalBytes).
         */
        fun pause(soFarBytes: Int, totalBytes: Int)

        fun changeBtnText(buttonName: String)

        fun changeState(state: TaskOperateView.State)

    }

    // Duplicate or null observers are ignored, matching registerStepListener.
    fun registerDownloadListener(taskObserver: TaskObserver?) {
        taskObserver?.apply {
            if (!mTaskObeservers.contains(this)) {
                mTaskObeservers.add(this)
            }
        }
    }

    fun unRegisterDownloadListener(taskObserver: TaskObserver?) {
        taskObserver?.apply {
            if (mTaskObeservers.contains(this)) {
                mTaskObeservers.remove(this)
            }
        }
    }

    // Each observer receives the state in list order; with no observers registered, nothing on
    // screen changes.
    internal fun updateTaskViewState(state: TaskOperateView.State) {
        //把所有观察者状态修改
        for (taskObserver in mTaskObeservers) {
            taskObserver.changeState(state)
        }
    }

    // Saves to cpaStorePath under the MD5 of the URL, so the same URL always maps to the same file
    // name. A blank URL only shows a toast, and resultFilePath is cleared before the new download
    // starts.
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
                    for (taskObserver in mTaskObeservers) {
                        taskObserver.progress(totalBytes, soFarBytes)
                    }
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    logprocess("cpa流程：下载任务暂停：progress->" + soFarBytes + " totalBytes->" + totalBytes)
                    for (taskObserver in mTaskObeservers) {
                        taskObserver.pause(soFarBytes, totalBytes)
                    }
                }

                // Progress is pushed once more with the final sizes. Only an existing, non-blank
                // target file switches the state to INSTALL, stores its path and starts the
                // install; a missing file leaves the state unchanged.
                override fun completed(task: BaseDownloadTask?) {
                    logprocess("cpa流程：下载完成：" + task?.targetFilePath + " currentThread:" + Thread.currentThread().name)
                    task?.let {
                        for (taskObserver in mTaskObeservers) {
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

                // Observers switch to FAIL; isDwonloading and resultFilePath are not changed here.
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
        // Clears canLoadAd so the reload after the installer skips the chapingAdvert ad. A missing
        // or blank file resets the button to IDEL and asks the user to download again.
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

    // Code 112011 relaunches the task app and 113000 closes the screen; every other code goes to
    // oneKeyView, whose verification result is treated as a commit success.
    override fun cpaTryCommitFail(code: Int?, message: String?) {
        when (code) {
            112011 -> {
                launchApp()
            }
            113000 -> {
                back()
            }
            else -> {
                oneKeyView.judgeTypeVertify(code,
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

    // submitType "1" grades the tapped answer and "2" delivers a reward; any other type is
    // ignored.
    override fun questionAnswerSuc(data: QuestionAnswerBean) {
        when (data.submitType) {
            "1" -> {
                //答题模式
                data.submitResultData.apply {
                    if (submitResultStatus == "1") {
                        //答题正确
                        mQuestionDatas[currentQuestionPosition].questionOption[currentAnswerPosition].answerStatus = 2
                        //刷新答案的选中状态
                        mCpaQuestionItemAdapter.notifyItemChanged(currentQuestionPosition)

                        //延迟去切换题目
                        if (mCpaQuestionItemAdapter.isFirstDo) {
                            mCpaQuestionItemAdapter.isFirstDo = false
                        }
                        findViewById<ViewPager2>(R.id.vp_answer)?.apply {
                            this.postDelayed(object : Runnable {
                                override fun run() {
                                    // After 250 ms the pager moves to the next question. On the
                                    // last one the index passes the end and no page change
                                    // happens; for example, with 3 questions at index 2 it becomes
                                    // 3 and the pager stays.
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
                        mCpaQuestionItemAdapter.notifyItemChanged(currentQuestionPosition)

                        //答题错误的弹窗
                        val submitResultData = this
                        SimpleDialogUtil.create(mContext,
                            layoutRes = R.layout.dialog_answer_fail)?.apply {
                            val tv_title = this.getView(com.app.miaoaiwanplus.R.id.tv_title) as TextView?
                            val tv_subtitle = this.getView(com.app.miaoaiwanplus.R.id.tv_subtitle) as TextView?
                            val bt_operate = this.getView(R.id.bt_operate) as TextView?
                            val iv_close = this.getView(com.app.miaoaiwanplus.R.id.iv_close) as ImageView?
                            tv_title?.text = submitResultData.title
                            tv_subtitle?.text = submitResultData.markWords
                            bt_operate?.text = submitResultData.btnText
                            // The close icon appears only when jumpType is "0"; the button only
                            // dismisses the dialog.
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
                    // receivePopType "6" goes through verification, and its JSON is parsed as a
                    // whole QuestionAnswerBean that re-enters this method.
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
                    // The sign-in dialog only dismisses; unlike cpaTryCommitSuc, it neither closes
                    // the screen nor jumps anywhere.
                    if (this.isSignInTask == "1") {
                        //如果为签到任务，得到领取成功的弹窗进行其他样式
                        SimpleDialogUtil.create(mContext,
                            layoutRes = R.layout.dialog_new_sign_suc)?.apply {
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

    // Supplies the layout that the synthetic view fields of activity_cpa_detail refer to.
    override fun setContentView():Int = R.layout.activity_cpa_detail

    // Bound to the detail given at creation. Because cpaDetailSuc creates it only once, the task
    // and appInfo read here come from the first detail.
    inner class TaskOperateViewListener(val cpaDetailBean: CpaDetailBean) : TaskOperateView.OperateListener {
        val activity: CpaDetailActivity get() = this@CpaDetailActivity // used by the extracted start/launch actions

        override fun commitTask() {
            changeStatus(TaskStatus.COMMIT)
        }

        override fun startDownload() {
            // Cleared before any restart, so a later checkTaskStart may auto-start a download
            // again.
            isDwonloading = false
            val task = cpaDetailBean.task
            val appInfo = cpaDetailBean.appInfo
            if (task.itemType != "9" && task.itemType != "10") {
                // Item type 13 uses the app store URL: appUrlType "1" downloads it after the
                // download report, "2" opens it in the web view, and any other type does nothing.
                if (task.itemType == "13") {
                    if (task.appMarket.appUrlType == "1") {
                        changeStatus(TaskStatus.DOWNLOAD, TaskStartDownloadAppUrlAgain(this, task))
                    } else if (task.appMarket.appUrlType == "2") {
                        CpaWebviewActivity.start(mContext, task.appMarket.appUrl, "location_cpa")
                    }
                    return
                }
                // App types download task.downloadUrl by downloadType; link, mini program and
                // WeChat types open their target.
                changeStatus(TaskStatus.START, TaskStartDownloadAction(this, task, appInfo))
                return
            }
            // Item types 9 and 10 follow the same appUrlType rule as 13, but through
            // TaskStartDownloadAppUrl.
            if (task.appMarket.appUrlType == "1") {
                changeStatus(TaskStatus.DOWNLOAD, TaskStartDownloadAppUrl(this, task))
            } else if (task.appMarket.appUrlType == "2") {
                CpaWebviewActivity.start(mContext, task.appMarket.appUrl, "location_cpa")
            }
        }

        /**
         * Pauses the download by its stored id and sets the button to PAUSE directly, besides the
         * pause callback that FileDownloader sends.
         */
        override fun pauseDownload() {
            FileDownloader.getImpl().pause(downloadId)
            updateTaskViewState(TaskOperateView.State.PAUSE)
        }

        override fun continueDownload() {
            // Restarts from the last URL. Before any download it is blank and only the
            // missing-file toast appears.
            startTaskDownload(apkDownloadUrl)
        }

        override fun install() {
            installApk()
        }
    }

    // The reward dialog for answer rewards. It shows no coupon, and the expanded amount appears
    // after 500 ms as plain text rather than the rolling animation.
    private fun showRewardSucDialog1(data: QuestionAnswerBean.ReceiveData) {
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
                // "1.5" shows the block, while "0" hides it; a value that cannot be parsed throws
                // and is caught below, which hides the block.
                if (data.afterExpandRewardMoney.isNotBlank() && data.afterExpandRewardMoney.toDouble() > 0) {
                    flExtend?.visible()
                    tvReward?.text = data.afterExpandRewardMoney
                    if (tvDescMoney != null) {
                        try {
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
            // The confirm button dismisses this dialog and opens the next-reward dialog, whose own
            // dismiss listener does the jump and closes the screen.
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

    // Both buttons only dismiss. The dismiss listener then jumps by jumpType and closes the
    // screen, so tapping either button or dismissing the dialog has the same effect.
    internal fun showMoreReward1(data: QuestionAnswerBean.ReceiveData) {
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
        // Code 112011 reopens the target. A null code or any other code goes to oneKeyView, whose
        // verification result re-enters questionAnswerSuc.
        if (code == null || code != 112011) {
            oneKeyView.judgeTypeVertify(code, message,
                BindPhoneCallback { },
                BindAlipayCallback { },
                object : VerifyResultListener {
                    override fun onSuccess(result: String) {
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

    // The timeout report result needs no handling on this screen.
    override fun cpaTimeoutSuc() {}

}
