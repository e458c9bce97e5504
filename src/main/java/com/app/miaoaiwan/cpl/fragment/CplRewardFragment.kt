/*
 * Shows one list of CPL reward rules and drives the dialogs that follow a tap on a rule.
 * initWidgets binds mCplRewardDatas to mCplRewardAdapter, and the adapter's reward callback
 * records currentPosition before it either asks the view model to receive the reward or opens the
 * first-recharge dialog. Observers registered in initObservers handle the view model's results,
 * including a phone-binding flow, and showResultSuc marks the row at currentPosition as received
 * before it picks the sign-in, red-packet, verify or generic result dialog. The red-packet dialog
 * is redrawn through updateUi, which also re-attaches the ticket observer each time it runs.
 */
package com.app.miaoaiwan.cpl.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.R
import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.common.config.mvvm.BaseMvvmActivity
import com.app.miaoaiwan.common.config.mvvm.BaseMvvmFragment
import com.app.miaoaiwan.common.config.mvvm.adapter.MultiTypeSupport
import com.app.miaoaiwan.common.config.mvvm.adapter.OnItemClickListener
import com.app.miaoaiwan.common.config.mvvm.parseState
import com.app.miaoaiwan.common.helper.UserManageHelper
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.CountTimeTextView
import com.app.miaoaiwan.common.widget.CplProgressView
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView1
import com.app.miaoaiwan.cpl.CplViewModel
import com.app.miaoaiwan.cpl.adapter.CplNextRewardAdapter
import com.app.miaoaiwan.cpl.adapter.CplResultSucAdapter
import com.app.miaoaiwan.cpl.adapter.CplRewardAdapter
import com.app.miaoaiwan.cpl.bean.CplReceiveBean
import com.app.miaoaiwan.cpl.bean.CplRewardBean
import com.app.miaoaiwan.databinding.FragmentCplRewardBinding
import com.app.miaoaiwan.sign.adapter.RookieRewardAdapter
import com.app.miaoaiwan.sign.bean.ReadPacketData
import com.app.miaoaiwan.util.CommonUtils
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.app.miaoaiwan.verify.ui.VerifyCheckingDialog
import com.google.gson.Gson

/**
 * Cpl奖励页
 */
class CplRewardFragment : BaseMvvmFragment<FragmentCplRewardBinding, CplViewModel>(),OnSingleClickListener {

    /**
     * Rows shown by mCplRewardAdapter. The same list instance is passed to the adapter, so
     * onSingleClick changes it in place with clear/addAll and then notifies the adapter instead of
     * assigning a new list.
     */
    val mCplRewardDatas by lazy { mutableListOf<CplRewardBean.RewardRule>() }

    /**
     * Built on first use in initWidgets. Row layouts come from CplRewardLayoutSupport, and its
     * reward and item callbacks are set in initWidgets.
     */
    val mCplRewardAdapter by lazy {
        CplRewardAdapter(mContext, mCplRewardDatas, CplRewardLayoutSupport)
    }

    /**
     * Rows kept aside until tvRewarded is tapped, when onSingleClick copies them into
     * mCplRewardDatas.
     */
    val mTempRewardedDatas by lazy { mutableListOf<CplRewardBean.RewardRule>() }

    /**
     * Index of the row whose reward was last requested. It is set in the adapter's reward callback
     * and read by showResultSuc, which updates that row only while the index is still inside
     * mCplRewardDatas.
     */
    var currentPosition = 0

    var isEnd = false

    /**
     * Progress value and label that showRewardIntro hands to CplProgressView. Both start empty, so
     * the intro dialog shows empty progress until they are assigned.
     */
    var currentProgress = ""
    var currentProgressText = ""
    /**
     * Passed to CplProgressView.setFlag in showRewardIntro.
     */
    var unit = ""

    /**
     * Created on the first call that needs the phone or verify code. The cast requires the host
     * activity to be an AppCompatActivity, and that first access throws ClassCastException if it
     * is not.
     */
    val mOneKeyLoginView1 by lazy {
        OneKeyLoginView1(
            (requireActivity() as AppCompatActivity),
            mViewModel
        )
    }

    companion object {


        /**
         * Bundle keys written by newInstance and read back by mType and mListId.
         */
        private const val EXTRA_TYPE = "extra_type"

        private const val EXTRA_LIST_ID = "extra_list_id"


        /**
         * Puts type and id into the fragment arguments, so they come back through mType and
         * mListId when Android recreates the fragment with its no-argument constructor.
         */
        fun newInstance(type: String, id: String): CplRewardFragment {
            val fragment = CplRewardFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_TYPE, type)
            bundle.putString(EXTRA_LIST_ID, id)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read once on first access. It falls back to an empty string when there are no arguments or
     * the key is missing.
     */
    val mType by lazy {
        arguments?.getString(EXTRA_TYPE) ?: ""
    }

    val mListId by lazy {
        arguments?.getString(EXTRA_LIST_ID) ?: ""
    }

    /**
     * The adapter and its callbacks are attached before observers are registered, so any list
     * delivered to an observer already finds the adapter in place.
     */
    override fun initData() {
        initWidgets()
        initObservers()
        initListener()
    }


    /**
     * Forwards to the host activity. The cast requires the host to be a BaseMvvmActivity.
     */
    override fun showLoading(showContent: Boolean) {
        (requireActivity() as BaseMvvmActivity<*,*>).showLoading(showContent)
    }


    override fun showContent() {
        (requireActivity() as BaseMvvmActivity<*,*>).showContent()
    }

    private fun initListener() {
        // The fragment is its own single-click listener, and onSingleClick picks the action by
        // comparing the clicked view.
        binding.tvRewarded.setOnSingleClickListener(this)
    }

    private fun initObservers() {
        //cpl奖励列表：只取本页(mListId)的一档
        mViewModel.cplRewardInfo.observe(this, RewardListObserver(this))

        //cpl领取奖励；被拒时（如需绑定手机号）交给一键登录视图
        mViewModel.cplReceiceInfo.observe(this, ReceiveObserver(this))

        //绑定手机号
        mViewModel.bindPhoneInfo.observe(this, BindPhoneObserver(this))
        //获取手机验证码
        mViewModel.getPhoneCodeInfo.observe(this, SmsSentObserver(this))
        //验证手机验证码
        mViewModel.verifyPhoneByCodeInfo.observe(this) {
            // Once the code is verified, binds the phone using the number and code currently typed
            // into the one-key login view. Only a success callback is passed to parseState here.
            parseState(it, {
                mViewModel.bindPhoneByCode(
                    mOneKeyLoginView1.getPhone(),
                    mOneKeyLoginView1.getVerifyCode()
                )
            })
        }
        //验证码方式绑定手机号，成功后重新领取
        mViewModel.bindPhoneByCodeInfo.observe(this, RebindPhoneObserver(this))


    }

    /**
     * 红包奖励提示框
     */
    fun showRewardSucDialog(data: ReadPacketData) {

        // If create returns null, the whole method does nothing and no dialog appears.
        val dialog = SimpleDialogUtil.create(
            mContext, null, null, null, null,
            R.layout.dialog_cpa_reward_suc
        )

        dialog?.let {

            val tvTitle: TextView? = dialog.getView(R.id.tv_title)
            val tvBottomTip: TextView? = dialog.getView(R.id.tv_bottom_tip)
            val tvReward: TextView? = dialog.getView(R.id.tv_reward)
            val tvCountTime: CountTimeTextView? = dialog.getView(R.id.tv_count_time)
            val rvBag: RecyclerView? = dialog.getView(R.id.rv_bag)
            val llBg1: ViewGroup? = dialog.getView(R.id.ll_bg1)
            val llOperate: ViewGroup? = dialog.getView(R.id.ll_operate)
            val clBag: ViewGroup? = dialog.getView(R.id.cl_bag)
            val llTicket: ViewGroup? = dialog.getView(R.id.ll_ticket)
            val tvConfirm: TextView? = dialog.getView(R.id.tv_confirm)
            val tvDesc: TextView? = dialog.getView(R.id.tv_desc)
            val tvPrepare: TextView? = dialog.getView(R.id.tv_prepare)
            val ivClose: ImageView? = dialog.getView(R.id.iv_close)
            val pb: ProgressBar? = dialog.getView(R.id.pb)
            val tvBottomTitle: TextView? = dialog.getView(R.id.tv_bottom_title)

            tvTitle?.text = data.title.toHtml()
            // Counts down from expireTime and dismisses the dialog when the countdown ends.
            tvCountTime?.setTotalSec(data.expireTime)
            tvCountTime?.setResultListener(object : CountTimeTextView.ResultListener {
                override fun handlerResult() {
                    dialog.dismiss()
                }
            })
            tvCountTime?.setKindFormat(13)
            tvCountTime?.start()

            val list = data.list

            // Before the first render, the packet marked current is shown as opened: its title
            // becomes the bold, large amount followed by 元, with status "1".
            list.forEach {
                if (it.isCurrent == "1") {
                    it.title = "<b><big>${it.rewardMoney}</big></b>元"
                    it.status = "1"
                    it.statusText = "已拆"
                }
            }

            ivClose?.visible()
            ivClose?.setOnClickListener {
                dialog.dismiss()
            }

            val adapter = RookieRewardAdapter(mContext, list)

            rvBag?.adapter = adapter

            // The listener receives every dialog view, the adapter, this fragment and data, so it
            // can call updateUi again with the same arguments.
            adapter.mOperateListener = RewardSucOperateListener(dialog, list, rvBag, tvReward, tvBottomTitle, tvDesc, tvConfirm, clBag, llTicket, llBg1, llOperate, adapter, pb, tvBottomTip, tvPrepare, this, data)

            // First render before show(). Later renders come from the adapter's animatorEnd()
            // callback.
            updateUi(dialog,list, tvReward, rvBag, tvBottomTitle, data, tvDesc, tvConfirm, clBag, llTicket, llBg1, llOperate, adapter, pb, tvBottomTip, tvPrepare)

            dialog.show()
        }
    }

    /**
     * 更新UI
     */
    fun updateUi(
            dialog: AlertDialog,
            list: List<ReadPacketData.RedPacketList>,
            tvReward: TextView?,
            rvReward: RecyclerView?,
            tvBottomTitle: TextView?,
            data: ReadPacketData,
            tvDesc: TextView?,
            tvConfirm: TextView?,
            clBag: ViewGroup?,
            llTicket: ViewGroup?,
            llBg1: ViewGroup?,
            llOperate: ViewGroup?,
            rookieRewardAdapter: RookieRewardAdapter,
            pb: ProgressBar?,
            tvBottomTip: TextView?,
            tvPrepare: TextView?
    ) {
        // 当前红包下标，未找到时为0
        var position = 0
        var type = ""
        // Finds the first item with isCurrent "1". If none is found, position stays 0 and type
        // stays "", so neither when branch runs and only the amount and scroll are updated.
        for ((index, item) in list.withIndex()) {
            if (item.isCurrent == "1") {
                type = item.type
                position = index
                break
            }
        }
        // Guards against list[0] on an empty list. Example: three items with the current one at
        // index 2 show list[2].rewardMoney.
        if (list.size > 0) {
            tvReward?.text = list[position].rewardMoney
        }
        // Scrolls so the item before the current one is at the edge and still visible. Example:
        // position 2 scrolls to 1, and position 0 does not scroll. The cast assumes a
        // LinearLayoutManager.
        if (position - 1 >= 0) {
            (rvReward?.layoutManager as LinearLayoutManager).scrollToPosition(position - 1)
        }

        // Type "1" lets the user step through the packets, and type "2" offers the ticket split.
        // Any other type leaves the operate views as they were.
        when (type) {
            "1" -> {
                tvBottomTitle?.text = data.rewardData.title
                tvDesc?.text = data.rewardData.markWords
                tvConfirm?.text = data.rewardData.btnText
                clBag?.visible()
                llTicket?.gone()
                tvPrepare?.gone()
                llBg1?.setBackgroundResource(R.drawable.rec_fffcf5_8)
                tvBottomTitle?.setTextColor(Color.parseColor("#FFAF1C"))
                tvBottomTitle?.setBackgroundResource(R.drawable.rec_fff7e6_tl_tr_8)

                // Uses the position found by this render; a later call to updateUi replaces this
                // listener. Before the last item, it marks the current item opened (change "1")
                // and makes the next one current and unclaimed (change "2", status "0"), then
                // refreshes only those two rows. Example: at 0 of 3, item 0 is opened and item 1
                // becomes current. On the last item, it jumps to the SDK with "-7" and closes the
                // dialog.
                llOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View?) {
                        if (position < list.size - 1) {
                            val current = list[position]
                            current.change = "1"
                            current.status = "1"
                            current.statusText = "已拆"
                            current.isCurrent = "0"

                            val next = list[position + 1]
                            next.change = "2"
                            next.isCurrent = "1"
                            next.statusText = "待领"
                            next.status = "0"
                            // The let discards the receiver string, so the title ends up as the
                            // bold, large amount followed by 元, the same markup used on first
                            // render.
                            next.title = "<b><big>${next.rewardMoney}</b></big>元".let { "<b><big>${next.rewardMoney}</big></b>元" }
                            rookieRewardAdapter.notifyItemChanged(position)
                            rookieRewardAdapter.notifyItemChanged(position + 1)
                        } else {
                            ThirdGameUtil.jumpToSdk(mContext, "-7")
                            dialog.dismiss()
                        }
                    }
                })
            }
            "2" -> {
                tvBottomTitle?.text = "恭喜您完成3个任务，获得瓜分机会"
                clBag?.gone()
                tvPrepare?.gone()
                llTicket?.visible()
                llBg1?.setBackgroundResource(R.drawable.rec_fcfaff_8)
                tvBottomTitle?.setTextColor(Color.parseColor("#A771E1"))
                tvBottomTitle?.setBackgroundResource(R.drawable.rec_faf5ff_tl_tr_8)
                tvConfirm?.text = "瓜分现金红包"

                // Switches to the bag view with 0.00 and disables llOperate while the ticket call
                // runs, so repeated taps cannot start it again until a result re-enables it.
                val operateListener = object : OnSingleClickListener {
                    override fun onSingleClick(v: View?) {
                        tvReward?.text = "0.00"
                        clBag?.visible()
                        llTicket?.gone()
                        tvBottomTitle?.text = "开始瓜分8888元现金"
                        llOperate?.isEnabled = false
                        pb?.visible()
                        tvConfirm?.text = "瓜分中"

                        mViewModel.useTicket()
                    }
                }
                // LiveData replays its last value to a new observer. This value is captured so the
                // observer below can skip it and only react to results that arrive after this
                // render.
                val staleTicketState = mViewModel.useTicketInfo.value
                // Removes the earlier observers owned by this fragment first, so each updateUi
                // call leaves at most one observer from this file on useTicketInfo.
                mViewModel.useTicketInfo.removeObservers(this)
                mViewModel.useTicketInfo.observe(this){
                    if (it === staleTicketState) return@observe
                    // Either result hides the progress bar and re-enables llOperate. An error also
                    // restores the confirm text, and a success only changes the bottom title.
                    parseState(it, onError = {
                        pb?.gone()
                        llOperate?.isEnabled = true
                        tvConfirm?.text = "立即领取"
                    }, onSuccess = {
                        pb?.gone()
                        llOperate?.isEnabled = true
                        tvBottomTitle?.text = "请在24小时内收个红包吧"
                    })
                }
                llOperate?.setOnSingleClickListener(operateListener)
            }
        }
    }

    /**
     * The verify dialog returns CplReceiveBean JSON. A blank result is ignored, and a parsed bean
     * runs through showResultSuc again, which can reopen the verify dialog if it is again pop type
     * "6".
     */
    private fun verifySuccess(it: String) {
        if (it.isNotBlank()) {
            val cplReceiveBean = Gson().fromJson(it, CplReceiveBean::class.java)
            if (cplReceiveBean != null) {
                showResultSuc(cplReceiveBean)
            }
        }
    }

    /**
     * 任务结果弹窗
     */
    fun showResultSuc(data: CplReceiveBean) {
        // The row is marked received before the device check and pop-type checks, so it is updated
        // even when the method returns early.
        if (currentPosition in 0 until mCplRewardDatas.size) {
            mCplRewardDatas[currentPosition].receiveStatus = "1"
            mCplRewardAdapter.notifyItemChanged(currentPosition)
        }

        // When isCheck is "1" and the device check fails, the user is sent to log in again and no
        // result dialog is shown.
        if(data.isCheck=="1"){
            if(!CommonUtils.checkDevice(mContext)){
                UserManageHelper.reLogin()
                return
            }
        }

        // Pop type "6" copies the result fields into a VerifyCardBean for the verify dialog and
        // stops here. Its success result comes back through verifySuccess.
        if (data.receivePopType == "6") {
            VerifyCheckingDialog.newInstance(VerifyCardBean(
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
            ), object : VerifyResultListener {
                override fun onSuccess(result: String) {
                    verifySuccess(result)
                }
            }).show(mContext)
            return
        }
        //连续签到

        if (data.isSignInTask == "1") {
            // Sign-in result dialog filled from signInTaskData. Its only button just closes it.
            val dialog = SimpleDialogUtil.create(
                mContext, null, null, null, null,
                R.layout.dialog_new_sign_suc,
                null,
                false
            )

            dialog?.let {

                val tvTitle: TextView? = dialog.getView(R.id.tv_title)
                val tvContent: TextView? = dialog.getView(R.id.tv_content)
                val tvConfirm: TextView? = dialog.getView(R.id.tv_confirm)
                val signInTaskData = data.signInTaskData

                tvTitle?.text = signInTaskData.title
                tvContent?.text = signInTaskData.subTitle
                tvConfirm?.text = signInTaskData.btnText

                tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View?) {
                        dialog.dismiss()
                    }
                })

                dialog.show()
            }
        } else if (data.isRedPacket == "1") {
            // Red-packet results use the separate dialog built by showRewardSucDialog and
            // updateUi.
            showRewardSucDialog(data.redPacketData)
        } else{
            val dialog = SimpleDialogUtil.create(
                mContext, null, null, null, null,
                R.layout.dialog_cpl_reward_suc,
                null,
                false
            )

            dialog?.let {

                val tvTitle: TextView? = dialog.getView(R.id.tv_title)
                val btOperate: TextView? = dialog.getView(R.id.bt_operate)
                val rvReward: RecyclerView? = dialog.getView(R.id.rv_reward)
                val flExtend: ViewGroup? = dialog.getView(R.id.fl_extend)
                val flExtend2: ViewGroup? = dialog.getView(R.id.fl_extend2)
                val tvExtendMoney: TextView? = dialog.getView(R.id.tv_extend_money)
                val tvExtendMoney1: TextView? = dialog.getView(R.id.tv_extend_money1)
                val tvDesc: TextView? = dialog.getView(R.id.tv_desc)
                val tvReward: TextView? = dialog.getView(R.id.tv_reward)
                val tvExtraInfo: TextView? = dialog.getView(R.id.tv_extra_info)
                val tvExtraInfoUse: TextView? = dialog.getView(R.id.tv_extra_info_use)

                // Every reward row uses the same item layout whatever its position.
                rvReward?.adapter = CplResultSucAdapter(mContext, data.currentReward, object : MultiTypeSupport<CplReceiveBean.Reward> {
                    override fun getLayoutId(item: CplReceiveBean.Reward, position: Int): Int {
                        return R.layout.item_cpl_result_suc
                    }
                })

                // hasUsedCard "1" shows the before/after card amounts and hides the expand panel.
                // Otherwise the card panel is hidden and the expand panel depends on
                // afterExpandRewardMoney.
                if (data.hasUsedCard == "1") {
                    flExtend2?.gone()
                    flExtend?.visible()
                    tvExtendMoney?.text = data.afterUseCardRewardMoney
                    tvExtendMoney1?.text = data.beforeUseCardRewardMoney
                    tvExtraInfo?.text = data.footTitle
                    tvExtraInfoUse?.text = data.midTitle
                } else {
                    flExtend?.gone()

                    try {
                        if (data.afterExpandRewardMoney.isNotBlank() && data.afterExpandRewardMoney.toDouble() > 0) {
                            flExtend2?.visible()
                            tvReward?.text = data.afterExpandRewardMoney
                            tvDesc?.text =
                                    "明日签到红包已变大至<font color='#FF566B'><big><b>${data.afterExpandRewardMoney}元</b></big></font>".toHtml()
                        } else {
                            flExtend2?.gone()
                        }
                    } catch (e: Exception) {
                        flExtend?.gone()
                    }
                }

                // Closes the dialog first, then opens the multi-tier dialog only when nextReward
                // has entries.
                btOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View?) {
                        dialog.dismiss()
                        if (!data.nextReward.isNullOrEmpty()) {
                            showMoreReward(data)
                        }
                    }
                })

                tvTitle?.text = data.itemTitle

                dialog.show()
            }
        }
    }

    /**
     * 任务结果弹窗(多档奖励)
     */
    fun showMoreReward(data: CplReceiveBean) {
        // Returns without showing anything if the dialog cannot be created. The main button jumps
        // to the SDK with "-7", while the close icon and the step area only dismiss.
        val dialog = SimpleDialogUtil.create(
                mContext, null, null, null, null,
                R.layout.dialog_cpl_reward_next_suc
        )

        dialog?.let {

            val tvBottomTitle: TextView? = dialog.getView(R.id.tv_bottom_title)
            val btOperate: TextView? = dialog.getView(R.id.bt_operate)
            val tvExtraInfo: TextView? = dialog.getView(R.id.tv_extra_info)
            val ivClose: ImageView? = dialog.getView(R.id.iv_close)
            val rvNextReward: RecyclerView? = dialog.getView(R.id.rv_next_reward)
            val llRewardStep: ViewGroup? = dialog.getView(R.id.ll_reward_step)
            val flExtend: ViewGroup? = dialog.getView(R.id.fl_extend)

            rvNextReward?.adapter = CplNextRewardAdapter(mContext, data.nextReward)

            tvBottomTitle?.text = data.nextRewardTitle
            btOperate?.text = data.btnText
            tvExtraInfo?.text = data.carveUpText

            // The extend panel is shown only when carveUpText has non-blank text.
            if (data.carveUpText.isBlank()) {
                flExtend?.gone()
            } else {
                flExtend?.visible()
            }

            btOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    dialog.dismiss()
                    ThirdGameUtil.jumpToSdk(mContext, "-7")
                }
            })

            ivClose?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    dialog.dismiss()
                }
            })

            llRewardStep?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    dialog.dismiss()
                }
            })

            dialog.show()
        }
    }

    /**
     * 是否是首充展示金额弹窗
     */
    private fun showFirstRechargeReward(rewardRule: CplRewardBean.RewardRule) {
        // Reached from the reward callback when isDouble is "1" and rechargeStatus is "0", instead
        // of receiving directly. Its four clickable views each get a listener object that holds
        // the dialog, and three of them also get this fragment and the rule.
        val dialog = SimpleDialogUtil.create(
                mContext, null, null, null, null,
                R.layout.dialog_cpl_reward_next_suc_first_recharge
        )

        dialog?.let {

            val tvBottomTitle: TextView? = dialog.getView(R.id.tv_bottom_title)
            val tvBottomDesc: TextView? = dialog.getView(R.id.tv_bottom_desc)
            val tvCurrentMoney1: TextView? = dialog.getView(R.id.tv_current_money1)
            val tvCurrentMoney2: TextView? = dialog.getView(R.id.tv_current_money2)
            val btOperate1: TextView? = dialog.getView(R.id.bt_operate1)
            val btOperate2: TextView? = dialog.getView(R.id.bt_operate2)
            val tvExtraInfo: TextView? = dialog.getView(R.id.tv_extra_info)
            val ivClose: ImageView? = dialog.getView(R.id.iv_close)
            val llRewardStep: ViewGroup? = dialog.getView(R.id.ll_reward_step)
            val flExtend: ViewGroup? = dialog.getView(R.id.fl_extend)

            tvBottomTitle?.text = rewardRule.receivePop.title
            tvBottomDesc?.text = rewardRule.receivePop.subtitle
            tvCurrentMoney1?.text = rewardRule.receivePop.curRewardMoney
            tvCurrentMoney2?.text = rewardRule.receivePop.afterRewardMoney
            btOperate1?.text = rewardRule.receivePop.rechargeButton
            btOperate2?.text = rewardRule.receivePop.buttonText
            tvExtraInfo?.text = rewardRule.receivePop.carveUpText

            // Same rule as in showMoreReward: a blank carveUpText hides the extend panel.
            if (rewardRule.receivePop.carveUpText.isBlank()) {
                flExtend?.gone()
            } else {
                flExtend?.visible()
            }

            btOperate1?.setOnSingleClickListener(FirstRechargeCheckClickListener(dialog, this, rewardRule))
            btOperate2?.setOnSingleClickListener(FirstRechargeReceiveClickListener(dialog, this, rewardRule))
            ivClose?.setOnSingleClickListener(FirstRechargeDismissClickListener(dialog))
            llRewardStep?.setOnSingleClickListener(FirstRechargeJumpClickListener(dialog, this, rewardRule))

            dialog.show()
        }
    }


    /**
     * 奖励简介弹窗
     */
    private fun showRewardIntro(rewardRule: CplRewardBean.RewardRule) {

        // Shown for rows with receiveStatus "-1". It pairs the user's price with a progress bar
        // from startVal and the fragment's progress fields, and its button jumps to the SDK with
        // "-7".
        val dialog = SimpleDialogUtil.create(
            mContext, null, null, null, null,
            R.layout.dialog_cpl_reward_intro
        )

        dialog?.let {
            val view: CplProgressView? = dialog.getView(R.id.cplProgressView)
            val tvCurrentMoney: TextView? = dialog.getView(R.id.tv_current_money)
            val btOperate: TextView? = dialog.getView(R.id.bt_operate)
            tvCurrentMoney?.text = rewardRule.userPrice

            //金额太大的时候，调整字号以便更好地展示
            val userPriceLen = rewardRule.userPrice.length
            // Picks the size from the length of the string, not its value. Example: "12345.6" has
            // 7 characters and gets 11sp, "99.9" gets 20sp, and anything over 8 characters gets
            // 10sp.
            when {
                userPriceLen <= 4 -> {
                    tvCurrentMoney?.textSize = 20.0f
                }
                userPriceLen <= 6 -> {
                    tvCurrentMoney?.textSize = 15.0f
                }
                userPriceLen <= 8 -> {
                    tvCurrentMoney?.textSize = 11.0f
                }
                else -> {
                    tvCurrentMoney?.textSize = 10.0f
                }
            }

            // startVal sets the bar's maximum and conditionText labels it. The current progress
            // comes from currentProgress and currentProgressText.
            view?.let {
                view.setFlag(unit)
                view.setMax(rewardRule.startVal)
                view.setMaxText(rewardRule.conditionText)
                view.setProgress(currentProgress)
                view.setProgressText(currentProgressText)
            }

            btOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    dialog.dismiss()
                    ThirdGameUtil.jumpToSdk(mContext, "-7")
                }
            })

            dialog.show()
        }
    }

    private fun initWidgets() {

        binding.rvReward.adapter = mCplRewardAdapter

        // receiveStatus "0" and "-2" can be received, and "-1" opens the condition intro. Any
        // other status is ignored. currentPosition is recorded before either the first-recharge
        // dialog or the receive call, so showResultSuc knows which row to mark.
        mCplRewardAdapter.mOperateListener = object : CplRewardAdapter.OperateListener {
            override fun reward(position: Int) {
                // Indexes mCplRewardDatas directly, so the adapter must report positions within
                // the current list.
                val mCplRewardInfo = mCplRewardDatas[position]
                when(mCplRewardInfo.receiveStatus){
                    "0","-2"->{
                        currentPosition = position
                        // Only an unrecharged double reward goes through the first-recharge
                        // dialog. Every other receivable row calls cplReceive with its task record
                        // id and rule id.
                        if (mCplRewardInfo.isDouble=="1"&&mCplRewardInfo.rechargeStatus=="0"){
                            showFirstRechargeReward(mCplRewardInfo)
                        }else{
                            mViewModel.cplReceive(mCplRewardInfo.taskRecordId, mCplRewardInfo.id)
                        }
                    }
                    //点击查看当前条件
                    "-1"->{
                        showRewardIntro(mCplRewardInfo)
                    }
                }
            }

        }

        // Plain row clicks go to the shared CplRewardItemClickListener, separate from the reward
        // button callback above.
        mCplRewardAdapter.mItemClickListener = CplRewardItemClickListener
    }

    override fun onSingleClick(v: View?) {
        when(v){
            binding.tvRewarded->{
                // Hides the button and replaces the whole list with the kept-aside rows.
                // notifyDataSetChanged is used because every row may have changed.
                binding.tvRewarded.gone()
                mCplRewardDatas.clear()
                mCplRewardDatas.addAll(mTempRewardedDatas)
                mCplRewardAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Layout the base fragment inflates into FragmentCplRewardBinding.
     */
    override fun setContentView(): Int {
        return R.layout.fragment_cpl_reward
    }

}
