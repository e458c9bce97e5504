/*
 * Asks the server about sign-in and task state, then turns each answer into a popup dialog built
 * with SimpleDialogUtil, with its presenters and lifecycle tied to one fragment or activity.
 * checkSign stores its options and calls checkSignNew, and checkSignNewSuc picks a dialog, a
 * lucky-draw view or an SDK jump from hasForce and forceType, then reports to the
 * CheckResultListener. Claiming a reward goes through thirdGameReceive; the success callback shows
 * a verify, success or failure dialog, and the failure callback can rebind or verify and then
 * claim again. Give-up reasons are cached in Constants before the give-up dialog reads them.
 * mContext is shared by every dialog and is cleared at ON_DESTROY.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.mvp.BaseMvpActivity
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.common.adapter.GiveUpCauseAdapter
import com.app.miaoaiwan.common.config.BaseViewGroupView
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.onkeylogin.BindAlipayCallback
import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.cpa.mvp.contract.CpaGiveUpContract
import com.app.miaoaiwan.cpa.mvp.presenter.CpaGiveUpPresenter
import com.app.miaoaiwan.cpa.mvp.contract.GiveUpReasonContract
import com.app.miaoaiwan.cpa.mvp.presenter.GiveUpReasonPresenter
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpReasonContract
import com.app.miaoaiwan.dpa.mvp.presenter.DpaGiveUpReasonPresenter
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpContract
import com.app.miaoaiwan.dpa.mvp.presenter.DpaGiveUpPresenter
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.sign.bean.CheckSignStatusNew
import com.app.miaoaiwan.sign.bean.ThirdGameReceiveBean
import com.app.miaoaiwan.sign.mvp.contract.CheckSignNewContract
import com.app.miaoaiwan.sign.mvp.contract.SignInfoContract
import com.app.miaoaiwan.sign.mvp.contract.ThirdGameReceiveContract
import com.app.miaoaiwan.sign.mvp.presenter.CheckSignNewPresenter
import com.app.miaoaiwan.sign.mvp.presenter.SignInfoPresenter
import com.app.miaoaiwan.sign.mvp.presenter.ThirdGameReceivePresenter
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.app.miaoaiwan.verify.ui.VerifyCheckingDialog
import com.google.gson.Gson

/**
 * Implements the view side of seven presenter contracts, so each presenter's result lands in one
 * of the callbacks below.
 */
class SignPopView : BaseViewGroupView, LifecycleObserver, SignInfoContract.ISignInfoView,
    CheckSignNewContract.ICheckSignView, ThirdGameReceiveContract.IThirdGameReceiveView,
    CpaGiveUpContract.ICpaGiveUpView, DpaGiveUpContract.ICpaGiveUpView, GiveUpReasonContract.IGiveUpReasonView,
    DpaGiveUpReasonContract.IGiveUpReasonView {

    /**
     * Set by checkSign and read by checkSignNewSuc to pick the reward branch or the sign/task
     * branch.
     */
    private var forReward = false
    /**
     * Only when true do showLoading and showContent reach the host BaseMvpActivity; checkSign sets
     * it to true by default.
     */
    private var needShowingLoading = false
    /**
     * Keeps signInfoSuc from opening a second sign dialog while one is showing; every close path
     * sets it back to false.
     */
    internal var hasDialog = false
    /**
     * Compared with extendData.taskId when forceType is "1", so the caller's own running task
     * counts as finished.
     */
    private var taskId = ""

    /**
     * Every call through these presenter fields uses ?., so while a field is null its request is
     * skipped.
     */
    @InjectPresenter
    internal var mThirdGameReceivePresenter: ThirdGameReceivePresenter? = null

    @InjectPresenter private var mCpaGiveUpPresenter: CpaGiveUpPresenter? = null
    @InjectPresenter private var mDpaGiveUpPresenter: DpaGiveUpPresenter? = null
    @InjectPresenter private var mCheckSignNewPresenter: CheckSignNewPresenter? = null
    @InjectPresenter private var mSignInfoPresenter: SignInfoPresenter? = null
    @InjectPresenter private var mGiveUpReasonPresenter: GiveUpReasonPresenter? = null
    @InjectPresenter private var mDpaGiveUpReasonPresenter: DpaGiveUpReasonPresenter? = null

    /**
     * Replaced on each checkSign call; gets result() from checkSignNewSuc and giveUpSuc() from
     * cpaGiveUpSuc.
     */
    private var mCheckResultListener: CheckResultListener? = null

    /**
     * Set by a constructor or attachContext and nulled in release; signInfoSuc and
     * thirdGameReceiveSuc return early while it is null.
     */
    internal var mContext: Context? = null
    /**
     * Kept only so attachContext can read the fragment's context once the fragment reaches
     * ON_CREATE.
     */
    private var mFragment: Fragment? = null
    /**
     * Built on first access by casting mContext to AppCompatActivity, so that first access needs
     * an activity context; the same instance is then reused.
     */
    internal val mLuckDialogView: LuckDialogView by lazy {
        LuckDialogView(mContext as AppCompatActivity)
    }
    /**
     * Built lazily like mLuckDialogView, with the same AppCompatActivity cast; it is used only by
     * thirdGameReceiveFail.
     */
    private val oneKeyView : OneKeyLoginView by lazy {
        OneKeyLoginView(mContext as AppCompatActivity)
    }

    /**
     * The result arrives asynchronously in signInfoSuc.
     */
    fun showSignDialog() {
        mSignInfoPresenter?.signInfo()
    }

    /**
     * Shows the daily sign dialog unless one is already open or the view has been released.
     */
    override fun signInfoSuc(data: TaskPopupBean) {
        if (hasDialog || mContext == null) {
            return
        }
        hasDialog = true
        NewTabHomeFragment.setHasDialog(true)
        // Example: isForce "1" gives canClose false, so the close icon is hidden and canClose is
        // passed to SimpleDialogUtil.create as false.
        val canClose = data.isForce != "1"
        val resId =
            if (data.extendData.isFinishedFirstSignIn!="1") R.layout.dialog_sign_rookie else R.layout.dialog_sign_new2
        // The lambda clears both dialog flags, just as the two button handlers below do.
        val create = SimpleDialogUtil.create(mContext!!, null, null, null, null,
            resId, { hasDialog = false
                NewTabHomeFragment.setHasDialog(false)}, canClose
        )
        if (create != null) {
            val tvTitle: TextView? = create.getView(R.id.tv_title)
            val tvContent: TextView? = create.getView(R.id.tv_confirm)
            val tvTip: TextView? = create.getView(R.id.tv_inner_remark)
            val tvReward: TextView? = create.getView(R.id.tv_reward)
            val tvRewardTag: TextView? = create.getView(R.id.tv_money_tag)
            val extendData = data.extendData
            tvRewardTag?.text = extendData?.label
            tvReward?.text = extendData?.rewardMoney
            tvTitle?.text = extendData?.title
            tvTip?.text = extendData?.markWords
            tvContent?.text = extendData?.btnText

            val ivClose = create.getView<ImageView>(R.id.iv_close)
            if (!canClose && ivClose != null) {
                ivClose.gone()
            }
            // The confirm button closes the dialog and opens the SDK screen named by the
            // response's jumpType.
            tvContent?.setOnSingleClickListener({
                create.dismiss()
                hasDialog = false
                NewTabHomeFragment.setHasDialog(false)
                val jumpType = data.jumpType
                ThirdGameUtil.jumpToSdk(mContext!!, jumpType)
            })

            ivClose?.setOnSingleClickListener({
                create.dismiss()
                NewTabHomeFragment.setHasDialog(false)
                hasDialog = false
            })
            create?.show()
        }
    }

    /**
     * Call this before navigating; the listener's result(true) means nothing blocks the user, and
     * result(false) means a dialog or jump has taken over.
     */
    fun checkSign(
        checkResultListener: CheckResultListener? = null,
        forReward: Boolean = false,
        needShowingLoading: Boolean = true,
        taskId: String = ""
    ) {
        mCheckResultListener = checkResultListener
        this.forReward = forReward
        this.taskId = taskId
        this.needShowingLoading = needShowingLoading
        // Example: forReward true sends "1", and the default false sends "2".
        val isSignTaskType = if (forReward) "1" else "2"

        mCheckSignNewPresenter?.checkSignNew(isSignTaskType)
    }

    /**
     * In the reward branch only forceType "3" does anything, and the listener is never called
     * there; the other branch always calls result exactly once.
     */
    override fun checkSignNewSuc(data: CheckSignStatusNew) {
        if (forReward) {
            if (data.hasForce == "1") {
                when (data.forceType) {
                    "3" -> showGameRewardDialog(data)
                }
            }
        } else {
            if (data.hasForce == "1") {
                when (data.forceType) {
                    "1" -> {
                        // Example: with the default taskId "" and a pending task "88", the IDs
                        // differ, so the going dialog opens and result(false) is sent. If
                        // extendData is null, the IDs also differ.
                        if (taskId != data.extendData?.taskId) {
                            showGoingDialog(data)
                            mCheckResultListener?.result(false)
                        } else {
                            mCheckResultListener?.result(true)
                        }
                        return
                    }
                    "5" -> {
                        var luck: LuckDialogView? = null
                        // Builds a fresh LuckDialogView matched on the runtime type of mContext
                        // instead of using the lazy one; if neither type matches, luck stays null
                        // and only result(false) is sent.
                        when (mContext as Any?) {
                            is Fragment -> { luck  = LuckDialogView(mContext as Fragment)}
                            is AppCompatActivity -> { luck =  LuckDialogView(mContext as AppCompatActivity)
                            }
                        }
                        luck?.toCarveUp()
                        mCheckResultListener?.result(false)
                        return
                    }
                    "2" -> {
                        showSignDialog()
                        mCheckResultListener?.result(false)
                        return
                    }
                    "4"->{
                        // forceType "4" jumps straight to the SDK target "-7" without showing a
                        // dialog.
                        ThirdGameUtil.jumpToSdk(mContext!!, "-7")
                        mCheckResultListener?.result(false)
                        return
                    }
                }
                // A forced flag with an unrecognised forceType is treated as not blocking.
                mCheckResultListener?.result(true)
                return
            }
            mCheckResultListener?.result(true)
        }
    }

    /**
     * 正在做的任务
     */
    private fun showGoingDialog(data: CheckSignStatusNew) {
        val create = SimpleDialogUtil.create(mContext!!, null, null, null, null, R.layout.dialog_task_going_tip, null, false)
        if (create != null) {
            val tvTitle: TextView? = create.getView(R.id.title)
            val tvTip: TextView? = create.getView(R.id.content)
            val tvGiveUp: TextView? = create.getView(R.id.tv_cancel)
            val tvToFinish: TextView? = create.getView(R.id.tv_confirm)
            tvTip?.text = data.extendData?.markWords
            tvTitle?.text = data.extendData?.title
            // 放弃原因在弹出放弃框之前加载
            if (data.extendData.itemType == "20") {
                // Reasons are fetched only while the cached list is null or empty; itemType "20"
                // uses the SDK cache and the DPA presenter, and any other type uses the CPA cache
                // and presenter.
                if (Constants.giveUpSdkReasonBean?.giveUpReason.isNullOrEmpty()) mDpaGiveUpReasonPresenter?.giveUpReason()
            } else if (Constants.giveUpReasonBean?.giveUpReason.isNullOrEmpty()) {
                mGiveUpReasonPresenter?.giveUpReason()
            }

            // showGiveUpDialog reads whatever reasons are cached at click time, so a fetch that
            // has not yet returned leaves the list empty.
            tvGiveUp?.setOnSingleClickListener({
                create.dismiss()
                showGiveUpDialog(extend = data.extendData)
            })

            tvToFinish?.setOnSingleClickListener({
                create.dismiss()
                // Resumes the task with its own jumpType, taskId and packageName, passing an empty
                // third argument.
                ThirdGameUtil.jumpToSdk(
                    mContext!!,
                    sdkType = data.extendData.jumpType,
                    taskId = data.extendData.taskId,
                    "",
                    packageName = data.extendData.packageName
                )
            })
            create?.show()
        }
    }

    /**
     * A non-cancellable reward dialog whose button starts the claim; the claim's outcome arrives
     * in thirdGameReceiveSuc or thirdGameReceiveFail.
     */
    private fun showGameRewardDialog(data: CheckSignStatusNew) {
        val create = SimpleDialogUtil.create(mContext!!, null, null, null, null, R.layout.dialog_game_reward, null, false)
        if (create != null) {
            val tvTitle: TextView? = create.getView(R.id.tv_title)
            val tvContent: TextView? = create.getView(R.id.tv_content)
            val tvReward: TextView? = create.getView(R.id.tv_result_reward)
            val tvTip: TextView? = create.getView(R.id.tv_tip)
            val tvBtn: TextView? = create.getView(R.id.bt_operate)

            val extendData = data.extendData
            tvTitle?.text = extendData?.title
            tvContent?.text = extendData?.subTitle
            tvTip?.text = extendData?.markWords
            tvReward?.text = extendData?.rewardMoney
            tvBtn?.text = extendData?.btnText

            tvBtn?.setOnSingleClickListener({
                create.dismiss()
                mThirdGameReceivePresenter?.thirdGameReceive()
                create.dismiss()
            })

            create?.show()
        }
    }

    /**
     * Handles three cases: receivePopType "6" (verification card), receiveStatus "1" (success) and
     * receiveStatus "0" (failure); any other status shows nothing.
     */
    override fun thirdGameReceiveSuc(data: ThirdGameReceiveBean) {
        if (mContext == null) return
        if (data.receivePopType == "6") {
            //验证卡类型立即验证
            val mVerifyCardBean = VerifyCardBean(data.buttonName, data.headimgUrl, data.isAdvert,data.nickname ,data.receivePopType, data.recordId,data.rewardNum,
            data.rewardWay,data.rewardWayText,data.failMsg,data.source,data.subTitle,data.title,data.successData)
            // On success the verify dialog returns JSON that is parsed into a ThirdGameReceiveBean
            // and fed back into this method; a blank result is ignored.
            VerifyCheckingDialog.newInstance(mVerifyCardBean, object : VerifyResultListener {
                    override fun onSuccess(result: String) {
                        if (!result.isBlank()){
                            with(Gson().fromJson(result, ThirdGameReceiveBean::class.java)){
                                if (this!=null){
                                    thirdGameReceiveSuc(this)
                                }
                            }
                        }
                    }
                }
            ).show(mContext!!)
            return
        }
        if (data.receiveStatus == "1") {
            if (data.isSignInTask=="1"){
                //签到任务领取成功
                with(data.signInTaskData){
                    val d1 = SimpleDialogUtil.create(mContext!!, null, null, null, null, R.layout.dialog_new_sign_suc, null, false)
                    if (d1!=null){
                        val tvTitle :TextView? = d1.getView(R.id.tv_title)
                        val tvContent :TextView? = d1.getView(R.id.tv_content)
                        val tvBtn :TextView? = d1.getView(R.id.tv_confirm)
                        val ivCancel :ImageView? = d1.getView(R.id.iv_close)
                        // The close icon is hidden, so the button is the only way out of this
                        // dialog.
                        ivCancel?.gone()
                        tvTitle?.text = title
                        tvContent?.text = subTitle
                        tvBtn?.text = btnText
                        tvBtn?.setOnSingleClickListener({
                            d1.dismiss()
                            ThirdGameUtil.jumpToSdk(mContext!!, sdkType = "2")//普通签到
                            d1.dismiss()
                        })
                        d1?.show()
                    }
                }

            }
            else{
                //游戏奖励领取成功
                val create = SimpleDialogUtil.create(mContext!!, null, null, null, null, R.layout.dialog_game_reward_suc, null, false)
                if (create != null) {
                    // tvTitle holds the bt_operate button and tvTop holds the close icon, which is
                    // hidden a few lines below.
                    val tvTitle: TextView? = create.getView(R.id.bt_operate)
                    val tvContent: TextView? = create.getView(R.id.tv_extra_info)
                    val tvBottom: TextView? = create.getView(R.id.tv_bottom_title)
                    val tvTop: View? = create.getView(R.id.iv_close)
                    val tvgameReward: TextView? = create.getView(R.id.tv_result_reward)
                    val tvgameRewardTip: TextView? = create.getView(R.id.tv_tip)
                    val step: ViewGroup? = create.getView(R.id.ll_reward_step)
                    val fl: ViewGroup? = create.getView(R.id.fl_extend)
                    // Example: rewardMoney "0.5" is shown as "+0.5".
                    tvgameReward?.text = "+${data.rewardMoney}"
                    tvBottom?.text = data.title
                    tvgameRewardTip?.text = data.markWords
                    tvContent?.text = data.carveUpText
                    tvTop?.gone()
                    // The extend area is shown only when carveUpText has non-blank text.
                    if (data.carveUpText.isBlank()) {
                        fl?.gone()
                    } else {
                        fl?.visible()
                    }

                    tvTitle?.setOnSingleClickListener({
                        create.dismiss()
                        // Example: receiveLotteryNum 2 with isAutoCarveUp "0" takes the jump to
                        // "-7"; only a positive count together with "1" opens the lazy lucky-draw
                        // dialog.
                        if (data.receiveLotteryNum > 0 && data.isAutoCarveUp == "1") {
                            mLuckDialogView.showRewardSucDialog(data.redPacketData, true)
                        } else {
                            ThirdGameUtil.jumpToSdk(mContext!!, "-7")
                        }
                        create.dismiss()
                    })

                    tvTop?.setOnSingleClickListener({
                        create.dismiss()
                    })
                    // Tapping the reward-step area jumps to SDK target "17".
                    step?.setOnSingleClickListener({
                        create.dismiss()
                        ThirdGameUtil.jumpToSdk(mContext!!, "17")
                    })

                    create?.show()
                }
            }
        } else if (data.receiveStatus == "0") {
            // 失败弹窗
            val create = SimpleDialogUtil.create(mContext!!, null, null, null, null, R.layout.dialog_game_reward_fail, null, false)
            if (create != null) {
                val tvTitle: TextView? = create.getView(R.id.tv_title)
                val tvContent: TextView? = create.getView(R.id.tv_content)
                val tvBtn: TextView? = create.getView(R.id.bt_operate)
                val tvClose: ImageView? = create.getView(R.id.iv_close)
                tvTitle?.text = data.title
                tvContent?.text = data.failMsg
                tvBtn?.text = data.btnText

                tvBtn?.setOnSingleClickListener({
                    SimpleDialogUtil.service(mContext!!)
                })
                tvClose?.setOnSingleClickListener({
                    create.dismiss()
                })

                create?.show()
            }
        }
    }

    /**
     * Shows the next reward card amount; its button closes the dialog and jumps to "-7".
     */
    private fun showContinueTaskDialog(nextRewardCardMoney: String) {
        val create = SimpleDialogUtil.create(mContext!!, null, null, null, null, R.layout.dialog_rookie_to_finish, null, false)
        if (create != null) {
            val tvBtn: TextView? = create.getView(R.id.bt_operate)
            val tvReward: TextView? = create.getView(R.id.tv_result_reward)

            tvReward?.text = nextRewardCardMoney
            tvBtn?.setOnSingleClickListener({
                create.dismiss()
                ThirdGameUtil.jumpToSdk(mContext!!, "-7")
                create.dismiss()
            })

            create?.show()
        }
    }


    /**
     * The reason list is the same list held in Constants, so isSelect flags outlive this dialog;
     * every submit path clears them for that reason.
     */
    internal fun showGiveUpDialog(extend: CheckSignStatusNew.ExtendData) {
        val create = SimpleDialogUtil.create(mContext!!, null, null, null, null, R.layout.dialog_cpa_give_up, null, false)
        val edContent: EditText? = create?.getView(R.id.et_content)
        val tvButton1: TextView? = create?.getView(R.id.bt_operate1)
        val flReason: ViewGroup? = create?.getView(R.id.fl_reason)
        val tvButton2: TextView? = create?.getView(R.id.bt_operate2)
        val tvTip: TextView? = create?.getView(R.id.tv_tip)
        val rvReason: RecyclerView? = create?.getView(R.id.rv_cause)
        val dataList =
            if (extend.itemType=="20") {
                tvTip?.text = Constants.giveUpSdkReasonBean?.remark
                Constants.giveUpSdkReasonBean?.giveUpReason ?: emptyList()
            } else {
                tvTip?.text = Constants.giveUpReasonBean?.remark
                Constants.giveUpReasonBean?.giveUpReason ?: emptyList()
            }

        val adapter = GiveUpCauseAdapter(mContext!!, dataList)
        adapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(index: Int) {
                // Single choice: all flags are cleared and then only the tapped row is set.
                // Example: with 4 reasons, tapping index 3, the last row, shows the free-text box,
                // and tapping index 1 hides it.
                if (index >= 0) {
                    if (index == dataList.size - 1) {
                        flReason?.visible()
                    } else {
                        flReason?.gone()
                    }
                    dataList.forEach {
                        it.isSelect = false
                    }
                    dataList[index].isSelect = true
                    adapter.notifyDataSetChanged()
                }
            }
        })
        rvReason?.adapter = adapter
        tvButton1?.setOnSingleClickListener({
            var post_remark = ""
            // onItemClick allows only one selected row, so the first match is the user's choice.
            val selectResult = dataList.filter { it.isSelect }
            if (selectResult.isEmpty()) {
                showToast("请选择放弃原因")
            } else {
                val giveUpId = selectResult.get(0).giveUpId

                // reason "5" needs a written explanation of at least 5 characters
                if (giveUpId == "5") {
                    // Example: "abc  " trims to "abc", which has length 3, so the toast appears
                    // and the dialog stays open.
                    val content = edContent?.text?.trim().toString()
                    if (content.isBlank() || content.length < 5) {
                        showToast("请填写5个字以上的放弃理由")
                        return@setOnSingleClickListener
                    } else {
                        post_remark = content
                        create?.dismiss()

                        if(extend.itemType=="20")
                        {
                            // itemType "20" goes to the DPA give-up presenter and anything else
                            // goes to the CPA one; either success is handled by cpaGiveUpSuc.
                            mDpaGiveUpPresenter?.cpaGiveUp(extend.taskRecordId, post_remark, giveUpId)
                        }
                        else
                        {
                            mCpaGiveUpPresenter?.cpaGiveUp(extend.taskRecordId, post_remark, giveUpId)
                        }

                        // 设置选中状态
                        selectResult.forEach {
                            it.isSelect = false
                        }
                    }
                } else {
                    // Reasons other than "5" are posted with an empty remark.
                    create?.dismiss()
                    if(extend.itemType=="20")
                    {
                        mDpaGiveUpPresenter?.cpaGiveUp(extend.taskRecordId, post_remark, giveUpId)
                    }
                    else
                    {
                        mCpaGiveUpPresenter?.cpaGiveUp(extend.taskRecordId, post_remark, giveUpId)
                    }
                    // 设置选中状态
                    selectResult.forEach {
                        it.isSelect = false
                    }
                }
            }
        })

        // The second button resumes the task instead of giving it up, and also clears the
        // selection.
        tvButton2?.setOnSingleClickListener({
            create?.dismiss()
            ThirdGameUtil.jumpToSdk(
                mContext!!, sdkType = extend.jumpType, taskId = extend.taskId, packageName = extend.packageName
            )
            val selectResult = dataList.filter { it.isSelect }
            selectResult.forEach {
                it.isSelect = false
            }
        })
        create?.show()
    }

    /**
     * Passes the error to OneKeyLoginView; after a phone or Alipay binding flow the claim is sent
     * again whatever the success flag says, and a verify result is parsed by verifySuccess.
     */
    override fun thirdGameReceiveFail(code: Int?, message: String?) {
        oneKeyView.judgeTypeVertify(code, message, object : BindPhoneCallback{
            override fun result(success: Boolean) {
                mThirdGameReceivePresenter?.thirdGameReceive()
            }
        }, object : BindAlipayCallback{
            override fun result(success: Boolean) {
                mThirdGameReceivePresenter?.thirdGameReceive()
            }
        }, object : VerifyResultListener{
            override fun onSuccess(result: String) {
                verifySuccess(result)
            }
        })
    }

    /**
     * Does the same JSON-to-bean handling as the verify dialog in thirdGameReceiveSuc.
     */
    private fun verifySuccess(result: String) {
        if (!result.isBlank()){
            with(Gson().fromJson(result, ThirdGameReceiveBean::class.java)){
                if (this!=null){
                    thirdGameReceiveSuc(this)
                }
            }
        }

    }

    /**
     * Shared success callback of both give-up contracts; it lets the caller refresh after a task
     * is dropped.
     */
    override fun cpaGiveUpSuc(data: Any) {
        showToast("任务已放弃")
        mCheckResultListener?.giveUpSuc()
    }

    /**
     * Forwards to the host only when it is a BaseMvpActivity and loading was requested.
     */
    override fun showContent() {
        (mContext as? BaseMvpActivity)?.takeIf { needShowingLoading }?.showContent()
    }

    override fun showLoading(contentView: Boolean) {
        (mContext as? BaseMvpActivity)?.takeIf { needShowingLoading }?.showLoading(contentView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release() {
        // Runs at ON_DESTROY; once mContext is null, later sign and claim callbacks return early.
        unbindPresenter()
        mContext = null
        mFragment = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun attachContext() {
        // Catches the case where the fragment had no context when the constructor ran.
        if (mContext == null) mContext = mFragment?.context
    }

    interface CheckResultListener {
        /**
         * Default empty bodies let a caller override only the callback it needs.
         */
        fun result(signFinish: Boolean) {}
        fun giveUpSuc() {}
    }

    /**
     * If the fragment has no context yet, mContext is set when the fragment reaches ON_CREATE;
     * until then signInfoSuc and thirdGameReceiveSuc do nothing.
     */
    constructor(fragment: Fragment) {
        mFragment = fragment
        bindPresenter()
        // Registering as an observer is what makes attachContext and release run.
        fragment.lifecycle.addObserver(this)
        if (fragment.context != null) {
            mContext = fragment.context
        }
    }

    constructor(activity: AppCompatActivity) {
        bindPresenter()
        activity.lifecycle.addObserver(this)
        // An activity already has a context, so it is stored at once and no ON_CREATE catch-up is
        // needed.
        mContext = activity
    }
}
