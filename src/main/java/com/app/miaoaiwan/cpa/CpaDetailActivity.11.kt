package com.app.miaoaiwan.cpa

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.helper.UserManageHelper
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.widget.LuckDialogView
import com.app.miaoaiwan.common.widget.onkeylogin.BindAlipayCallback
import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback
import com.app.miaoaiwan.cpa.adapter.CpaCommitStepTipAdapter
import com.app.miaoaiwan.cpa.bean.CommitTaskBean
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
import com.app.miaoaiwan.util.CommonUtils
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.app.miaoaiwan.verify.ui.VerifyCheckingDialog
import com.google.gson.Gson

class CpaDetailActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
    CpaDetailContract.ICpaDetailView,
    CpaStartContract.ICpaStartView,
    CpaDownloadContract.ICpaDownloadView,
    CpaInstallContract.ICpaInstallView,
    CpaOpenContract.ICpaOpenView, CpaRepeatContract.ICpaRepeatView,
    CpaGiveUpContract.ICpaGiveUpView, CpaTryCommitContract.ICpaTryCommitView,
    CpaShotCommitContract.ICpaShotCommitView, UploadImageContract.IUploadImageView,
    CpaTimeoutContract.ICpaTimeoutView, GiveUpReasonContract.IGiveUpReasonView,
    QuestionAnswerContract.IQuestionAnswerView {

    private var mRecordId: String? = null //任务记录ID
    private var mProvideId: String? = null //广告主平台ID
    private var mCurrentTask: Task? = null //当前任务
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
    private val loginDialog by lazy {
        UserManageHelper.newLoginDialogInstance()
    }
    private var doubtCount = 1
    private var latentPeriodDialog: DeductionDialog? = null


    private fun showRewardSucDialog(data: TaskRewardResultBean) {
        // Red-packet rewards use the luck dialog instead, and the screen closes once it reports a
        // result.
        if (data.lastRedPacketData.isRedPacket == "1") {
            getMLuckDialogView().setMResultListener(object : LuckDialogView.ResultListener {
                override fun result() {
                    back()
                }
            })
            getMLuckDialogView().showRewardSucDialog(data.lastRedPacketData.readPacketData, true)

        } else {
            // create may return null, so every view lookup and call below is null-safe.
            val dialog = SimpleDialogUtil.create(
                mContext,
                layoutResId = R.layout.dialog_play_result_suc,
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

            // A coupon of "" or "0" means no coupon, so the remark line is hidden.
            if (data.coupon.isBlank() || data.coupon == "0") {
                tvCoupon?.gone()
            } else {
                tvCoupon?.visible()
                tvCoupon?.text = data.couponRemark.toHtml()
            }

            try {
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


            tvOperate?.setOnSingleClickListener {
                try {
                    var isCheckDevice = true
                    // Reward way "3" requires login first. After login the screen closes and the
                    // next-reward dialog is not offered.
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
                // The catch swallows any failure above, so the dialog is dismissed even if login
                // or navigation throws.
                dialog?.dismiss()
            }

            ivClose?.setOnSingleClickListener {
                // Pending delayed animations are dropped so they don't touch the view after
                // dismissal. The close icon is hidden above, so this runs only if it is made
                // visible again.
                tvExtendDesc?.handler?.removeCallbacksAndMessages(null)
                dialog?.dismiss()
            }
            dialog?.show()
        }
    }

    override fun onSingleClick(v: View) {
        when (v.id) {
        }
    }

    companion object {
        /**
         * Either id may be null and is still put as an extra.
         */
        fun start(context: Context, provideId: String?, recordId: String?) {
            val intent = Intent(context, CpaDetailActivity::class.java)
            intent.putExtra(EXTRA_PROVIDE_ID, provideId)
            intent.putExtra(EXTRA_RECORD_ID, recordId)
            context.startActivity(intent)
        }
    }

    override fun cpaTryCommitSuc(data: TaskRewardResultBean) {
        logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：试玩任务领取奖励成功")
        // When the server asks for a check and the device check fails, the user is sent to log in
        // again and no reward dialog is shown.
        if (data.isCheck == "1") {
            if (!CommonUtils.checkDevice(this)) {
                UserManageHelper.reLogin()
                return
            }

        }
        // Pop type "6" shows only the verification dialog and returns. The sign-in and reward
        // dialogs appear only if verification later succeeds.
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
                            // Blank results are ignored. A parsed bean re-enters cpaTryCommitSuc,
                            // so the device check and pop-type routing run again on the new data.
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
        // Sign-in tasks get their own dialog. Button text and action come from the nested
        // signInTaskData, and the jump uses its jumpType.
        if (signInTaskData.isSignInTask == "1") {
            val dialog = SimpleDialogUtil.create(
                mContext,
                layoutResId = R.layout.dialog_new_sign_suc,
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
                    // The dialog is dismissed before login, and the action runs only from the
                    // login result. If the login dialog is left without logging in, the screen
                    // stays open.
                    if (mRewardWay == "3") {
                        loginDialog.setIsShowClose(true)
                        loginDialog.setLoginResult {
                            // "GAME" closes the screen and jumps via jumpType. "COUSIN" only
                            // closes. Any other action leaves the screen open once the dialog is
                            // gone.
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

    override fun cpaShotCommitSuc(data: TaskRewardResultBean) {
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
                            // Blank results are ignored. A parsed bean re-enters cpaShotCommitSuc,
                            // so the pop-type routing runs again on the new data.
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

    private fun showCommitSucDialog(data: TaskRewardResultBean) {
        val dialog = SimpleDialogUtil.create(
            mContext,
            layoutResId = R.layout.dialog_cpa_commit_suc,
        )
        val tvContent = dialog?.getView<TextView>(R.id.tv_content)
        val rvStep = dialog?.getView<RecyclerView>(R.id.rv_step)
        // The three review steps are fixed. Only the middle one uses server text, checkTimeText.
        val list = listOf(
            CommitTaskBean("资料已提交", "请等待工作人员审核"),
            CommitTaskBean("审核中", data.checkTimeText),
            CommitTaskBean("领取奖励", "在【我的试玩】中查看审核结果"),
        )
        rvStep?.adapter = CpaCommitStepTipAdapter(mContext, list)
        val btOperate = dialog?.getView<TextView>(R.id.tv_confirm)
        tvContent?.text = data.subTitle
        btOperate?.text = data.buttonName.toHtml()
        // The dialog is closed and the screen finished before jumping via jumpType.
        btOperate?.setOnSingleClickListener {
            dialog?.dismiss()
            back()
            ThirdGameUtil.jumpToSdk(mContext, data.jumpType)
        }
        dialog?.show()
    }

    override fun cpaShotCommitFail(code: Int?, message: String?) {
        // Failure codes are handed to the one-key view. The phone and Alipay bind callbacks do
        // nothing here. Only a successful verification with a non-blank result continues, through
        // cpaShotCommitSuc.
        getOneKeyView().judgeTypeVertify(code, message, BindPhoneCallback { }, BindAlipayCallback { },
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

    fun showMoreReward(data: TaskRewardResultBean) {
        // Every dismissal of this dialog jumps via data.jumpType and then calls back(). That
        // includes the dismiss() calls in the two click handlers below, so those handlers end with
        // onBackPressed(), jumpToSdk and back() all running.
        val dialog = SimpleDialogUtil.create(
            mContext, layoutResId = R.layout.dialog_cpa_reward_next_suc, onDismissListener =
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
            // Server remark, footer and button texts replace the layout defaults only when
            // non-empty.
            if (!TextUtils.isEmpty(data.remark)) {
                tvBottomTitle?.text = data.remark.toHtml()
            }
            // tomorrowRewardMoney is shown as-is after the ￥ sign. A value of "2.00" shows
            // "￥2.00".
            tvCarveUpText?.text = "￥" + data.tomorrowRewardMoney
            tvExtraInfo?.text = data.carveUpText

            if (!TextUtils.isEmpty(data.redFootRemark)) tvFooter?.text = data.redFootRemark

            if (!TextUtils.isEmpty(data.redButtonName)) btnGo?.text = data.redButtonName

            ivClose?.gone()
            // Both the button and the reward-step area close the same way. Reward way "3" waits
            // for login first.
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

}
