package com.app.miaoaiwan.dpa

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.cpa.adapter.CpaCommitStepTipAdapter
import com.app.miaoaiwan.cpa.bean.CommitTaskBean
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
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
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.ThirdGameUtil

/**
 * One screen implements the view side of every step contract, from start, download and install
 * through commit, give-up and timeout.
 */
class DpaDetailActivity : BaseNoTitlePhotoActivity(),
    OnSingleClickListener,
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

    /**
     * 监听各子步骤到达描述页的切换
     */
    interface StepListener {
        /**
         * The position is the index of the step whose description page should be shown.
         */
        fun toDesPage(position: Int)

        fun notifyDataChange()

        fun paramChange(
            subStatus: Int,
            itemType: String,
            appIcon: String,
            packageName: String
        )
    }

    /**
     * 状态更新
     */
    interface TaskObserver {
        fun changeState(state: TaskOperateViewDpa.State)

        fun changeBtnText(buttonName: String)

        /**
         * Argument order is total then soFar, the reverse of pause().
         */
        fun progress(smallFileTotalBytes: Int, smallFileSoFarBytes: Int)

        /**
         * Argument order is soFar then total, the reverse of progress().
         */
        fun pause(soFarBytes: Int, totalBytes: Int)
    }

    private fun showCommitSucDialog(data: TaskRewardResultBean) {
        val dialog = SimpleDialogUtil.create(
            mContext!!,
            layoutId = R.layout.dialog_cpa_commit_suc,
            cancelable = false
        )

        val tvContent = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_content)
        val rvSteps = dialog?.getView<RecyclerView>(com.app.miaoaiwanplus.R.id.rv_step)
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
                // The page is closed before the jump. The jump uses mContext, which must still be
                // valid after back().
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
        // The flag is compared as the string "1". Any other value, including blank, takes the
        // plain dialog path.
        if (data.lastRedPacketData.isRedPacket == "1") {
            // Leaving the page waits until the lucky-draw dialog reports its result.
            mLuckDialogView.mResultListener = object : LuckDialogView.ResultListener {
                override fun result() {
                    back()
                }
            }
            mLuckDialogView.showRewardSucDialog(data.lastRedPacketData.readPacketData, true)
        } else {
            val dialog = SimpleDialogUtil.create(
                mContext!!,
                layoutId = R.layout.dialog_play_result_suc,
                cancelable = false
            )
            val tvResultReward = dialog?.getView<TextView>(R.id.tv_result_reward)
            val btOperate = dialog?.getView<TextView>(R.id.bt_operate)
            val tvDesc = dialog?.getView<TextView>(R.id.tv_level_desc)
            val ivClose = dialog?.getView<ImageView>(com.app.miaoaiwanplus.R.id.iv_close)
            val tvReward = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_reward)
            val flExtend = dialog?.getView<ViewGroup>(R.id.fl_extend)
            val tvDescMoney = dialog?.getView<TextView>(R.id.tv_desc_money)
            // The close icon is hidden, so RewardCloseClickListener only runs if something makes
            // it visible.
            ivClose?.gone()

            tvResultReward?.text = data.taskPrice
            val level = data.coupon
            // A blank coupon or "0" means there is no level text to show.
            if (level.isBlank() || level == "0") {
                tvDesc?.gone()
            } else {
                tvDesc?.visible()
                tvDesc?.text = data.couponRemark.toHtml()
            }

            try {
                if (data.signInTaskData.afterExpandRewardMoney.isNotBlank() && data.signInTaskData.afterExpandRewardMoney.toDouble() > 0) {
                    flExtend?.visible()
                    tvReward?.text = "￥" + data.signInTaskData.afterExpandRewardMoney
                    tvDescMoney?.let {
                        try {
                            // shows the expanded reward amount after a short delay
                            it.postDelayed(
                                Runnable { it.text = data.signInTaskData.afterExpandRewardMoney },
                                500
                            )
                        } catch (e: Exception) {
                            // If posting the delayed update throws, the amount is set at once
                            // instead.
                            it.text = data.signInTaskData.afterExpandRewardMoney
                        }
                    }
                } else {
                    flExtend?.gone()
                }
            } catch (ex: Exception) {
                flExtend?.gone()
            }

            // Confirming here replaces this dialog with the "more reward" dialog rather than
            // leaving the page.
            btOperate?.setOnSingleClickListener(RewardOperateClickListener(this, tvDescMoney, data, dialog))

            ivClose?.setOnSingleClickListener(RewardCloseClickListener(tvDescMoney, dialog))

            dialog?.show()
        }
    }

    /**
     * 展示今天还有奖励
     */
    private fun showMoreReward(data: TaskRewardResultBean) {
        // This dialog can be dismissed, and dismissing it jumps to the game and leaves the page.
        val dialog = SimpleDialogUtil.create(
            mContext!!,
            layoutId = R.layout.dialog_cpa_reward_next_suc,
            onDismissListener = DialogInterface.OnDismissListener {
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

            // Each optional text keeps its layout default when the server value is empty.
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

            btOperate?.setOnSingleClickListener(MoreRewardConfirmClickListener(it, this, data))

            llStep?.setOnSingleClickListener(MoreRewardBlockClickListener(it, this, data))

            it.show()
        }
    }

    override fun uploadImgSucess(resultPath: List<String>, flag: String) {
        // An empty result changes nothing and notifies no one.
        if (resultPath.isNotEmpty()) {
            try {
                // The flag carries the step index as text and only the first path is stored. A
                // non-numeric or out-of-range flag is logged and skipped, but listeners are still
                // notified.
                mCpaStepDatas[flag.toInt()].userUpData = resultPath[0]
            } catch (ex: Exception) {
                logcom(ex.toString())
            }

            mStepListeners.forEach { it.notifyDataChange() }
        }
    }

    override fun cpaGiveUpSuc(data: Any) {
        showGiveUpSucDialog()
    }

    fun registerStepListener(stepListener: StepListener?) {
        // Null and already-registered listeners are ignored, so each listener is notified at most
        // once per change.
        if (stepListener != null && !mStepListeners.contains(stepListener)) {
            mStepListeners.add(stepListener)
        }
    }

    fun unRegisterStepListener(stepListener: StepListener?) {
        // Null or unregistered listeners are ignored.
        if (stepListener != null && mStepListeners.contains(stepListener)) {
            mStepListeners.remove(stepListener)
        }
    }

    fun registerDownloadListener(taskObserver: TaskObserver?) {
        // Null and duplicate observers are ignored.
        if (taskObserver != null && !mTaskObeservers.contains(taskObserver)) {
            mTaskObeservers.add(taskObserver)
        }
    }

    fun unRegisterDownloadListener(taskObserver: TaskObserver?) {
        if (taskObserver != null && mTaskObeservers.contains(taskObserver)) {
            mTaskObeservers.remove(taskObserver)
        }
    }

    fun updateTaskViewState(state: TaskOperateViewDpa.State) {
        // Every registered observer gets the same state, so all views bound to this task stay in
        // step.
        mTaskObeservers.forEach {
            it.changeState(state)
        }
    }

    /**
     * A nested, non-inner class, so the activity is passed in explicitly instead of captured.
     */
    class RewardOperateClickListener constructor(
        val activity: DpaDetailActivity,
        val tvDescMoney: TextView?,
        val data: TaskRewardResultBean,
        val dialog: AlertDialog?
    ) : OnSingleClickListener {
        override fun onSingleClick(v: View) {
            // The click clears any running animation on the amount before the dialog goes away.
            tvDescMoney?.clearAnimation()
            dialog?.dismiss()
            activity.showMoreReward(data)
            tvDescMoney?.let {
                try {
                    // The amount view is reset to the task price after the next dialog has been
                    // opened.
                    it.text = data.taskPrice
                } catch (ex: Exception) {
                }
            }
        }
    }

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
        override fun onSingleClick(v: View) {
            // The dialog is dismissed first, then the game is opened, and only then is the detail
            // page closed.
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
        override fun onSingleClick(v: View) {
            dialog?.dismiss()
            activity.back()
        }
    }
}
