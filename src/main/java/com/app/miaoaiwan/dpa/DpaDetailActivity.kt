package com.app.miaoaiwan.dpa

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
import com.app.miaoaiwan.cpa.adapter.CpaRewardAdapter
import com.app.miaoaiwan.cpa.adapter.CpaStepAdapter
import com.app.miaoaiwan.cpa.adapter.QuestionItemAdapter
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
import com.app.miaoaiwan.util.Constants

class DpaDetailActivity : BaseNoTitlePhotoActivity(), DpaDetailContract.ICpaDetailView, DpaStartContract.ICpaStartView,
    DpaDownloadContract.ICpaDownloadView, DpaDownloadFinishContract.ICpaDownloadFinishView,
    DpaInstallContract.ICpaInstallView, DpaOpenContract.ICpaOpenView, DpaRepeatContract.ICpaRepeatView, OnSingleClickListener,
    DpaGiveUpContract.ICpaGiveUpView, DpaTryCommitContract.ICpaTryCommitView, DpaShotCommitContract.ICpaShotCommitView,
    UploadImageContract.IUploadImageView,DpaTimeoutContract.ICpaTimeoutView,DpaGiveUpReasonContract.IGiveUpReasonView,
    DpaQuestionAnswerContract.IQuestionAnswerView   {
    interface UploadImageCallback
    companion object {

        private const val EXTRA_PROVIDE_ID = "extra_provide_id"
        private const val EXTRA_RECORD_ID = "extra_record_id"

        /**
         * The package name goes under EXTRA_PROVIDE_ID and the task id under EXTRA_RECORD_ID.
         * Either may be null; a null extra reads back as null through mPackageName and mTaskId.
         */
        fun start(
            context: Context,
            packageName: String?,
            taskId:String?
        ) {
            context.startActivity(Intent(context, DpaDetailActivity::class.java).apply {
                putExtra(EXTRA_PROVIDE_ID, packageName)
                putExtra(EXTRA_RECORD_ID, taskId)
            })
        }
    }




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
    var isDwonloading = false
    var hasDialog = false
    var hasDrag = false
    var currentSlidePositon = 0
    var mData: CpaDetailBean? = null
    private var downloadId = 0
    private var isAutoDownloadTask = false
    internal var cpaCardDialog: AlertDialog? = null
    private var isComitTask = false
    private var hasShowGuidePage: Boolean = false
    var cardAutoLaunchApp: Boolean = false
    var needShowInstallTip: Boolean = false
    var needSlide: Boolean = false
    private var needShowInstallDialog = false
    private var isAnimating = false
    private var currentQuestionPosition = 0
    private var currentAnswerPosition = 0


    private var fullEntrance = false




    /**
     * A delegated property, so each read and write goes through ConfigPref rather than a field. It
     * starts as an empty string when nothing is stored.
     */
    private var mShowCpaGuide: String by ConfigPref(Constants.SHOW_CPA_GUIDE, "")




    /**
     * Goes through UserPref on every access; it is 0 when nothing is stored.
     */
    private var mGameDuration: Long by UserPref(Constants.GAME_DURATION, 0L)


    //操作任务的监听器
    private var mTaskOperateViewListener: TaskOperateViewListener? = null
    private var mStatictisServiceView: StatictisServiceView? = null

    private val mCpaRewardDatas by lazy { mutableListOf<CpaDetailBean.Task.AllRecord>() }
    /**
     * The adapter is given this exact list instance. Update rewards by mutating mCpaRewardDatas in
     * place, then notify the adapter.
     */
    private val mCpaRewardAdapter: CpaRewardAdapter by lazy {
        CpaRewardAdapter(
            mContext,
            mCpaRewardDatas,
            object : MultiTypeSupport<CpaDetailBean.Task.AllRecord> {
                // Every reward row uses the same layout, whatever its item or position.
                override fun getLayoutId(item: CpaDetailBean.Task.AllRecord, position: Int): Int =
                    R.layout.item_cpa_reward
            }
        )
    }

    private val mCpaStepDatas by lazy { mutableListOf<String>() }
    /**
     * Shares mCpaStepDatas by reference; change steps through that list.
     */
    private val mCpaStepAdapter by lazy { CpaStepAdapter(mContext, mCpaStepDatas) }

    private var mSelectPiclFlag = ""
    var resultFilePath = ""

    private var mUploadImageCallback: UploadImageCallback? = null

    @InjectPresenter
    private lateinit var mUploadImagePresenter: UploadImagePresenter

    private val mQuestionDatas by lazy { mutableListOf<CpaDetailBean.QAListBean>() }
    /**
     * Shares mQuestionDatas by reference; change questions through that list.
     */
    private val mCpaQuestionItemAdapter: QuestionItemAdapter by lazy {
        QuestionItemAdapter(
            mContext,
            mQuestionDatas
        )
    }


    private var isShowdialogSlideTip: Boolean = true



    /**
     * Stored as a string flag that defaults to "0", not as a Boolean.
     */
    private var mIsShowExampleTip: String by ConfigPref(Constants.IS_SHOW_EXAMPLE_TIP, "0")


  

    /**
     * Public and delegated to UserPref; it reads as true until a value is stored.
     */
    var showSlideGesture: Boolean by UserPref(Constants.SHOW_SLIDE_GESTURE,true)


 
    /**应用包名 */
 
    private val mPackageName: String? by lazy {
        intent.getStringExtra(EXTRA_PROVIDE_ID)
    }
    /**
     * Cached the same way as mPackageName; it keeps the first intent's value.
     */
    private val mTaskId: String? by lazy { intent.getStringExtra(EXTRA_RECORD_ID) }
    /**
     * Created without an explicit Looper, so it binds to the thread that builds the activity.
     * Messages are handled only after construction has finished, so reading ICON_SHRINK_MESSAGE
     * here gets 1000 even though that property is declared further down. Moving the read into
     * initialisation would see 0 instead.
     */
    private var mEventHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Any message other than ICON_SHRINK_MESSAGE is ignored, and the shrink message does
            // nothing unless fullEntrance is set when it arrives.
            if (msg.what == ICON_SHRINK_MESSAGE) {
                if (fullEntrance) {
                    changStatus(false)
                }
            }
        }
    }
    private val ICON_SHRINK_MESSAGE = 1000
    private val ICON_SHRINK_TIME: Long = 5000

    private val mLoadAdView: LoadAdView by lazy { LoadAdView(this) }

    var needShowExtraOperate: Boolean = true
    var isRestData: Boolean = true

    /**
     * The lookup result is cached on first access, so the first use must come after the layout is
     * set. A call before that would cache nulls or fail.
     */
    private val listStepView by lazy {
        mutableListOf<TextView>(
            findViewById(R.id.tv_step1),
            findViewById(R.id.tv_step2),
            findViewById(R.id.tv_step3)
        )
    }

    /**
     * Same rule as listStepView: touch this only after the content view exists.
     */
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
    private val mLuckDialogView: LuckDialogView by lazy { LuckDialogView(this) }

    /**
     * 下载路径
     */
    var apkDownloadUrl: String = ""

    private val mTaskObeservers by lazy { mutableListOf<Any>() }
    private val mStepListeners by lazy { mutableListOf<Any>() }



    var mAnimatorSet = AnimatorSet()
    private var mAnimatorSet2 = AnimatorSet()



}
