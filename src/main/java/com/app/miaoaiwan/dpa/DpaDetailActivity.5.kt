package com.app.miaoaiwan.dpa

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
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
import com.app.miaoaiwan.common.widget.DpaIndicatorView
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.cpa.adapter.QuestionItemAdapter
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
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
import com.app.miaoaiwan.util.ApkFileUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.visible

class DpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
    DpaDetailContract.ICpaDetailView, DpaStartContract.ICpaStartView,
    DpaDownloadContract.ICpaDownloadView, DpaDownloadFinishContract.ICpaDownloadFinishView,
    DpaInstallContract.ICpaInstallView,
    DpaOpenContract.ICpaOpenView, DpaRepeatContract.ICpaRepeatView,
    DpaGiveUpContract.ICpaGiveUpView, DpaTryCommitContract.ICpaTryCommitView,
    DpaShotCommitContract.ICpaShotCommitView, UploadImageContract.IUploadImageView,
    DpaTimeoutContract.ICpaTimeoutView, DpaGiveUpReasonContract.IGiveUpReasonView,
    DpaQuestionAnswerContract.IQuestionAnswerView {

    var mAnimatorSet: AnimatorSet? = null

    /**
     * The slide tip shows by default, until this flag is cleared.
     */
    private var isShowdialogSlideTip: Boolean = true


    var mData: CpaDetailBean? = null

    var cardAutoLaunchApp = false

    private var currentQuestionPosition = 0

    private var currentAnswerPosition = 0

    private var mTaskOperateViewListener: TaskOperateViewListener? = null


    /**
     * hasDialog is set before the dialog is created. The dialog cannot be cancelled, so the
     * operate button is the only way out.
     */
    private fun showTaskTimeoutDialog(needReport: Boolean) {
        hasDialog = true

        SimpleDialogUtil.create(mContext,
            layoutId = R.layout.dialog_play_timeout,
            cancelAble = false)?.apply {
            getView<TextView>(R.id.bt_operate)?.setOnSingleClickListener(
                TaskTimeoutClickListener(
                    this@DpaDetailActivity,
                    needReport,
                    this))

        }?.show()
    }

    private fun initRecycleViews() {
        findViewById<RecyclerView>(R.id.rv_reward).adapter = mCpaRewardAdapter
        findViewById<RecyclerView>(R.id.rv_step).adapter = mCpaStepAdapter
        mCpaStepAdapter.setMOperateListener(StepItemOperateListener(this))
        findViewById<ViewPager2>(R.id.vp_answer)?.apply {
            // Swiping is disabled, so the answer pager only moves when code changes the page.
            isUserInputEnabled = false
            adapter = mCpaQuestionItemAdapter
            mCpaQuestionItemAdapter.setMOperateListener(object : QuestionItemAdapter.OperateListener {
                override fun questionOperate(questionPosition: Int, answerPosition: Int) {
                    // 打开应用之前不能答题，引导先去打开应用
                    if (mData?.task?.subStatus!! < 4) {
                        showToast("请先打开【${mData?.appInfo?.appName}】寻找答案后再来答题")
                        try {
                            this@DpaDetailActivity.findViewById<TaskOperateViewDpa>(R.id.taskOperateView)
                                .taskBtn.performClick()
                        } catch (e: Exception) {
                        }
                        return
                    }
                    // Both positions are stored before the request goes out, even if the call then
                    // fails.
                    currentQuestionPosition = questionPosition
                    currentAnswerPosition = answerPosition
                    val option = mQuestionDatas[questionPosition].questionOption[answerPosition]
                    // On a first attempt only an option with isTrue equal to "1" is sent. Any
                    // other choice stops here with a toast and makes no request.
                    if (mCpaQuestionItemAdapter.isFirstDo && option.isTrue != "1") {
                        showToast("回答错误，请选择正确的答案!")
                        return
                    }
                    // An option whose answerStatus is 3 is refused locally and never reaches the
                    // presenter.
                    if (option.answerStatus == 3) {
                        showToast("请选择正确的答案!")
                        return
                    }
                    mQuestionAnswerPresenter.questionAnswer(option.questionId,
                        option.id,
                        mData?.task?.recordId)
                }
            })
        }
    }

    var hasDialog = false

    var needShowExtraOperate = false

    private fun showCpaCardDialog(
        state: TaskOperateViewDpa.State,
        adapterPosition: Int,

        autoOpen: Boolean = false) {

        cardAutoLaunchApp = autoOpen
        if (findViewById<TaskOperateViewDpa>(R.id.taskOperateView).visibility != View.VISIBLE) {
            findViewById<TaskOperateViewDpa>(R.id.taskOperateView).visible()
        }

        // Before the card opens, the bubble tip is hidden, the extra-operate view is hidden and
        // the running animator is cancelled. needShowExtraOperate is reset so nothing reappears
        // behind the dialog.
        showBubbleTip(false)
        findViewById<TextView>(R.id.tv_extra_operate).gone()
        mAnimatorSet?.cancel()
        findViewById<TextView>(R.id.tv_extra_operate).clearAnimation()
        needShowExtraOperate = false

        cpaCardDialog = SimpleDialogUtil.create(mContext,
            layoutId = R.layout.dialog_dpa_task_step,
            cancelAble = false,
            canceledOnTouchOutside = true,
            width = -1,
            height = -1,
            dismissListener = DialogInterface.OnDismissListener {
                // Clearing the field on dismiss means a non-null cpaCardDialog always refers to an
                // open card.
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
            val taskView = cpaIndicatorView?.taskOperateView?.apply {
                // These `!!` throw if mData, its task or its appInfo is null while the card is
                // being built.
                val task = mData?.task!!
                val appInfo = mData?.appInfo!!

                setOperateListener(mTaskOperateViewListener)
                setMUiListener(TaskUiListener(task,
                    this,
                    appInfo,
                    tvRedownload,
                    this@DpaDetailActivity,
                    state,
                    adapterPosition))
            }

            updateTaskViewState(state)

            tvRedownload?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // Re-download deletes the stored APKs first. It then resets the state to IDEL
                    // and starts a new download, so no old file is reused.
                    ApkFileUtil.delApks(ApkFileUtil.cpaStorePath)

                    updateTaskViewState(TaskOperateViewDpa.State.IDEL)
                    mTaskOperateViewListener?.startDownload()
                }
            })
            if (isShowdialogSlideTip) {
                tvSlideTip?.visible()
                translationX = tvSlideTip?.translationX
                // The `!!` throws if tvSlideTip is missing, because translationX then stays null.
                val startX = translationX!!
                // The tip slides 50 px left in 650 ms. With repeatCount 4 it plays 5 times, about
                // 3250 ms in total.
                val objectAnimator =
                    ObjectAnimator.ofFloat(tvSlideTip, "translationX", startX, startX - 50f)
                objectAnimator.duration = 650
                objectAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // When the animation ends, the view would stay at startX - 50, so it is
                        // put back at startX.
                        tvSlideTip?.translationX = startX
                    }
                })

                objectAnimator.repeatCount = 4
                objectAnimator.start()
            }
            else {
                tvSlideTip?.gone()
            }
            val taskAdapter = DpaStepAdapter(
                mContext,
                mCpaStepDatas,
                object : MultiTypeSupport<CpaDetailBean.Step>() {

                    override fun getLayoutId(item: CpaDetailBean.Step, position: Int): Int {
                        // Layout is chosen by stepType and then by stepOptType, extendData or
                        // itemType. An unknown stepType returns 0.
                        return when (item.stepType) {
                            "1" -> {
                                if (item.stepOptType == "2" && item.extendData.isNotEmpty()) {
                                    R.layout.cpa_task_upload_pic2
                                }
                                else R.layout.cpa_task_upload_pic1
                            }
                            "2" -> {
                                // Only itemType "9", "10" or "13" with both a title and an icon
                                // use the icon layout.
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
            // This runs after the isShowdialogSlideTip branch, so showSlideGesture decides the
            // final visibility. The animation started above keeps running either way.
            if (!showSlideGesture) {
                tvSlideTip?.gone()
            }
            else tvSlideTip?.visible()
            val listener = PagerCallback(tvSlideTip,
                tvRedownload,
                mViewPager,
                stepNumber,
                this@DpaDetailActivity,
                state,
                adapterPosition)
            tvClose?.setOnClickListener(ExtendClickListener(this,
                mViewPager,
                listener,
                taskView,
                taskAdapter,
                this@DpaDetailActivity,
                state,
                adapterPosition))


            taskAdapter.setMOperateListener(StepAdapterOperateListener(this,
                cpaIndicatorView,
                mViewPager,
                listener,
                taskView,
                taskAdapter,
                this@DpaDetailActivity,
                state,
                adapterPosition))


            // Giving the inner container its own listener consumes taps on the content. Only taps
            // outside it reach the ContainerClickListener on the outer root.
            rootView?.setOnClickListener(EmptyClickListener)
            root?.setOnClickListener(ContainerClickListener(this,
                tvSlideTip,
                mViewPager,
                listener,
                taskView,
                taskAdapter,
                this@DpaDetailActivity,
                state,
                adapterPosition))
            mViewPager?.adapter = taskAdapter
            // adapterPosition is 0-based, so position 0 shows as "第1步".
            stepNumber?.text = "第${adapterPosition + 1}步"
            // The callback is registered after the adapter is set, so it sees pages that already
            // exist.
            mViewPager?.registerOnPageChangeCallback(listener)
            if (cpaIndicatorView != null) {
                val total = mCpaStepDatas.size
                // The indicator count equals the step list size, with adapterPosition preselected.
                // The `!!` throws if the pager is missing.
                cpaIndicatorView.initIndicators(total, mViewPager!!, adapterPosition)
            }
            // Each step listener gets the current subStatus, itemType, icon and package. When
            // mData is null, none are notified.
            for (l in mStepListeners) {
                mData?.let {
                    l.paramChange(it.task!!.subStatus,
                        it.task!!.itemType,
                        it.appInfo!!.appIcon,
                        it.appInfo!!.packageName)
                }

            }

            // show() sits inside apply, so nothing is shown if create returned null.
            show()
        }


    }


    /**
     * These callbacks receive page jumps, task parameter updates and data-change notices from the
     * step card.
     */
    interface StepListener {
        fun toDesPage(position: Int)
        fun paramChange(subStatus: Int, itemType: String?, appIcon: String?, packageName: String?)

        fun notifyDataChange()
    }


    var cpaCardDialog: AlertDialog? = null
}
