/*
 * Drives a daily sign-in screen: it loads sign-in state through four injected presenters, renders
 * it into the layout's views, and answers presenter callbacks with dialogs, reward requests and
 * third-party jumps. requestData fires signMain and signCheck together; signMainSuc fills the page
 * and starts a countdown, while signCheckSuc may post a DialogSignRewardEvent that this fragment
 * observes itself, raising needReward so the next onStart calls toReward. A reward success reloads
 * the page and opens a result dialog whose confirm button leads to startTomorrowSign, and
 * needShowTomorrowDialog, set before that call, decides whether its callback opens a follow-up
 * dialog. The countdown Timer and breathing animation are fragment-owned and released in
 * onDestroy.
 */
package com.app.miaoaiwan.sign.fragment

import android.Manifest
import android.animation.AnimatorSet
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.TimeUtil
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.bean.VerifyCardBean
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.GrdLineView
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.cpa.event.DialogSignRewardEvent
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.dialog.binding.TextViewBindingAdapter
import com.app.miaoaiwan.sign.Xml2CodeBindingAdapter
import com.app.miaoaiwan.sign.adapter.RookieRewardAdapter
import com.app.miaoaiwan.sign.adapter.RookieTicketAdapter
import com.app.miaoaiwan.sign.adapter.SignRuleAdapter
import com.app.miaoaiwan.sign.adapter.SignTaskAdapter
import com.app.miaoaiwan.sign.bean.SignMainBean
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.sign.bean.SignTipBean
import com.app.miaoaiwan.sign.bean.StartTomorrowBean
import com.app.miaoaiwan.sign.mvp.contract.SignCheckContract
import com.app.miaoaiwan.sign.mvp.contract.SignMainContract
import com.app.miaoaiwan.sign.mvp.contract.SignNewRewardContract
import com.app.miaoaiwan.sign.mvp.contract.StartTomorrowSignContract
import com.app.miaoaiwan.sign.mvp.presenter.SignCheckPresenter
import com.app.miaoaiwan.sign.mvp.presenter.SignMainPresenter
import com.app.miaoaiwan.sign.mvp.presenter.SignNewRewardPresenter
import com.app.miaoaiwan.sign.mvp.presenter.StartTomorrowSignPresenter
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.checkPermission
import com.app.miaoaiwan.util.getTimeStamp1
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.calendar.CalendarUtil
import com.app.miaoaiwan.util.calendar.SimpleCalendarCallBack
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.app.miaoaiwan.verify.ui.VerifyCheckingDialog
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.activity_new_sign.*

import java.util.Timer
import java.util.TimerTask

/**
 * 签到页面
 *
 */
class SignFragment : BaseMvpNoTitleFragment(), SignMainContract.ISignMainView,
    SignNewRewardContract.ISignNewRewardView, SignCheckContract.ISignCheckView, OnSingleClickListener,
    StartTomorrowSignContract.IStartTomorrowSignView {

    /**
     * The only factory; it sets no arguments, so the fragment carries no Bundle state.
     */
    companion object {

        /**
         * 创建实例
         */
        fun newInstance(): SignFragment {
            return SignFragment()
        }
    }

    /**
     * Set true in signNewRewardSuc before a result dialog opens and set back to false only by that
     * dialog's confirm button.
     */
    var hasDialog = false
    /**
     * The countdown Timer and its task; runTime cancels and nulls both before creating new ones,
     * and onDestroy does the same, so at most one ticking task exists per fragment.
     */
    var lTimer: Timer? = null
    var lTimerTask: TimerTask? = null

    @InjectPresenter
    private var mSignMainPresenter: SignMainPresenter? = null

    @InjectPresenter
    private var mSignNewRewardPresenter: SignNewRewardPresenter? = null

    @InjectPresenter
    private var mSignCheckPresenter: SignCheckPresenter? = null

    @InjectPresenter
    var mStartTomorrowSignPresenter: StartTomorrowSignPresenter? = null

    /**
     * Raised by the DialogSignRewardEvent observer and consumed in onStart, so the reward request
     * waits until the page is started and not hidden instead of running inside the event callback.
     */
    private var needReward = false

    /**
     * One list instance shared with mSignTaskAdapter; signMainSuc clears and refills it in place
     * so the adapter keeps pointing at the current data.
     */
    private val mSignTaskDatas: MutableList<SignMainBean.DailyTask> by lazy {
        mutableListOf()
    }

    private val mSignTaskAdapter: SignTaskAdapter by lazy {
        SignTaskAdapter(mContext, mSignTaskDatas)
    }

    /**
     * Kept as one instance so the confirm-button breathing animation can be cancelled from
     * signMainSuc when status is "2" and from onDestroy.
     */
    private val animatorSet: AnimatorSet by lazy {
        AnimatorSet()
    }

    /**
     * Two separate ad loaders: mLoadAdView renders into fl_info_ad, while mLoadAdView1 is called
     * without a container.
     */
    private val mLoadAdView: LoadAdView by lazy {
        LoadAdView(this)
    }

    private val mLoadAdView1: LoadAdView by lazy {
        LoadAdView(this)
    }

    /**
     * Copied from the latest signMain result; showSignRuleDialog reads both, so before any load
     * the rule dialog shows empty text and no step list.
     */
    private var ruleText = ""
    private var ruleStatus = ""

    private val oneKeyView: OneKeyLoginView by lazy { OneKeyLoginView(this) }

    private val mRxPermission:RxPermissions by lazy {
        RxPermissions(this)
    }

    /**
     * Read in startTomorrowSignSuc; only the paths where the reward status is "1" set it true, so
     * the extension dialog never follows a direct SDK jump.
     */
    var needShowTomorrowDialog = false

    val calendarTitle = "【喵喵爱玩】今天来签到领现金啦~"

    val calendarDesc = "【喵喵爱玩】今天来签到领现金啦~"

    /**
     * Delegated property backed by ConfigPref under Constants.CALENDAR_TIP with default false; it
     * is set true only after a calendar reminder reports success.
     */
    private var mCalendarTip by ConfigPref(Constants.CALENDAR_TIP, false)

    override fun initData() {
        showLoading(true)
        // Assigning flags replaces every other paint flag with strike-through alone; signMainSuc
        // later assigns strike-through together with anti-aliasing.
        tv_old_money.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        initListener()
        initRecycleViews()
    }

    private fun initRecycleViews() {
        rv_task.adapter = mSignTaskAdapter
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        // Bound to this fragment as lifecycle owner; the handler only raises needReward, and the
        // reward request itself happens in onStart.
        LiveEventBus.get(DialogSignRewardEvent::class.java)
            .observe(this, Observer {
                needReward = true
            })
        tv_rule.setOnSingleClickListener(this)
        // Fonts are applied by asset file name; the title also gets a two-colour gradient between
        // the two ARGB values below.
        TextViewBindingAdapter.setTypeface(tv_title,"ShuHei.ttf")
        TextViewBindingAdapter.setTypeface(tv_confirm,"ShuHei.ttf")
        TextViewBindingAdapter.setGradientTextColor(
            tv_title,
            Color.parseColor("#FFFFF7E0"),
            Color.parseColor("#FFFFE9A9")
        )
    }

    override fun onResume() {
        super.onResume()
        // The result is ignored here; the same check gates the confirm-button click in
        // signMainSuc.
        checkPermission(requireActivity())
    }

    override fun onStart() {
        super.onStart()
        // A hidden fragment skips both the reload and the pending reward, so needReward stays true
        // until a later onStart while visible.
        if (!isHidden){
            requestData()
            if (needReward) {
                // Cleared before toReward so a later onStart does not request the reward a second
                // time.
                needReward = false
                toReward()
            }
        }
    }

    fun refreshData(){
        requestData()
    }

    override fun requestData() {
        // The scroll reset runs first; both requests then go out together, and their callbacks may
        // arrive in either order.
        nestedScrollView?.scrollTo(0, 0)
        mSignMainPresenter?.signMain()
        mSignCheckPresenter?.signCheck()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling both the Timer and its task, then nulling them, stops ticks that would
        // otherwise keep posting view updates after destruction.
        animatorSet.cancel()
        tv_confirm?.clearAnimation()
        lTimer?.cancel()
        lTimerTask?.cancel()
        lTimer = null
        lTimerTask = null
    }

    /**
     * 签到倒计时
     */
    private fun runTime(data: SignMainBean?) {
        // Does nothing when data is null; any previous timer is stopped first so repeated
        // signMainSuc calls never stack tickers.
        data?.run {
            lTimer?.cancel()
            lTimerTask?.cancel()
            lTimer = null
            lTimerTask = null
            // The formatting below treats countdown as seconds; a value of 0 or less hides the
            // countdown row and starts no timer.
            var surTime = data.countdown
            if (surTime <= 0) {
                ll_count_down.invisible()
                return
            } else {
                ll_count_down.visible()
                lTimer = Timer()
                lTimerTask = object : TimerTask() {
                    override fun run() {
                        // Ticks run on the Timer's background thread, so the decrement and view
                        // updates are posted to the UI thread; if activity is null the tick does
                        // nothing, including the decrement.
                        activity?.runOnUiThread {
                            // Example: countdown 3725, first tick gives 3724 and shows 01:02:04.
                            // When the value reaches 0 the timer stops and requestData reloads,
                            // which reaches runTime again with fresh data.
                            surTime--
                            if (surTime <= 0) {
                                lTimer?.cancel()
                                lTimerTask?.cancel()
                                lTimer = null
                                lTimerTask = null
                                requestData()
                                return@runOnUiThread
                            }
                            try {
                                // %02d pads to at least two digits but never truncates, so 100
                                // hours or more shows three digits.
                                tv_hour.text =
                                    String.format("%02d", surTime / 60 / 60)
                                tv_min.text =
                                    String.format("%02d", surTime / 60 % 60)
                                tv_second.text =
                                    String.format("%02d", surTime % 60)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                // Delay 0 with a 1000 ms period fires the first tick at once, so the display
                // starts one second below countdown.
                lTimer?.schedule(lTimerTask, 0, 1000)
            }
        }
    }

    /**
     * 签到首页接口
     * @param data SignMainBean
     */
    override fun signMainSuc(data: SignMainBean) {
        tv_title.text = data.title
        tv_sub_title.text = data.subTitle
        // btnData drives the main button: label, price, struck-through original price, animation
        // and click behaviour.
        data.btnData.run {
            tv_label.text = label
            tv_money.text = rewardMoney
            try {
                // Compared as floats, so "1.50" and "1.5" count as equal and hide the old price;
                // if either string is not a number, toFloat throws and the catch shows the old
                // price anyway.
                if (baseRewardMoney.toFloat()==rewardMoney.toFloat()){
                    tv_old_money.invisible()
                }else{
                    tv_old_money.visible()
                     tv_old_money.text = "原$baseRewardMoney"+"元"
                }
            }catch (e:Exception){
                tv_old_money.visible()
                tv_old_money.text = "原$baseRewardMoney"+"元"
            }
            tv_old_money.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            // Status "2" stops the breathing animation; any other status starts it on the shared
            // animatorSet with scale 1.05.
            if (status == "2") {
                animatorSet.cancel()
                tv_confirm?.clearAnimation()
            } else {
                AnimatorUtil.startBreathAnimal(tv_confirm, animatorSet, 1.05f)
            }
            tv_confirm.text = btnText
            // The listener is replaced on every load and uses the status, jumpType and data
            // captured from this response.
            tv_confirm.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // Clicks do nothing unless checkPermission returns true. Status "0" opens the
                    // task through ThirdGameUtil.jumpToSdk, using aliTaskData (with its link) when
                    // signTaskType is 1 and videoData otherwise; status "1" requests the reward;
                    // any other status is ignored.
                    if (checkPermission(requireActivity())){
                        when (status) {
                            "0" -> {
                                if (data.signTaskType == 1) {
                                    // jumpType "81" adds a hint toast before the jump.
                                    if (jumpType == "81") {
                                        showToast("打开浏览15秒并关注或入会")
                                    }
                                    val aliTaskData = data.aliTaskData
                                    logcom("aliTaskData:$aliTaskData")
                                    ThirdGameUtil.jumpToSdk(
                                        mContext,
                                        jumpType,
                                        location = aliTaskData.location,
                                        sourceId = aliTaskData.sourceId,
                                        link = aliTaskData.link
                                    )
                                } else {
                                    val videoData = data.videoData
                                    logcom("videodata:$videoData")
                                    ThirdGameUtil.jumpToSdk(
                                        mContext,
                                        jumpType,
                                        location = videoData.location,
                                        sourceId = videoData.sourceId
                                    )
                                }
                            }
                            "1" -> toReward()
                        }
                    }

                }
            })
        }
        ruleText = data.rule
        ruleStatus = data.ruleStatus
        // Only "1" shows the rule entry; the same ruleStatus also decides whether the rule dialog
        // shows its step list.
        if (ruleStatus == "1") {
            tv_rule.visible()
        } else {
            tv_rule.gone()
        }
        // Initial visibility for ll_sign_tip; most branches of the when below overwrite it.
        if (data.signInStatus == "1") {
            ll_sign_tip.visible()
        } else {
            ll_sign_tip.gone()
        }

        tv_sign_title.text = data.signSubtitle
        tv_sign_count.text = data.signTaskCount
        Xml2CodeBindingAdapter.convert(cl_task, true, data.progress)

        // The status picks the layout: "2" shows the reward row, the task card and the floating
        // tip with btnBuoy text; "3" matches it without the floating tip; "4" relabels for
        // tomorrow and makes ll_mr invisible, which keeps its space; anything else hides the task
        // card and shows ll_sign_tip. In "2" and "3" the row and card changes apply only when
        // signTaskType is 0 or 1.
        when (data.signInStatus) {
            "2" -> {
                if (data.signTaskType == 0) {
                    tv_sign_sub.text = "签到奖励"
                    ll_mr.visible()
                    cl_task.visible()
                    ll_sign_tip.gone()
                } else if (data.signTaskType == 1) {
                    tv_sign_sub.text = "签到奖励"
                    ll_mr.visible()
                    cl_task.visible()
                    ll_sign_tip.gone()
                }
                tv_sign_tip_video.text = data.btnData.btnBuoy
                fl_sign_tip.visible()
                view_holder.visible()
            }
            "4" -> {
                tv_sign_sub.text = "明日签到奖励"
                ll_mr.invisible()
                cl_task.visible()
                ll_sign_tip.gone()
                fl_sign_tip.gone()
                view_holder.gone()
            }
            "3" -> {
                if (data.signTaskType == 0) {
                    tv_sign_sub.text = "签到奖励"
                    ll_mr.visible()
                    cl_task.visible()
                    ll_sign_tip.gone()
                } else if (data.signTaskType == 1) {
                    tv_sign_sub.text = "签到奖励"
                    ll_mr.visible()
                    cl_task.visible()
                    ll_sign_tip.gone()
                }
                fl_sign_tip.gone()
                view_holder.gone()
            }
            else -> {
                tv_sign_sub.text = "签到奖励"
                ll_mr.visible()
                cl_task.gone()
                ll_sign_tip.visible()
                fl_sign_tip.gone()
                view_holder.gone()
            }
        }
        // Restarts the countdown from this response's countdown value.
        runTime(data)

        // The list is refilled in place; notifyDataSetChanged redraws every row because no
        // per-item change is tracked.
        mSignTaskDatas.run {
            clear()
            addAll(data.dailyTaskList)
            mSignTaskAdapter.notifyDataSetChanged()
        }
        // Checked on every successful load, so each refresh that returns "1" opens another rule
        // dialog.
        if (data.ruleAlertStatus == "1") {
            showSignRuleDialog()
        }
         // Each ad slot loads only when its isAdvert field is exactly "1".
         val isAdvert = data.isAdvert
         if ("1"==isAdvert.isAdvert){
             mLoadAdView.getAdNew(isAdvert.adType,isAdvert.location, "0",
                 viewContainer = fl_info_ad)
         }
        val cpAdvert = data.cpAdvert
        if ("1"==cpAdvert.isAdvert){
            mLoadAdView1.getAdNew(cpAdvert.adType,cpAdvert.location, "0")
        }
    }

    /**
     * 签到规则弹窗
     */
    private fun showSignRuleDialog() {
        // If create returns null, the ?. chain skips both setup and show. The rule text is
        // rendered as HTML from ruleText; with ruleStatus "1" a fixed three-step list appears,
        // otherwise the list and the more-rules text are hidden.
        SimpleDialogUtil.create(
            mContext,
            layoutRes = R.layout.dialog_sign_rule,
            canceledOnTouchOutside = false
        )?.apply {
            val rvRule = getView<RecyclerView>(R.id.rv_sign_rule)
            val tvRule = getView<TextView>(R.id.tv_rule)
            val tvMoreRule = getView<TextView>(R.id.tv_more_rule)
            tvRule?.text = toHtml(ruleText)
            if (ruleStatus == "1") {
                rvRule?.visible()
                tvMoreRule?.visible()
                if (rvRule != null) {
                    val list = mutableListOf(
                        SignTipBean(
                            R.drawable.ic_sign_rule1,
                            "首页点我赚",
                            "挑选一个心仪的任务"
                        ),
                        SignTipBean(
                            R.drawable.ic_sign_rule2,
                            "完成签到任务",
                            "根据试玩要求完成任务"
                        ),
                        SignTipBean(
                            R.drawable.ic_sign_rule3,
                            "领取红包奖励",
                            "领取1元到微信零钱，并开启明日红包"
                        )
                    )
                    rvRule?.adapter = SignRuleAdapter(mContext, list)
                }
            } else {
                rvRule?.gone()
                tvMoreRule?.gone()
            }
        }?.show()
    }

    /**
     * 签到获取奖励
     */
    private fun toReward() {
        // The answer arrives in signNewRewardSuc or signNewRewardFail.
        mSignNewRewardPresenter?.signNewReward()
    }

    /**
     * 签到成功回调
     * @param data SignNewRewardBean
     */
    override fun signNewRewardSuc(data: SignNewRewardBean) {
        // Pop type "6" opens VerifyCheckingDialog with the response copied into a VerifyCardBean
        // and returns without reloading; its success string comes back through verifySuccess,
        // which re-enters this method with the parsed bean.
        if (data.receivePopType == "6"){
            VerifyCheckingDialog.newInstance(
                VerifyCardBean(
                    buttonName = data.buttonName,
                    headimgUrl = data.headimgUrl,
                    isAdvert = data.isAdvert,
                    nickname = data.nickname,
                    receivePopType = data.receivePopType,
                    recordId = data.recordId,
                    rewardNum = data.rewardNum,
                    rewardWay = data.rewardWay,
                    rewardWayText = data.rewardWayText,
                    failMsg = data.failMsg,
                    source = data.source,
                    subTitle = data.subTitle,
                    title = data.title,
                    successData = data.successData
                ), object : VerifyResultListener{
                    override fun onSuccess(resStr: String) {
                        verifySuccess(resStr)
                    }
                }
            ).show(mContext)
            return
        }
        // For every other type the page reloads at once, then one of two dialogs opens: the plain
        // success dialog when isFinishedFirstSignIn is "1", otherwise the first-sign-in breakdown
        // dialog.
        hasDialog = true
        requestData()
        if (data.isFinishedFirstSignIn == "1") {
            SimpleDialogUtil.create(
                mContext,
                layoutRes = R.layout.dialog_sign_suc,
                canceledOnTouchOutside = false
            )?.apply {
                val tvReward = getView<TextView>(R.id.tv_reward)
                val tvLabel = getView<TextView>(R.id.tv_label)
                val tvRemark = getView<TextView>(R.id.tv_remark)
                val mtvConfirm = getView<TextView>(R.id.tv_confirm)
                val cbNotify = getView<CheckBox>(R.id.cb_notify)
                tvReward?.text = data.rewardMoney
                tvLabel?.text = data.label
                tvRemark?.text = data.markWords
                mtvConfirm?.text = data.btnText
                // If the notify box is ticked, addCalendarTip asks for calendar permission and
                // then runs the same status branch. Otherwise status "1" requests
                // startTomorrowSign and lets its callback open the extension dialog, while any
                // other status requests it silently and jumps straight to the SDK target with
                // isFinish = true.
                mtvConfirm?.setOnSingleClickListener({
                    hasDialog = false
                    dismiss()
                    if (cbNotify?.isChecked!!){
                        addCalendarTip(true,data)
                    }else
                    if (data.status == "1") {
                        needShowTomorrowDialog = true
                        mStartTomorrowSignPresenter?.startTomorrowSign()
                    } else {
                        needShowTomorrowDialog = false
                        mStartTomorrowSignPresenter?.startTomorrowSign()
                        ThirdGameUtil.jumpToSdk(
                            mContext, data.jumpType,
                            location = data.location, sourceId = data.sourceId, isFinish = true
                        )
                    }
                })
            }?.show()
        } else {
            SimpleDialogUtil.create(mContext, layoutRes = R.layout.dialog_rookie_sign_suc, canceledOnTouchOutside = false)
                ?.apply {
                    val tvTitle = getView<TextView>(R.id.tv_title)
                    val llWx = getView<ViewGroup>(R.id.ll_wx)
                    val flv1 = getView<GrdLineView>(R.id.flv1)
                    val tvReward = getView<TextView>(R.id.tv_reward)
                    val tvWxMoney = getView<TextView>(R.id.tv_wx_money)
                    val tvBalanceMoney = getView<TextView>(R.id.tv_balance_money)
                    val tvTotalMoney = getView<TextView>(R.id.tv_total_money)
                    val tvConfirm = getView<TextView>(R.id.tv_confirm)
                    val tvExtraInfo = getView<TextView>(R.id.tv_extra_info)
                    val tvExtraSubtitle = getView<TextView>(R.id.tv_extra_subtitle)
                    val rvReward = getView<RecyclerView>(R.id.rv_reward)
                    val cbNotify  = getView<CheckBox>(R.id.cb_notify)
                    data.firstSignInRewardData.run {
                        tvTitle?.text = data.title
                        tvConfirm?.text = data.btnText
                        // The wallet row and its divider show only for a positive amount: "" or
                        // "0.00" hides them, "0.3" shows them.
                        if (wechatRewardMoney.isBlank() || wechatRewardMoney.toDouble()<=0){
                            llWx?.gone()
                            flv1?.gone()
                        }else{
                            llWx?.visible()
                            flv1?.visible()
                            tvWxMoney?.text = wechatRewardMoney
                        }
                        tvBalanceMoney?.text = balanceRewardMoney
                        tvTotalMoney?.text = totalRewardCardMoney
                        tvReward?.text = data.rewardMoney
                        // Before binding, the first red-packet entry is marked current with "1";
                        // an empty list is bound unchanged.
                        redPacketData.run {
                            tvExtraInfo?.text = title
                            tvExtraSubtitle?.text = subTitle
                            val list = list
                            if (list.isNotEmpty()){
                                list[0].isCurrent = "1"
                            }
                            rvReward?.adapter = RookieRewardAdapter(mContext,list)
                        }
                    }
                    // Follows the same confirm flow as the plain success dialog above.
                    tvConfirm?.setOnSingleClickListener({
                        hasDialog = false
                        dismiss()
                        if (cbNotify?.isChecked!!){
                            addCalendarTip(true,data)
                        }else
                        if (data.status == "1") {
                            needShowTomorrowDialog = true
                            mStartTomorrowSignPresenter?.startTomorrowSign()
                        } else {
                            needShowTomorrowDialog = false
                            mStartTomorrowSignPresenter?.startTomorrowSign()
                            ThirdGameUtil.jumpToSdk(
                                mContext, data.jumpType,
                                location = data.location, sourceId = data.sourceId, isFinish = true
                            )
                        }
                    })
                }?.show()
        }
    }

    /**
     * 签到失败回调
     * @param code Int? 错误码
     * @param message String?
     */
    override fun signNewRewardFail(code: Int?, message: String?) {
        // Passes the error code and message to oneKeyView.judgeTypeVertify; both of the first two
        // callbacks retry toReward, and the verify listener feeds verifySuccess just like the pop
        // type "6" path.
        oneKeyView.judgeTypeVertify(code, message, {
            toReward()
        }, { _ ->
            toReward()
        }, object : VerifyResultListener{
            override fun onSuccess(resStr: String) {
                verifySuccess(resStr)
            }
        })
    }

    private fun verifySuccess(resStr: String){
        // Blank results are ignored; otherwise the string is parsed as SignNewRewardBean JSON and
        // handled like a fresh reward response, including another pop type "6" check.
        if (resStr.isNotBlank()){
            val signNewRewardBean = Gson().fromJson(resStr, SignNewRewardBean::class.java)
            signNewRewardBean?.run {
                signNewRewardSuc(this)
            }
        }
    }

    fun addCalendarTip(forSign:Boolean = false,data: SignNewRewardBean){
        // RxPermissions emits true only when both calendar permissions are granted. Either way,
        // after its toast the flow ends in the same startTomorrowSign branch on data.status as a
        // plain confirm.
        mRxPermission.request(Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR).subscribe({permissions->
            if (permissions){
                // Gets the current date as a "yyyy-MM-dd" string; adding 24 h plus 9 h
                // (118,800,000 ms) to its timestamp gives 09:00 on the following day when
                // getTimeStamp1 returns the start of that date.
                val tomorrow = TimeUtil.parseTimeStr(System.currentTimeMillis(), "yyyy-MM-dd")
                val startTime = TimeUtil.getTimeStamp1(tomorrow)+24*60*60*1000 +9*60*60*1000
                // The recurrence string uses iCalendar RRULE syntax: daily at hours 9 and 15,
                // minute 00, with COUNT=14 capping the total number of occurrences. Title and
                // description share one fixed text.
                CalendarUtil.addCalendarReminders(startTime,
                    calendarTitle, calendarDesc, "FREQ=DAILY;COUNT=14;BYHOUR=9,15;BYMINUTE=00", object :
                        SimpleCalendarCallBack(){
                        override fun remindResult(result: Boolean) {
                            // The callback posts to the UI thread before the toast and presenter
                            // calls; a failed insert still continues the flow, only without
                            // setting mCalendarTip.
                            activity?.runOnUiThread {
                                if (result){
                                    mCalendarTip = true
                                    showToast("次日9点通知您回来领现金")
                                }
                                if (data.status == "1") {
                                    needShowTomorrowDialog = true
                                    mStartTomorrowSignPresenter?.startTomorrowSign()
                                } else {
                                    needShowTomorrowDialog = false
                                    mStartTomorrowSignPresenter?.startTomorrowSign()
                                    ThirdGameUtil.jumpToSdk(
                                        mContext, data.jumpType,
                                        location = data.location, sourceId = data.sourceId, isFinish = true
                                    )
                                }
                            }
                        }
                    })
            }else{
                activity?.runOnUiThread {
                    showToast("权限不足，请在设置中打开")
                    if (data.status == "1") {
                        needShowTomorrowDialog = true
                        mStartTomorrowSignPresenter?.startTomorrowSign()
                    } else {
                        needShowTomorrowDialog = false
                        mStartTomorrowSignPresenter?.startTomorrowSign()
                        ThirdGameUtil.jumpToSdk(
                            mContext, data.jumpType,
                            location = data.location, sourceId = data.sourceId, isFinish = true
                        )
                    }
                }

            }
        })
    }


    /**
     * 点击事件
     * @param v View
     */
    override fun onSingleClick(v: View) {
        // Only tv_rule is registered with this listener; it reopens the rule dialog from the
        // latest ruleText.
        when (v) {
            tv_rule -> {
                showSignRuleDialog()
            }
        }

    }

    override fun setContentView(): Int {
        return R.layout.activity_new_sign
    }

    /**
     * 延续签到
     * @param data StartTomorrowBean
     */
    override fun startTomorrowSignSuc(data: StartTomorrowBean) {
        // The dialog shows only when the confirm path raised the flag; a response that follows a
        // direct SDK jump is otherwise ignored.
        if (needShowTomorrowDialog) {
            showTomorrowSucDialog(data)
        }
    }

    private fun showTomorrowSucDialog(data: StartTomorrowBean) {
        SimpleDialogUtil.create(
            mContext,
            layoutRes = R.layout.dialog_rookie_sign_extend_suc
        )?.apply {
            val tvTitle = getView<TextView>(R.id.tv_title)
            val tvCount = getView<TextView>(R.id.tv_count)
            val tvReward = getView<TextView>(R.id.tv_reward)
            val tvSure = getView<TextView>(R.id.bt_operate)
            val rvList = getView<RecyclerView>(R.id.rv_list)
            // Binds the usable-card list and texts; the button closes the dialog and jumps to
            // data.jumpType.
            rvList?.adapter = RookieTicketAdapter(mContext,data.canUseCardList)
            tvTitle?.text = data.title
            tvReward?.text = data.rewardMoney
            tvCount?.text = data.canUseCardNum
            tvSure?.text = data.btnText
            tvSure?.setOnSingleClickListener({
                dismiss()
                ThirdGameUtil.jumpToSdk(
                    requireActivity(), data.jumpType
                )
            })
        }?.show()
    }

    override fun signCheckSuc(data: RecordSucBean) {
        // "1" posts DialogSignRewardEvent, which this fragment's own observer turns into
        // needReward, so the reward request waits for the next onStart. Otherwise a non-blank
        // title opens the extension dialog, whose title view shows data.label while data.title
        // only gates it.
        if (data.signInCanReceive == "1") {
            LiveEventBus.get(DialogSignRewardEvent::class.java)
                .post(DialogSignRewardEvent())
        }else if (data.title.isNotBlank()){
            SimpleDialogUtil.create(requireContext(), layoutRes = R.layout.dialog_sign_start_extend)?.apply {
                val tvTitle = getView<TextView>(R.id.tv_title)
                val tvReward = getView<TextView>(R.id.tv_reward)
                val tvInnerRemark = getView<TextView>(R.id.tv_inner_remark)
                val tvRemark = getView<TextView>(R.id.tv_remark)
                val tvConfirm = getView<TextView>(R.id.tv_confirm)
                val ivClose = getView<ImageView>(R.id.iv_close)
                tvTitle?.text = data.label
                tvReward?.text = data.rewardMoney
                // Strike-through is ORed into the existing flags rather than replacing them.
                tvInnerRemark?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                tvInnerRemark?.text = "原${data.baseRewardMoney}元"
                tvRemark?.text = data.markWords
                tvConfirm?.text = data.btnText
                tvConfirm?.setOnSingleClickListener({
                    // Both buttons clear the home fragment's dialog flag before dismissing.
                    NewTabHomeFragment.setHasDialog(false)
                    dismiss()
                    ThirdGameUtil.jumpToSdk(
                        requireActivity(), data.jumpType
                    )
                })
                ivClose?.setOnSingleClickListener({
                    NewTabHomeFragment.setHasDialog(false)
                    dismiss()
                })
            }?.show()
            // Marks the home fragment as having a dialog open; the confirm and close handlers
            // above reset it.
            NewTabHomeFragment.setHasDialog(true)
        }
    }


}
