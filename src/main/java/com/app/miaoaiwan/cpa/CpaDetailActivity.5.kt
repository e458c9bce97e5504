package com.app.miaoaiwan.cpa

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.MultiTypeSupport
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.CpaIndicatorView
import com.app.miaoaiwan.common.widget.TaskOperateView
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
import com.app.miaoaiwan.util.ApkFileUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.visible

// This part of the CpaDetailActivity class holds the task timeout dialog, the
// recycler and pager setup, and the task card dialog with its step pages and listeners.
// Members declared in other parts that this code uses:
//   fun showBubbleTip(show: Boolean, text: String? = null, autoHide: Boolean = false, touchOutside: Boolean = false, onClose: (() -> Unit)? = null)
//   fun updateTaskViewState(state: TaskOperateView.State)
//   private val mCpaQuestionItemAdapter: QuestionItemAdapter
//   private val mCpaRewardAdapter: CpaRewardAdapter
//   private val mCpaStepAdapter: CpaStepAdapter
//   val mCpaStepDatas: List<CpaDetailBean.Step>
//   private val mQuestionDatas: List<CpaDetailBean.QAListBean>
//   val mStepListeners: List<StepListener>
//   val showSlideGesture: Boolean
//   private val mQuestionAnswerPresenter: QuestionAnswerPresenter
//   inner class TaskOperateViewListener : TaskOperateView.OperateListener
/**
 * CPA 任务详情
 */
class CpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
    CpaDetailContract.ICpaDetailView, CpaStartContract.ICpaStartView,
    CpaDownloadContract.ICpaDownloadView,
    CpaInstallContract.ICpaInstallView, CpaOpenContract.ICpaOpenView,
    CpaRepeatContract.ICpaRepeatView, CpaGiveUpContract.ICpaGiveUpView,
    CpaTryCommitContract.ICpaTryCommitView, CpaShotCommitContract.ICpaShotCommitView,
    UploadImageContract.IUploadImageView, CpaTimeoutContract.ICpaTimeoutView,
    GiveUpReasonContract.IGiveUpReasonView, QuestionAnswerContract.IQuestionAnswerView {

    internal var hasDialog = false

    internal var mData: CpaDetailBean? = null
    private var currentAnswerPosition = 0
    private var currentQuestionPosition = 0
    private var mTaskOperateViewListener: TaskOperateViewListener? = null

    /**
     * Sets hasDialog before the dialog is built, so the flag is true even when create returns null
     * and nothing is shown. needReport is passed to the button's listener, not used here.
     */
    private fun showTaskTimeoutDialog(needReport: Boolean) {
        hasDialog = true
        SimpleDialogUtil.create(
            mContext, layoutId = R.layout.dialog_play_timeout, isBottom = false
        )?.apply {
            getView<TextView>(R.id.bt_operate)?.setOnSingleClickListener(
                TimeoutOperateClickListener(this@CpaDetailActivity, needReport, this)
            )
            show()
        }
    }

    private fun initRecycleViews() {
        findViewById<RecyclerView>(R.id.rv_reward).apply {
            adapter = mCpaRewardAdapter
        }
        //step步骤
        findViewById<RecyclerView>(R.id.rv_step).apply {
            adapter = mCpaStepAdapter
        }
        mCpaStepAdapter.mOperateListener = DetailStepOperateListener(this)
        //问题答案（禁止手动滑动）
        findViewById<ViewPager2>(R.id.vp_answer)?.apply {
            // Swiping is off, so answer pages change only from code.
            isUserInputEnabled = false
            adapter = mCpaQuestionItemAdapter
            mCpaQuestionItemAdapter.mOperateListener = object :
                QuestionItemAdapter.OperateListener {
                override fun questionOperate(questionPosition: Int, answerPosition: Int) {
                    // The !! throws if task or subStatus is null. Below sub-status 4, the answer
                    // is refused and the task button is clicked for the user, so they are sent to
                    // open the app first.
                    if (mData?.task?.subStatus!! < 4) {
                        showToast(
                            "请先打开【" + mData?.appInfo?.appName
                                .toString() + "】寻找答案后再来答题"
                        )
                        this@CpaDetailActivity.findViewById<TaskOperateView>(R.id.taskOperateView).taskBtn.performClick()
                    } else {
                        // Both positions are stored before the checks below, so they hold the last
                        // tapped option even when the answer is refused.
                        currentQuestionPosition = questionPosition
                        currentAnswerPosition = answerPosition
                        val answerBean = mQuestionDatas[questionPosition].questionOption[answerPosition]
                        // While isFirstDo() is true, only an option whose isTrue is "1" may be
                        // sent.
                        if (mCpaQuestionItemAdapter.isFirstDo() && answerBean.isTrue != "1") {
                            showToast("回答错误，请选择正确的答案!")
                            return
                        }
                        // An option with answerStatus 3 is refused locally and never sent.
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


    internal var needShowExtraOperate = false
    internal var mAnimatorSet: AnimatorSet? = null

    /**
     * Receives task parameter changes, page jump requests and data refresh notices for the steps.
     */
    interface StepListener {
        /**
         * 任务参数变化
         */
        fun paramChange(subStatus: Int, itemType: String, appIcon: String, packageName: String)

        /**
         * 跳转到对应页面
         */
        fun toDesPage(position: Int)

        /**
         * 通知数据更新
         */
        fun notifyDataChange()
    }


    internal var cardAutoLaunchApp = false

    // 任务执行弹窗
    internal var cpaCardDialog: AlertDialog? = null
    /**
     * Shows the full-screen step card dialog opened on adapterPosition. autoOpen is kept in
     * cardAutoLaunchApp before the dialog exists, so listeners built below can read it.
     */
    private fun showCpaCardDialog(
        state: TaskOperateView.State,
        adapterPosition: Int,
        autoOpen: Boolean = false
    ) {
        this@CpaDetailActivity.cardAutoLaunchApp = autoOpen

        val operateView = findViewById<TaskOperateView>(R.id.taskOperateView)
        if (operateView?.visibility != View.VISIBLE) {
            operateView.visible()
        }
        // Hide the bubble and the extra-operate tip and stop its animation, so they do not show
        // behind the card; needShowExtraOperate is reset to match.
        showBubbleTip(false)
        findViewById<TextView>(R.id.tv_extra_operate).gone()
        if (mAnimatorSet != null) {
            mAnimatorSet?.cancel()
        }
        findViewById<TextView>(R.id.tv_extra_operate).clearAnimation()
        needShowExtraOperate = false
        val dialog = SimpleDialogUtil.create(
            mContext, layoutId = R.layout.dialog_cpa_task_step,
            onDismissListener = DialogInterface.OnDismissListener {
                // Clears the reference when the dialog closes, so a non-null cpaCardDialog means a
                // card is on screen.
                cpaCardDialog = null
            },
            isBottom = false,
            cancelable = true,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.apply {
            // The viewpager, tv_re_download and fl_root ids come from the com.app.miaoaiwanplus R
            // class, not this module's R.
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
            val taskView = cpaIndicatorView?.taskOperateView
            taskView?.apply {
                setOperateListener(mTaskOperateViewListener)
                // The !! calls throw if mData, its task or its appInfo is null when the card
                // opens.
                mUiListener = ExtendCardUiListener(
                    mData!!.task!!,
                    taskView,
                    mData!!.appInfo!!,
                    tvRebtn,
                    this@CpaDetailActivity,
                    state,
                    adapterPosition
                )

            }
            // Applies the starting state to the task button now that its listener and UI listener
            // are in place.
            updateTaskViewState(state)

            // Cached APKs are deleted and the state is set to IDEL before the download restarts,
            // so the new download starts from an empty store.
            tvRebtn?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // retry down load
                    ApkFileUtil.delApks(ApkFileUtil.getCpaStorePath())
                    updateTaskViewState(TaskOperateView.State.IDEL)
                    mTaskOperateViewListener?.startDownload()
                }
            })

            if (isShowdialogSlideTip) {
                /**
                 * 提示用户滑动*/
                slideDt?.visible()
                // The !! throws if the slide tip view is missing while this branch runs.
                var anmTranslationX: Float = slideDt?.translationX!!
                val objectAnimatorX = ObjectAnimator.ofFloat(
                    slideDt,
                    "translationX",
                    anmTranslationX, anmTranslationX - 50f
                )
                // 650 ms with repeatCount 4 gives five runs, about 3250 ms, each sliding the tip
                // 50 px left.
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
                    override fun getLayoutId(item: CpaDetailBean.Step, position: Int): Int {
                        // Picks the page layout from stepType. Type "2" uses the icon layout only
                        // for itemType "9", "10" or "13" when both title and icon are set. Any
                        // other stepType returns 0.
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
            // This runs after the branch above, so showSlideGesture decides the tip's final
            // visibility while any started animation keeps running.
            if (!showSlideGesture) {
                slideDt?.gone()
            } else {
                slideDt?.visible()
            }
            // One callback instance is shared by the listeners below so they can unregister the
            // same object that is registered later.
            val extendOnPageChangeCallback = CardPageChangeCallback(
                slideDt,
                tvRebtn,
                vp2card,
                tvStepNumber,
                this@CpaDetailActivity,
                state,
                adapterPosition
            )
            exitExtend?.setOnClickListener(
                ExitExtendClickListener(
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

            // The step listeners get the dialog, pager, callback and adapter so they can close the
            // card or move between pages.
            cardAdapter.mOperateListener =
                CardStepOperateListener(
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
            // Inner clicks are handled apart from the outer root's listener.
            flRootInner?.setOnClickListener(
                InnerRootClickListener
            )
            flRoot?.setOnClickListener(
                RootClickListener(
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
            // Registered after the adapter is set.
            vp2card?.registerOnPageChangeCallback(extendOnPageChangeCallback)
            /**
             * 初始化指示器
             */
            cpaIndicatorView?.initIndicators(
                mCpaStepDatas.size,
                vp2card!!,
                adapterPosition
            )

            // Sends the current sub-status, item type, icon and package to every step listener.
            // Nothing is sent while mData is null.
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
        // Stored after show(). Stays null when create returns null.
        cpaCardDialog = dialog
    }

    private var isShowdialogSlideTip = false
}
