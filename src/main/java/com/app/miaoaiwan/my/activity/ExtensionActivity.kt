/*
 * Builds the invite-friends screen from one server response, and keeps that response in mData for
 * later clicks and dialogs. Each onStart asks InviteHomePresenter for data, and inviteHomeSuc
 * fills the banner, the rule and tip lists, the counters, the floating challenge entry and the
 * button handlers from it. On load, either a notice dialog appears first, with its confirm button
 * handing over to showOtherDialog, or showOtherDialog runs straight away. Reward claims go through
 * InviteRewardPresenter, and a failure is passed to OneKeyLoginView, whose bind or verify
 * callbacks retry the claim or feed the success dialog. Applying for the talent role goes through
 * ApplyDarenPresenter, and its failure falls back to a dialog chosen by applyRemark.type.
 */
package com.app.miaoaiwan.my.activity

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_config.util.TimeUtil
import cn.obsarix.common_config.util.UserPref
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CookieWebviewActivity
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.DialogClickListener
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.common.widget.RankActivityIconView
import com.app.miaoaiwan.common.widget.float_view.InviteFloatView
import com.app.miaoaiwan.common.widget.onkeylogin.BindAlipayCallback
import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.my.adapter.ExtendRankAdapter
import com.app.miaoaiwan.my.adapter.InviteBannerTextAdapter
import com.app.miaoaiwan.my.adapter.InviteRuleAdapter
import com.app.miaoaiwan.my.adapter.InviteTipAdapter
import com.app.miaoaiwan.my.bean.ApplyDarenBean
import com.app.miaoaiwan.my.bean.InviteHomeBean
import com.app.miaoaiwan.my.bean.InviteRewardBean
import com.app.miaoaiwan.my.bean.InviteTipBean
import com.app.miaoaiwan.my.mvp.contract.ApplyDarenContract
import com.app.miaoaiwan.my.mvp.contract.InviteHomeContract
import com.app.miaoaiwan.my.mvp.contract.InviteRewardContract
import com.app.miaoaiwan.my.mvp.presenter.ApplyDarenPresenter
import com.app.miaoaiwan.my.mvp.presenter.InviteHomePresenter
import com.app.miaoaiwan.my.mvp.presenter.InviteRewardPresenter
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.ShareUtil
import com.app.miaoaiwan.verify.interfaces.VerifyResultListener
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_extension.*

//我的 - 拉新好友
class ExtensionActivity : BaseMvpNoTitleActivity() ,InviteHomeContract.IInviteHomeView ,
    OnSingleClickListener ,ApplyDarenContract.IApplyDarenView,
    InviteRewardContract.IInviteRewardView{
    // Set while the notice dialog from showNoticeDialog is open, so a repeated load (onStart runs
    // again on every return to the screen) does not stack a second notice; only its confirm button
    // clears it.
    var hasDialog = false
    // Layout id returned to the base activity; it matches the activity_extension synthetic import,
    // so view fields used below such as iv_back, banner and rv_rule come from this layout.
    override fun setContentView(): Int {
        return R.layout.activity_extension
    }

    // Its inviteHome call answers through inviteHomeSuc; being lateinit, it must be assigned
    // before requestData first runs, or the read throws UninitializedPropertyAccessException.
    @InjectPresenter
    private lateinit var mInviteHomePresenter: InviteHomePresenter

    // Claims the invite reward, with replies in inviteRewardSuc or inviteRewardFail; the claim is
    // started from the share button, the success dialog and the bind callbacks.
    @InjectPresenter
    lateinit var mInviteRewardPresenter: InviteRewardPresenter

    // Its applyDaren call reports back through applyDarenSuc or applyDarenFail.
    @InjectPresenter
    private lateinit var mApplyDarenPresenter: ApplyDarenPresenter


    // Listeners and widgets are set up without server data, which only arrives later through
    // onStart and requestData.
    override fun initContent() {
        initListener()
        initWidgets()
    }

    // Share title and subtitle are read and written through the UserPref delegate under their
    // Constants keys with an empty default; inviteHomeSuc overwrites both from shareRemark on each
    // load.
    private var mSharaTitle: String by UserPref(Constants.PREF_SHARE_TITLE, "")
    private var mSharaSubtitle: String by UserPref(Constants.PREF_SHARE_SUBTITLE, "")
    private var mDarenNotice: String by UserPref(Constants.DAREN_NOTICE, "")

    // Gates showOtherDialog: the first load that qualifies for an invite or challenge pop-up flips
    // it to false, and nothing sets it back, so later reloads in the same activity instance show
    // neither pop-up again.
    private var isFirstIn = true

    // Floating entry into the challenge screen, shown or hidden in inviteHomeSuc according to
    // challengeStatus and hidden again in onDestroy.
    private val mInviteFloatView: InviteFloatView by lazy {
        InviteFloatView()
    }

    // One shared set, so the breathing animation started in initWidgets is the same one cancelled
    // in onDestroy.
    private val animatorSet: AnimatorSet by lazy { AnimatorSet() }

    // Backing list handed by reference to InviteRuleAdapter; it is cleared and refilled in place
    // so the adapter keeps seeing the same instance.
    private val mInviteRuleDatas: MutableList<InviteHomeBean.PreTalentRewardData.Rule> by lazy {
        mutableListOf()
    }
    private val mInviteRuleAdapter: InviteRuleAdapter by lazy {
        InviteRuleAdapter(mContext, mInviteRuleDatas)
    }

    // Fixed set of four tips, each an icon plus a label; no server data touches this list.
    private val mInviteTipDatas: MutableList<InviteTipBean> by lazy {
        mutableListOf(
            InviteTipBean(R.drawable.ic_invite_tip1, "邀请亲友 手把手指导"),
            InviteTipBean(R.drawable.ic_invite_tip2, "邀请微信 Q群好友"),
            InviteTipBean(R.drawable.ic_invite_tip3, "贴吧、论坛回帖邀请"),
            InviteTipBean(R.drawable.ic_invite_tip4, "线下张贴海报邀请")
        )
    }

    private val mInviteTipAdapter: InviteTipAdapter by lazy {
        InviteTipAdapter(mContext, mInviteTipDatas)
    }

    // Notice texts for the banner, replaced wholesale on each successful load.
    private val mBannerTextDatas: MutableList<InviteHomeBean.NoticeBean> by lazy {
        mutableListOf()
    }
    private val mBannerTextAdapter: InviteBannerTextAdapter by lazy {
        InviteBannerTextAdapter(mBannerTextDatas)
    }

    // Created on the first requestData; each refresh asks it to check the INVITE rank type again.
    private val mRankActivityIconView: RankActivityIconView by lazy {
        RankActivityIconView(this)
    }

    // Starts a breathing scale animation of 1.05 on tv_to_share, sets up the banner with user
    // input disabled, and binds both RecyclerView adapters before any data exists, so the later
    // notifyDataSetChanged calls reach lists that are already attached.
    private fun initWidgets() {
        AnimatorUtil.startBreathAnimal(tv_to_share, animatorSet, 1.05F)
        banner?.addBannerLifecycleObserver(this)?.setUserInputEnabled(false)?.setAdapter(mBannerTextAdapter)?.start()
        rv_rule.adapter = mInviteRuleAdapter
        rv_invite_tip.adapter = mInviteTipAdapter
    }

    // Hides the floating view and cancels the breathing animation so neither outlives the screen.
    override fun onDestroy() {
        super.onDestroy()
        mInviteFloatView.show(mContext, false)
        animatorSet.cancel()
        tv_to_share?.clearAnimation()
    }

    // Loading in onStart rather than once at creation refreshes the numbers each time the activity
    // becomes visible again, for example after returning from the share board or the detail page.
    override fun onStart() {
        super.onStart()
        requestData()
    }

    // Every tap target funnels into this activity's onSingleClick. The scroll listener is attached
    // only on API 23 and up because View.setOnScrollChangeListener exists from that level, so
    // older devices keep the title bar's initial alpha.
    private fun initListener() {
        iv_back.setOnSingleClickListener(this)
        tv_activity_rule.setOnSingleClickListener(this)
        iv_back2.setOnSingleClickListener(this)
        tv_activity_rule2.setOnSingleClickListener(this)
        tv_to_invite.setOnSingleClickListener(this)
        tv_invite_copy.setOnSingleClickListener(this)
        tv_invite_detail.setOnSingleClickListener(this)
        my_invite_module1.setOnSingleClickListener(this)
        my_invite_module2.setOnSingleClickListener(this)
        my_invite_module3.setOnSingleClickListener(this)
        my_invite_module4.setOnSingleClickListener(this)
        if (Build.VERSION.SDK_INT >= 23) {
            nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val posy = scrollY
                //控制背景渐变
                if (posy <= rl_title.height) {
                    // Title fades in over its own height: with rl_title 200 px tall, scrollY 50
                    // gives alpha 0.25 and scrollY 200 gives 1; past that the else branch pins it
                    // at 1.
                    val scale = posy * 1.0f / rl_title.height
                    rl_title.alpha = scale
                } else {
                    rl_title.alpha = 1f
                }
            })
        }
    }

    // Starts the home request, whose result comes back asynchronously in inviteHomeSuc; the reward
    // success dialog also calls this so the counters show the fresh claim.
    override fun requestData() {
        mInviteHomePresenter.inviteHome()
        mRankActivityIconView.checkView(RankActivityIconView.RankType.INVITE)
    }

    // Starts as an empty bean rather than null, so clicks before the first response read its
    // defaults; each non-null response replaces it.
    private var mData: InviteHomeBean? = InviteHomeBean()
    override fun inviteHomeSuc(data: InviteHomeBean?) {
        // A null response leaves the screen and mData exactly as the previous load left them.
        data ?: return
        mData = data

        mBannerTextDatas.clear()
        mBannerTextDatas.addAll(data.noticeList)
        mBannerTextAdapter.notifyDataSetChanged()

        // Both share texts are stored through the UserPref-backed fields rather than shown on this
        // screen.
        data.shareRemark.let {
            mSharaTitle = it.title
            mSharaSubtitle = it.subtitle
        }

        // Rules are replaced only by a non-empty list; a null or empty list keeps whatever the
        // last load showed.
        data.preTalentRewardData.rule?.let {
            if (it.isNotEmpty()) {
                mInviteRuleDatas.clear()
                mInviteRuleDatas.addAll(it)
                mInviteRuleAdapter.notifyDataSetChanged()
            }
        }

        //悬浮窗
        if (TextUtils.equals("0", data.challengeStatus)) {
            // challengeStatus "0" hides the floating entry; any other value, null included, since
            // TextUtils.equals accepts null, shows it with a click that opens
            // InviteChallengeActivity.
            mInviteFloatView.show(mContext, false)
        } else {
            mInviteFloatView.mOperateListener = object : InviteFloatView.OperateListener {
                override fun click() {
                    InviteChallengeActivity.start(mContext)
                }
            }
            mInviteFloatView.show(mContext, true)
        }

        TimeUtil.parseTimeStr(System.currentTimeMillis(), "yyyy-MM-dd")

        // 首先弹出是否预约notice
        if (data.noticeStatus=="1") {
                    // While the notice is up, showOtherDialog waits for its confirm button, so the
                    // notice and the invite or challenge pop-up never appear together.
                    showNoticeDialog(data.noticePop ,data)
        }else{
            // Without a notice, the invite or challenge pop-up is considered straight away.
            showOtherDialog(data)
        }




        tv_daren_title.text = data.preTalentRewardData.title
        tv_become_daren.text = data.preTalentRewardData.btnText
        // Role "0" shows the become button and hides the tag, and "1" does the opposite; any other
        // role leaves both views as the layout or the previous load set them.
        when (data.role) {
            "0" -> {
                tv_become_daren.visibility  =View.VISIBLE
                tv_daren_tag.gone()
            }
            "1" -> {
                tv_become_daren.visibility  =View.GONE
                tv_daren_tag.visible()
            }
            else -> {
            }
        }
        tv_to_share.setText(data.maxRewardData.btnText)
        tv_top_title.text = data.maxRewardData.title
        tv_activity_time.text = data.maxRewardData.subTitle
        tv_become_daren.text = data.preTalentRewardData.btnText
        tv_invite_code.text = data.maxRewardData.inviteCode
        tv_invite_reward.text = data.maxRewardData.totalInviteMoney
        // Wrapped in dashes, so rewardWayText "cash" is shown as "- cash -".
        tv_bottom_desc.text = "- ${data.maxRewardData.rewardWayText} -"

        // Both rule texts carry markup, so they go through toHtml before display.
        tv_rule_title.text = data.preTalentRewardData.subTitle.toHtml()
        tv_rule_bottom_desc.text = data.preTalentRewardData.ruleDesc.toHtml()

        tv_already_invite.text = data.myInviteData.today.rewardPeopelCount
        tv_today_invite.text = data.myInviteData.today.todayInviteReward
        tv_total_invite.text = data.myInviteData.all.allPeopelCount
        tv_total_reward.text = data.myInviteData.all.allInviteReward

        // This listener is set again on every load, so it captures this response's data:
        // canReceive "1" claims the reward, and anything else opens the share board.
        tv_to_share.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                if (data.maxRewardData.canReceive == "1") {
                    //判断领取状态
                    mInviteRewardPresenter.inviteReward()
                } else {
                    ShareUtil.showShareBoard(mContext)
                }

            }
        })
        // Same pattern: role "0" starts an application through the presenter, and any other role
        // opens the share board.
        tv_become_daren.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                if (data.role=="0") {
                    mApplyDarenPresenter.applyDaren()
                } else {
                    //邀请获得
                    ShareUtil.showShareBoard(mContext)
                }
            }

        })
    }


    // Picks the second-stage pop-up from popType: "1" shows the invite dialog when
    // invitePop.status is "1", and "2" shows the challenge dialog when challenge.status is "1".
    // Both branches share isFirstIn, so at most one of them appears per activity instance, and any
    // other popType shows nothing.
    fun showOtherDialog(data:InviteHomeBean){
        when(data.popType){
            "1"->{
                if ("1"==data.invitePop?.status){
                    if (isFirstIn){
                        isFirstIn = false
                        showInviteDialog()
                    }else{
                        return
                    }
                }
            }
            "2"-> {
                if (TextUtils.equals("1" ,data.challenge.status) ){
                    if (isFirstIn){
                        isFirstIn = false
                        showChallengeDialog()
                    }else{
                        return
                    }
                }
            }
        }
    }

    // hasDialog lets overlapping loads open only one notice; the dialog cannot be closed by
    // touching outside, so its confirm button is the path that clears the flag.
    private fun showNoticeDialog(noticePop: InviteHomeBean.NoticePop,data:InviteHomeBean) {
        if (hasDialog){
            return
        }
       hasDialog  =true
        val dialog = SimpleDialogUtil.create(
            mContext, layoutRes = R.layout.dialog_invite_dialog,
            canceledOnTouchOutside = false
        )
        dialog ?: return
        val title = dialog.getView<TextView>(R.id.title)
        val tvContent = dialog.getView<TextView>(R.id.tv_content)
        val tvConfirm = dialog.getView<TextView>(R.id.tv_confirm)


        title?.text = noticePop.title
        tvContent?.text = noticePop.content.toHtml()
        tvConfirm?.text = noticePop.btnText

        tvConfirm?.setOnSingleClickListener(object :OnSingleClickListener{
            override fun onSingleClick(v: View) {
                // The flag is cleared before showOtherDialog runs, and the follow-up pop-up is
                // decided from the same response the notice came from.
                hasDialog =false
                showOtherDialog(data)
                dialog.dismiss()
            }

        })


        dialog.show()
    }



    /**
     *  邀请领取成功，显示弹窗
     */
    private fun showInviteSucDialog(data: InviteRewardBean) {
        // Shown after a successful claim, whether it came from the presenter or from the verify
        // result parsed in verifySuccess.
        val dialog: AlertDialog? = SimpleDialogUtil.create(
            mContext, layoutRes = R.layout.dialog_invite_reward,
            canceledOnTouchOutside = false
        )
        dialog?:return
        val tvTitle = dialog.getView<TextView>(R.id.tv_title)
        val tvReward = dialog.getView<TextView>(R.id.tv_reward)
        val tvLabel = dialog.getView<TextView>(R.id.tv_label)
        val tvRemark = dialog.getView<TextView>(R.id.tv_remark)
        val tvConfirm = dialog.getView<TextView>(R.id.tv_confirm)
        tvTitle?.text = data.title
        tvReward?.text = data.rewardMoney
        // A blank label hides its view; the text is still assigned either way.
        if (data.label.isBlank()){
            tvLabel?.gone()
        }else{
            tvLabel?.visible()
        }
        tvLabel?.text = data.label
        tvRemark?.text = data.markWords
        tvConfirm?.text = data.btnText

        tvConfirm?.setOnSingleClickListener(object :OnSingleClickListener{
            // Confirm closes the dialog and refreshes the home data; then receiveStatus "0" claims
            // again through the presenter, and any other value opens the share board.
            override fun onSingleClick(v: View) {
                dialog.dismiss()
                requestData()
                if (data.receiveStatus =="0"){
                    mInviteRewardPresenter.inviteReward()
                }else{
                    ShareUtil.showShareBoard(mContext)
                }
            }

        })
        dialog.show()
    }


    // The rule dialog takes its content from inviterDesc of the last loaded data; its single
    // button opens the share board, and the content view gets a scrolling movement method so long
    // rule text can be scrolled inside the dialog.
    private fun showActivityRule() {
        val title = ElementBean(mData?.inviterDesc.toString())
        val negative = ElementBean(clickListener = object  : DialogClickListener{
            override fun operate(dialog: AlertDialog) {
                ShareUtil.showShareBoard(mContext)
            }
        })

        val dialog = SimpleDialogUtil.create(mContext, contentBean = title, buttonBean1 = negative,
            layoutRes = R.layout.dialog_activity_rule
        )
        dialog?.getView<TextView>(R.id.content)?.movementMethod = ScrollingMovementMethod()

        dialog?.show()
    }

    // Paired views share one action: both back buttons leave, and both rule links open the rule
    // dialog. The detail link and the four module areas all open detailUrl in
    // CookieWebviewActivity.
    override fun onSingleClick(v: View) {
        when (v) {
            iv_back,iv_back2 -> {
                back()
            }
            tv_activity_rule,tv_activity_rule2 -> {
                showActivityRule()
            }
            tv_to_invite -> {
                ShareUtil.showShareBoard(mContext)
            }
            tv_invite_copy -> {
                // Copies whatever the invite code view currently shows, which after a load is
                // maxRewardData.inviteCode.
                ClipboardUtil.copyToClipboard(mContext, tv_invite_code.text.toString())
            }
            tv_invite_detail ,my_invite_module1 ,my_invite_module2 ,my_invite_module3,my_invite_module4-> {
                CookieWebviewActivity.start(mContext, mData?.detailUrl)
            }
            else -> {

            }
        }

    }

    // Reads the challenge block from mData instead of taking parameters. The rank area is hidden
    // when levelInfo is null or empty; otherwise an ExtendRankAdapter lists it.
    private fun showChallengeDialog() {
        val dialog = SimpleDialogUtil.create(
            mContext, layoutRes = R.layout.dialog_daren_challenge,
            canceledOnTouchOutside = false
        )
        dialog ?: return
        val tvConfirm = dialog.getView<TextView>(R.id.tv_confirm)
        val title = dialog.getView<TextView>(R.id.title)
        val tvContent = dialog.getView<TextView>(R.id.content)
        val tvTime = dialog.getView<TextView>(R.id.tv_time)
        val ImageClose = dialog.getView<ImageView>(R.id.iv_close)
        val rank = dialog.getView<RecyclerView>(R.id.rv_rank)
        val llRank = dialog.getView<ViewGroup>(R.id.ll_rank)
        val challenge = mData?.challenge
        if (challenge?.levelInfo.isNullOrEmpty()) {
            llRank?.gone()
        } else {
            llRank?.visible()
            rank?.adapter = ExtendRankAdapter(mContext, challenge?.levelInfo ?: emptyList())
        }
        tvContent?.text = challenge?.subtitle
        tvTime?.text = challenge?.remark?.toHtml()
        title?.text = challenge?.title?.toHtml()
        // Confirm closes the dialog and opens the challenge screen; the close icon only closes it.
        tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                dialog.dismiss()
                InviteChallengeActivity.start(mContext)
            }

        })
        ImageClose?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    // Fills every text from invitePop in mData, converting markup with toHtml; confirm closes and
    // opens the share board, and the close icon only closes.
    private fun showInviteDialog() {
        val dialog = SimpleDialogUtil.create(
            mContext, layoutRes = R.layout.dialog_invite_notify,
            canceledOnTouchOutside = false
        )
        dialog ?: return
        val tvConfirm = dialog.getView<TextView>(R.id.tv_confirm)
        val title = dialog.getView<TextView>(R.id.title)
        val tvContent = dialog.getView<TextView>(R.id.content)
        val tvTime = dialog.getView<TextView>(R.id.tv_remark)
        val tvDesc = dialog.getView<TextView>(R.id.tv_desc)
        val ImageClose = dialog.getView<ImageView>(R.id.iv_close)

        val invitePop = mData?.invitePop
        tvContent?.text = invitePop?.subtitle?.toHtml()
        tvTime?.text = invitePop?.content?.toHtml()
        title?.text = invitePop?.title?.toHtml()
        tvDesc?.text = invitePop?.remark?.toHtml()
        tvConfirm?.text = invitePop?.buttonName
        tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                dialog.dismiss()
                ShareUtil.showShareBoard(mContext)
            }
        })
        ImageClose?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    // Fallback used when the application call fails, with applyRemark.type picking what happens:
    // "1" shows a WeChat contact dialog, "2" a result dialog whose button opens the share board,
    // and "3" hands corpId and url to ThirdAccountHelper. A null remark, a null type or any other
    // value does nothing.
    private fun applyDaren() {
        val remark = mData?.applyRemark
        val type = remark?.type
        if (remark!=null && type != null) {
            when (type) {
                "1" -> {
                    val dialog = SimpleDialogUtil.create(
                        mContext, layoutRes = R.layout.dialog_apply_daren,
                        canceledOnTouchOutside = false
                    )
                    val tvCancel = dialog?.getView<TextView>(R.id.tv_cancel)
                    val tvOpenWx = dialog?.getView<TextView>(R.id.tv_open_wx)
                    val tvContent = dialog?.getView<TextView>(R.id.content)
                    val tvTitle = dialog?.getView<TextView>(R.id.title)
                    var wechatCode = remark.wechat
                    // An empty WeChat id from the remark falls back to the server-configured one
                    // for the title and the copied id.
                    if (TextUtils.isEmpty(wechatCode)){
                        wechatCode = Constants.serverInfo.darenWechat
                    }
                    // Shown as the id in full-width brackets after the WeChat label, so id abc
                    // reads "（微信：abc）".
                    tvTitle?.text = "（微信：$wechatCode）"
                    tvContent?.text = remark.remark.toHtml()
                    tvCancel?.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View) {
                            dialog?.dismiss()
                        }
                    })
                    // Copies the id before trying to open WeChat; any exception from opening it is
                    // caught, so the copied id and the closed dialog remain even when WeChat
                    // cannot be launched.
                    tvOpenWx?.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View) {
                            dialog?.dismiss()
                            ClipboardUtil.copyToClipboard(mContext, wechatCode, "微信号已复制到粘贴板")
                            try {
                                SystemAppUtil.openWxApp(mContext)
                            } catch (e: Exception) {
                            }
                        }
                    })
                    dialog?.show()
                }

                "2" -> {
                    val dialog = SimpleDialogUtil.create(
                        mContext, layoutRes = R.layout.dialog_apply_daren_result
                    )
                    val content = dialog?.getView<TextView>(R.id.content)
                    val bt1 = dialog?.getView<TextView>(R.id.bt1)
                    bt1?.setOnSingleClickListener(object :OnSingleClickListener{
                        override fun onSingleClick(v: View) {
                            dialog?.dismiss()
                            ShareUtil.showShareBoard(mContext)
                        }
                    })

                    content?.text = remark.remark.toHtml()
                    dialog?.show()
                }
                "3" -> {
                    ThirdAccountHelper.jumpToCompanyWx(remark.corpId, remark.url)
                }
            }
        }

    }

    // Successful application: the returned WeChat id goes into the dialog title, and the button
    // copies it and opens WeChat.
    override fun applyDarenSuc(data: ApplyDarenBean?) {
        val weixin = data?.weixin
        val afterTitle = ElementBean("（微信：$weixin）")
        val afterNegative = ElementBean(clickListener = object : DialogClickListener {
            override fun operate(dialog: AlertDialog) {
                ClipboardUtil.copyToClipboard(mContext, weixin, "微信号已复制到粘贴板")
                SystemAppUtil.openWxApp(mContext)

            }
        })
        SimpleDialogUtil.show(
            mContext, afterTitle, buttonBean1 = afterNegative,
            layoutRes = R.layout.dialog_become_daren
        )
    }

    // A failed application falls back to the remark-driven dialog in applyDaren, which reads mData
    // from the last load.
    override fun applyDarenFail() {
        applyDaren()
    }

    // verifySuccess reuses this method, so the success dialog looks the same whichever path
    // produced the reward.
    override fun inviteRewardSuc(data: InviteRewardBean) {
        showInviteSucDialog(data)

    }

    // oneKeyView decides from the code which step is needed; after a phone or Alipay bind the
    // claim is retried when isSuccess reports the binding done.
    override fun inviteRewardFail(code: Int?, message: String?) {
        oneKeyView.judgeTypeVertify(code,message, object: BindPhoneCallback {
            override fun result(isSuccess: Boolean) {
                if (isSuccess) mInviteRewardPresenter.inviteReward()
            }
            // 绑定操作
        }, object : BindAlipayCallback {
            override fun result(isSuccess: Boolean) {
                if (isSuccess) mInviteRewardPresenter.inviteReward()
            }

        }, object :VerifyResultListener {
            override fun onSuccess(result: String) {
                //判断是否领取成功
                verifySuccess(result)
            }
            // 实名认证成功回调
        })
    }

    // The verify result arrives as a JSON string shaped like InviteRewardBean. A blank string is
    // ignored; otherwise Gson parses it and inviteRewardSuc shows it as if the claim had succeeded
    // directly.
    private fun verifySuccess(result: String){
        if (!result.isBlank()){
            val dataBean: InviteRewardBean? = Gson().fromJson(result, InviteRewardBean::class.java)
            dataBean?.let {
                inviteRewardSuc(it)
            }
        }
    }

    // Created lazily on the first reward failure and bound to this activity.
    private val oneKeyView: OneKeyLoginView by lazy {
        OneKeyLoginView(this)
    }

    companion object {
        /**
         * Entry point for other screens; it passes no extras, because all content comes from
         * inviteHome once the activity starts.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ExtensionActivity::class.java))
        }
    }
}
