package com.app.miaoaiwan.cpa

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.UserPref
import cn.obsarix.common_ui.adapter.MultiTypeSupport
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.mvp.presenter.UploadImagePresenter
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.common.widget.StatictisServiceView
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.cpa.adapter.CpaRewardAdapter
import com.app.miaoaiwan.cpa.adapter.CpaStepAdapter
import com.app.miaoaiwan.cpa.adapter.QuestionItemAdapter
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
import com.app.miaoaiwan.util.Constants
import kotlinx.android.synthetic.main.activity_cpa_detail.*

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
    interface UploadImageCallback

    companion object {
        /**
         * Both ids may be null; the extras are still written, so a reader must handle a null value
         * rather than a missing key.
         */
        fun start(context: Context, provideId: String?, recordId: String?) {
            var intent = Intent(context, CpaDetailActivity::class.java)
            intent.putExtra(EXTRA_PROVIDE_ID, provideId)
            intent.putExtra(EXTRA_RECORD_ID, recordId)
            context.startActivity(intent)
        }

        /**
         * These keys must match between start() and every getStringExtra call; renaming one alone
         * makes the lookup return null.
         */
        private var EXTRA_PROVIDE_ID = "extra_provide_id"
        private var EXTRA_RECORD_ID = "extra_record_id"
    }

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

    private var needShowInstallDialog = false//是否需要显示下载安装提示框
    internal var needShowInstallTip = false

    internal var needSlide = false
    private var isAnimating = false
    internal var currentSlidePositon = 0                      //当前第几步
    private var isComitTask = false                           //是否提交了任务
    private var isAutoDownloadTask = false                    //是否是自动下载任务

    private lateinit var mTaskOperateViewListener : TaskOperateViewListener
    private var fullEntrance = false

    private var downloadId = 0
    private var hasShowGuidePage = false
    internal var mData: CpaDetailBean? = null
    private var mStatictisServiceView: StatictisServiceView? = null
    private var mUploadImageCallback: UploadImageCallback? = null

    // Empty string is the default until a value is written.
    private var mShowCpaGuide by ConfigPref(Constants.SHOW_CPA_GUIDE, "") //是否显示新手引导

    // Persisted per user; 0L means no open time has been stored yet.
    private var mGameDuration : Long by UserPref(Constants.GAME_DURATION, 0L)//游戏打开时间

    private val mCpaRewardDatas by lazy { mutableListOf<CpaDetailBean.Task.AllRecord>() }
    // The adapter holds the mCpaRewardDatas instance itself; change that list in place and notify,
    // rather than assigning a new list, or the adapter keeps showing the old rows.
    private val mCpaRewardAdapter by lazy {
        CpaRewardAdapter(mContext, mCpaRewardDatas, object : MultiTypeSupport<CpaDetailBean.Task.AllRecord> {
            override fun getLayoutId(item: CpaDetailBean.Task.AllRecord, position: Int): Int = R.layout.item_cpa_reward
        })
    }
    private val mCpaStepDatas by lazy { mutableListOf<CpaDetailBean.Task.Step>() }
    // Built lazily so mContext is set before the adapter is created; shares mCpaStepDatas the same
    // way.
    private val mCpaStepAdapter by lazy { CpaStepAdapter(mContext, mCpaStepDatas) }

    private var mSelectPiclFlag = ""
    internal var resultFilePath = ""

    private val mQuestionDatas by lazy { mutableListOf<CpaDetailBean.QAListBean>() }
    private val mCpaQuestionItemAdapter by lazy { QuestionItemAdapter(mContext, mQuestionDatas) }

    private var isShowdialogSlideTip = true
    // Kept as a string, with "0" as the default, so compare it against string values.
    private var mIsShowExampleTip by ConfigPref(Constants.IS_SHOW_EXAMPLE_TIP, "0")
    private var showSlideGesture by UserPref(Constants.SHOW_SLIDE_GESTURE, true)

    private var mProvideId = ""
    // Lazy because the launch intent is not available while the activity is being constructed.
    // Yields null when start() was given a null recordId or the extra is absent.
    private val mRecordId by lazy { intent.getStringExtra(EXTRA_RECORD_ID) }

    private var currentQuestionPosition = 0//第几道问题
    private var currentAnswerPosition  = 0 //这道问题选中了第几个答案


    // Handler() with no Looper binds to the thread that builds this activity, so shrink messages
    // run on that thread's queue. A message that arrives while fullEntrance is false is dropped,
    // not retried.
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
    // Declared after mEventHandler, which still works because handleMessage only reads this once a
    // message arrives, after construction is finished.
    private val ICON_SHRINK_MESSAGE = 1000
    //悬浮按钮5s后缩小
    private val ICON_SHRINK_TIME = 5 * 1000L

    private val mLoadAdView by lazy { LoadAdView(this) }
    // A second, independent instance, so two ad loads can run without sharing state.
    private val mLoadAdView1 by lazy { LoadAdView(this) }

    private var canLoadAd = true
    internal var needShowExtraOperate = true
    internal var isRestData = true

    // Synthetic view lookups need the layout already inflated, so first access must come after
    // setContentView. Index 0..2 maps to steps 1..3, and the size is fixed at three.
    private val listStepView: MutableList<TextView> by lazy { mutableListOf(tv_step1, tv_step2, tv_step3) }
    // Same index order as listStepView, so position i in both lists refers to the same step.
    private val listStepGuideView: MutableList<TextView> by lazy { mutableListOf(tv_step1_guide, tv_step2_guide, tv_step3_guide) }

    private val mLuckDialogView by lazy { LuckDialogView(this) }

    internal var apkDownloadUrl = ""

    // Callbacks fired with new task data; each registered lambda stays in the list for the
    // activity's lifetime.
    private val mTaskObeservers by lazy { mutableListOf<(CpaDetailBean) -> Unit>() }
    private val mStepListeners by lazy { mutableListOf<(Int) -> Unit>() }

    internal var mAnimatorSet = AnimatorSet()

    private val oneKeyView by lazy { OneKeyLoginView(this) }

    //是否自动打开应用
    internal var cardAutoLaunchApp = false
    internal var cpaCardDialog: AlertDialog? = null
    internal var isDwonloading = false
    internal var hasDrag = false
    internal var isGoneing = false

    internal var hasDialog = false                            //标记是否有弹框显示

}
