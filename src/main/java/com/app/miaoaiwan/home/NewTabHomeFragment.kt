/*
 * Fills the home tab from presenter callbacks: wallet figures, banners, red packets, a WeChat pack
 * section, carve-up progress, the task menu, ongoing tasks and a paged ranking. requestData sends
 * the main-page, task-home and other-data requests, plus the pop-up request when no dialog is
 * flagged. Most success callbacks clear a backing list in place, refill it and notify the adapter
 * that wraps that same list. taskPopupSuc builds one pop-up from a layout chosen by popType, and
 * the shared flag hasDialog blocks further pop-ups until that dialog's dismiss listener clears it
 * and reports the close. Ranking data is not bound here; it is posted on LiveEventBus for the rank
 * pages.
 */
package com.app.miaoaiwan.home

import android.Manifest
import android.animation.AnimatorSet
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.TimeUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.common.helper.ViewPagerHelper
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.cpa.adapter.DialogLevelProfitAdapter
import com.app.miaoaiwan.cpa.adapter.DialogLevelRewardAdapter
import com.app.miaoaiwan.cpa.event.DialogShowEvent
import com.app.miaoaiwan.home.adapter.HomePackAdapter
import com.app.miaoaiwan.home.adapter.LuckProgressAdapter
import com.app.miaoaiwan.home.adapter.RankPageAdapter
import com.app.miaoaiwan.home.adapter.RedBagAdapter
import com.app.miaoaiwan.home.adapter.TaskGoingAdapter
import com.app.miaoaiwan.home.adapter.TaskHomeMenuAdapter
import com.app.miaoaiwan.home.bean.LuckProgresBean
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.home.bean.TaskHomeBean
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.home.fragment.TaskRankFragment
import com.app.miaoaiwan.home.mvp.contract.ClosePopupContract
import com.app.miaoaiwan.home.mvp.contract.MainPageContract
import com.app.miaoaiwan.home.mvp.contract.TaskHomeContract
import com.app.miaoaiwan.home.mvp.contract.TaskPopupContract
import com.app.miaoaiwan.home.mvp.presenter.ClosePopupPresenter
import com.app.miaoaiwan.home.mvp.presenter.MainPagePresenter
import com.app.miaoaiwan.home.mvp.presenter.TaskHomePresenter
import com.app.miaoaiwan.home.mvp.presenter.TaskPopupPresenter
import com.app.miaoaiwan.my.adapter.SettingBannerAdapter
import com.app.miaoaiwan.my.bean.UserHomeBean
import com.app.miaoaiwan.sign.adapter.RookieTicketAdapter
import com.app.miaoaiwan.sign.bean.StartTomorrowBean
import com.app.miaoaiwan.sign.mvp.contract.StartTomorrowSignContract
import com.app.miaoaiwan.sign.mvp.presenter.StartTomorrowSignPresenter
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tbruyelle.rxpermissions2.RxPermissions
import com.youth.banner.listener.OnBannerListener

import kotlinx.android.synthetic.main.fragment_new_tab_home.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 首页tab：钱包、banner、红包、微信红包、瓜分进度、菜单、进行中的任务、收益排行，以及首页弹窗
 */
class NewTabHomeFragment : BaseMvpNoTitleFragment(), MainPageContract.IMainPageView,
    TaskHomeContract.ITaskHomeView, TaskPopupContract.ITaskPopupView,
    ClosePopupContract.IClosePopupView, StartTomorrowSignContract.IStartTomorrowSignView {

    /**
     * Lives in the companion, so every instance and other screens share one hasDialog. It is set
     * after a pop-up is shown and cleared by that pop-up's dismiss listener. setHasDialog lets
     * other code change it.
     */
    companion object {
        /**
         * True while any pop-up of the app is on screen; the home pop-ups wait for it to clear.
         */
        @JvmField
        var hasDialog = false

        fun setHasDialog(hasDialog: Boolean) {
            this.hasDialog = hasDialog
        }

        fun newInstance(): NewTabHomeFragment = NewTabHomeFragment()
    }

    /**
     * The presenters start null and every call uses ?., so an unassigned presenter skips its
     * request without error.
     */
    @InjectPresenter
    private var mMainPagePresenter: MainPagePresenter? = null

    @InjectPresenter
    private var mTaskHomePresenter: TaskHomePresenter? = null

    @InjectPresenter
    private var mTaskPopupPresenter: TaskPopupPresenter? = null

    @InjectPresenter
    private var mClosePopupPresenter: ClosePopupPresenter? = null

    @InjectPresenter
    var mStartTomorrowSignPresenter: StartTomorrowSignPresenter? = null

    /**
     * Titles of the ranking pages; TabNavigatorAdapter reads them by page index.
     */
    val titles = mutableListOf("今日排行", "昨日排行", "前日排行")

    /**
     * The day (yyyy-MM-dd) the sign pop-up was last closed; it is not shown again that day.
     */
    var mSignDialogTip by ConfigPref(Constants.SIGN_DIALOG_TIP, "")

    /**
     * Persisted as true once a calendar reminder has been added successfully.
     */
    var mCalendarTip by ConfigPref(Constants.CALENDAR_TIP, false)

    /**
     * Text for the calendar reminder; the title and the description hold the same string.
     */
    val calendarTitle = "【喵喵爱玩】今天来签到领现金啦~"

    val calendarDesc = "【喵喵爱玩】今天来签到领现金啦~"

    /**
     * Built lazily on first use in addCalendarTip, when the fragment already exists to pass to
     * RxPermissions.
     */
    private val mRxPermission: RxPermissions by lazy { RxPermissions(this) }

    /**
     * These lists come from initializer objects passed to lazy. Each adapter wraps the same list
     * instance, so rows only change when that instance is mutated in place, as mainPageSuc does.
     */
    private val mBannerDatas by lazy(NewTabHomeBannerTextDatas)
    private val mBannerAdapter by lazy { SettingBannerAdapter(mBannerDatas) }
    private val mHomePackDatas by lazy(NewTabHomeHomePackDatas)
    private val mHomePackAdapter by lazy { HomePackAdapter(mContext, mHomePackDatas) }
    private val mLuckProgresDatas by lazy(NewTabHomeLuckProgresDatas)
    private val mLuckProgressAdapter by lazy { LuckProgressAdapter(mContext, mLuckProgresDatas) }
    /**
     * Plain vals shared with their adapters; they are cleared and refilled, never replaced, so the
     * adapters keep seeing the current data.
     */
    private val mRedBagDatas = mutableListOf<MainPageBean.RedPacketList.RedPacketDetail>()
    private val mRedBagAdapter by lazy { RedBagAdapter(mContext, mRedBagDatas) }
    private val mMenuDatas = mutableListOf<TaskHomeBean.Menu>()
    private val mMenuAdapter by lazy { TaskHomeMenuAdapter(mContext, mMenuDatas) }
    private val mOngoingDatas = mutableListOf<TaskHomeBean.Ongoing>()
    private val mOngoingAdapter by lazy { TaskGoingAdapter(mContext, mOngoingDatas) }

    override fun setContentView(): Int = R.layout.fragment_new_tab_home

    /**
     * Only wires views and observers. The first requests go out from onStart, which runs after
     * this.
     */
    override fun initData() {
        setStatusBarStyle(false)
        // The observation is bound to this fragment's lifecycle.
        LiveEventBus.get(DialogShowEvent::class.java).observe(this, DialogShowObserver)
        initRecycleViews()
        initBanner()
        initRank()
    }

    private fun initRecycleViews() {
        // The click handlers read the backing list by position at click time. Positions match
        // because each adapter renders that exact list.
        rv_red_bag.layoutManager = GridLayoutManager(mContext, 4)
        rv_red_bag.adapter = mRedBagAdapter
        mRedBagAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val item = mRedBagDatas[position]
                ThirdGameUtil.jumpToSdk(mContext, item.jumpType, item.extendData.taskId, cplRewardType = item.extendData.rewardType)
            }
        })
        rv_home_pack.layoutManager = GridLayoutManager(mContext, 2)
        rv_home_pack.adapter = mHomePackAdapter
        mHomePackAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                ThirdGameUtil.jumpToSdk(mContext, mHomePackDatas[position].jumpType)
            }
        })
        rv_luck_progress.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        rv_luck_progress.adapter = mLuckProgressAdapter
        // The whole carve-up block opens one fixed jump type, not a per-step one.
        ll_luck.setOnSingleClickListener({ ThirdGameUtil.jumpToSdk(mContext, "17") })
        rv_task_menu.layoutManager = GridLayoutManager(mContext, 2)
        rv_task_menu.adapter = mMenuAdapter
        mMenuAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                ThirdGameUtil.jumpToSdk(mContext, mMenuDatas[position].jumpType)
            }
        })
        rv_task_going.layoutManager = LinearLayoutManager(mContext)
        rv_task_going.adapter = mOngoingAdapter
    }

    private fun initBanner() {
        banner.addBannerLifecycleObserver(this).setAdapter(mBannerAdapter)
        mBannerAdapter.setOnBannerListener(object : OnBannerListener<UserHomeBean.BannerBean?> {
            override fun OnBannerClick(data: UserHomeBean.BannerBean?, position: Int) {
                // Reads mBannerDatas by position and ignores the data argument, so the list order
                // must match what the banner shows.
                val bannerBean = mBannerDatas[position]
                ThirdGameUtil.jumpToSdk(
                    mContext,
                    bannerBean.jumpType,
                    taskId = bannerBean.extendData.taskId,
                    packageName = bannerBean.extendData.packageName,
                    link = bannerBean.extendData.link,
                    originalId = bannerBean.extendData.originalId,
                    path = bannerBean.extendData.path,
                    itemType = bannerBean.extendData.itemType
                )
            }
        })
    }

    /**
     * One TaskRankFragment per title; they get the ranking through LiveEventBus.
     */
    private fun initRank() {
        // There is one page per title, and each page gets its index as a string: three titles give
        // pages "0", "1" and "2".
        val fragments = titles.indices.map { TaskRankFragment.newInstance(it.toString()) }.toMutableList()
        viewpager.adapter = RankPageAdapter(this, fragments)
        val navigator = CommonNavigator(mContext)
        navigator.adapter = TabNavigatorAdapter(this)
        magic_indicator.navigator = navigator
        ViewPagerHelper.bind2(magic_indicator, viewpager)
    }

    override fun onStart() {
        super.onStart()
        // A hidden tab skips the request; the host calls refreshData when it shows it again.
        if (!isHidden) requestData()
    }

    /**
     * Public entry point for the host, for example when this tab is shown again after being
     * hidden.
     */
    fun refreshData() {
        requestData()
    }

    override fun requestData() {
        // taskHome and homeOtherData both write mOngoingDatas. Whichever arrives last between
        // taskHomeSuc and a non-empty taskOtherHomeSuc decides the ongoing list.
        mMainPagePresenter?.mainPage()
        mTaskHomePresenter?.taskHome()
        mTaskHomePresenter?.homeOtherData()
        // Pop-ups queue behind any dialog already on screen
        if (!hasDialog) mTaskPopupPresenter?.taskPopup()
    }

    override fun mainPageSuc(data: MainPageBean) {
        tv_wallet_money.text = data.userWalletMoney
        tv_today_income.text = "今日收益：${data.todayIncome}元"
        // Stores global values for other screens. earnList gets a new list from toMutableList, not
        // the response's own list.
        Constants.earnList = data.menus.toMutableList()
        Constants.hallType = data.hallType
        Constants.isFinishedFirstSignIn = data.isFinishedFirstSignIn
        // Posted on every main-page response, so the rank pages update on each refresh.
        LiveEventBus.get(MainPageBean.RankList::class.java).post(data.rankList)
        // An empty list only hides the banner. The earlier items stay in mBannerDatas until a
        // non-empty response replaces them.
        if (data.bannerList.isEmpty()) {
            banner.gone()
        } else {
            mBannerDatas.clear()
            mBannerDatas.addAll(data.bannerList)
            mBannerAdapter.notifyDataSetChanged()
            banner.visible()
        }
        mRedBagDatas.clear()
        mRedBagDatas.addAll(data.redPacketList.list)
        mRedBagAdapter.notifyDataSetChanged()
        // Inside run, wechat, title and subtitle are members of data.wechat. The section is hidden
        // when the inner wechat list is empty, but its texts and list are still refilled.
        data.wechat.run {
            if (wechat.isEmpty()) ll_home_pack.gone() else ll_home_pack.visible()
            tv_pack_title.text = title
            tv_pack_subtitle.text = subtitle
            mHomePackDatas.clear()
            mHomePackDatas.addAll(wechat)
            mHomePackAdapter.notifyDataSetChanged()
        }
        data.carveUpActivityData.run {
            // One step per task of the carve-up; the finished ones (baseTask) are marked
            if (taskLimit <= 0) ll_luck.gone() else ll_luck.visible()
            tv_luck_money.text = carveUpMoney
            // Example: baseTask "2" with taskLimit 5 gives steps [done, done, open, open, open]. A
            // non-numeric baseTask counts as 0. A taskLimit of 0 or less hides the block, and the
            // loop adds nothing.
            val done = baseTask.toIntOrNull() ?: 0
            mLuckProgresDatas.clear()
            for (i in 0 until taskLimit) mLuckProgresDatas.add(LuckProgresBean(i < done))
            mLuckProgressAdapter.notifyDataSetChanged()
        }
    }

    override fun taskHomeSuc(data: TaskHomeBean) {
        mMenuDatas.clear()
        mMenuDatas.addAll(data.menu)
        mMenuAdapter.notifyDataSetChanged()
        mOngoingDatas.clear()
        mOngoingDatas.addAll(data.ongoing)
        mOngoingAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the ongoing list only when the response has items, so an empty answer keeps what
     * taskHomeSuc set.
     */
    override fun taskOtherHomeSuc(data: TaskHomeBean) {
        if (data.ongoing.isNotEmpty()) {
            mOngoingDatas.clear()
            mOngoingDatas.addAll(data.ongoing)
            mOngoingAdapter.notifyDataSetChanged()
        }
    }

    /**
     * popType "1" sign reminder (once a day), "2" sign extension with calendar reminder, "3" reward,
     * "4" VIP level, "5" task refused, "6" picture; every close is reported through closePopup.
     */
    override fun taskPopupSuc(data: TaskPopupBean) {
        // Returns without touching hasDialog, so the next requestData asks for the pop-up again.
        if (hasDialog || activity == null) return
        // Only isForce "1" makes the pop-up forced. Such a pop-up is not cancelable and loses its
        // close icon. Any other value, including empty, leaves it closable.
        val canClose = data.isForce != "1"
        val extendData = data.extendData
        // Formatted as yyyy-MM-dd and compared as a plain string with the stored mSignDialogTip.
        val todayTime = TimeUtil.parseTimeStr(System.currentTimeMillis(), "yyyy-MM-dd")
        if (data.popType == "1" && mSignDialogTip == todayTime) return
        // An unknown popType returns before any dialog exists, so hasDialog stays false.
        val layoutId = when (data.popType) {
            "1" -> if (extendData.isFinishedFirstSignIn != "1") R.layout.dialog_sign_rookie else R.layout.dialog_sign_new2
            "2" -> R.layout.dialog_sign_start_extend
            "3" -> R.layout.dialog_new_sign_suc
            "4" -> R.layout.dialog_vip_upgrade
            "5" -> R.layout.dialog_game_reward_fail
            "6" -> R.layout.dialog_task_popup_pic
            else -> return
        }
        // A null dialog aborts the same way. Touches outside never close the pop-up; only
        // cancelability differs by isForce.
        val dialog = SimpleDialogUtil.create(mContext, layoutRes = layoutId, canceledOnTouchOutside = false) ?: return
        dialog.setCancelable(canClose)
        // Runs on every dismissal of this dialog, whichever control or key caused it. So the flag
        // is cleared and the close is reported once per pop-up.
        dialog.setOnDismissListener {
            hasDialog = false
            mClosePopupPresenter?.closePopup(data.popType)
        }
        // Layouts differ by type, so any of these views can be absent. The ?. calls then skip
        // them.
        val tvTitle = dialog.getView<TextView>(R.id.tv_title)
        val tvConfirm = dialog.getView<TextView>(R.id.tv_confirm)
        val ivClose = dialog.getView<ImageView>(R.id.iv_close)
        if (!canClose) ivClose?.gone()
        // Title and button text are set for every type. Type "2" overwrites the title with label
        // below.
        tvTitle?.text = extendData.title
        tvConfirm?.text = extendData.btnText
        when (data.popType) {
            "1" -> {
                dialog.getView<TextView>(R.id.tv_money_tag)?.text = extendData.label
                dialog.getView<TextView>(R.id.tv_reward)?.text = extendData.rewardMoney
                dialog.getView<TextView>(R.id.tv_inner_remark)?.text = extendData.markWords
                // Both listeners receive todayTime, the same value the once-a-day check above
                // compares against.
                tvConfirm?.setOnSingleClickListener(TaskPopupJumpAfterCloseListener(dialog, this, data, canClose, todayTime))
                ivClose?.setOnClickListener(TaskPopupSetTipListener(dialog, this, data, canClose, todayTime))
            }
            "2" -> {
                tvTitle?.text = extendData.label
                dialog.getView<TextView>(R.id.tv_reward)?.text = extendData.rewardMoney
                dialog.getView<TextView>(R.id.tv_inner_remark)?.apply {
                    // OR-ing in the strike-through flag keeps the paint's other flags. For
                    // example, baseRewardMoney "5" shows a struck-out "原5元".
                    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = "原${extendData.baseRewardMoney}元"
                }
                dialog.getView<TextView>(R.id.tv_remark)?.text = extendData.markWords
                tvConfirm?.setOnSingleClickListener(TaskPopupCalendarListener(dialog, this, extendData, canClose, data))
                ivClose?.setOnSingleClickListener(DismissPopupClickListener1(dialog))
            }
            "3" -> {
                dialog.getView<TextView>(R.id.tv_content)?.text = extendData.subtitle
                // One AnimatorSet drives the button's animation and is passed to both listeners
                // together with tvConfirm.
                val animatorSet = AnimatorSet()
                AnimatorUtil.startBreathAnimal(tvConfirm, animatorSet, 1.05f)
                tvConfirm?.setOnSingleClickListener(TaskPopupConfirmListener(dialog, tvConfirm, animatorSet, this, extendData, canClose, data))
                ivClose?.setOnSingleClickListener(TaskPopupConfirmClickListener(dialog, tvConfirm, animatorSet))
            }
            "4" -> {
                dialog.getView<TextView>(R.id.title)?.text = extendData.title
                dialog.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_subtitle1)?.text = extendData.subtitle
                // gifts and profits are copied into new mutable lists for the level adapters.
                dialog.getView<RecyclerView>(R.id.rv_current_reward)?.adapter =
                    DialogLevelRewardAdapter(mContext, extendData.gifts.toMutableList())
                dialog.getView<RecyclerView>(R.id.rv_level)?.adapter =
                    DialogLevelProfitAdapter(mContext, extendData.profits.toMutableList())
                dialog.getView<TextView>(R.id.bt_operate)?.apply {
                    text = extendData.btnText
                    // Inside apply, this is the TextView, so the fragment must be named with
                    // this@NewTabHomeFragment. The next call sits outside apply and uses plain
                    // this.
                    setOnSingleClickListener(TaskPopupJumpClickListener2(dialog, this@NewTabHomeFragment, canClose, extendData, data))
                }
                dialog.getView<TextView>(R.id.tv_level_profit)?.setOnSingleClickListener(TaskPopupJumpClickListener2(dialog, this, canClose, extendData, data))
            }
            "5" -> {
                dialog.getView<TextView>(R.id.tv_content)?.text = extendData.refuseReason
                dialog.getView<TextView>(R.id.bt_operate)?.apply {
                    text = extendData.btnText
                    setOnSingleClickListener(TaskPopupJumpThenCloseListener(dialog, this@NewTabHomeFragment, extendData, data))
                }
                ivClose?.setOnSingleClickListener(DismissPopupClickListener2(dialog))
            }
            "6" -> {
                val ivPic = dialog.getView<ImageView>(R.id.iv_pic)
                // The picture comes from data.icon on the pop-up bean itself, not from extendData.
                GlideUtil.load(mContext, data.icon, ivPic)
                ivPic?.setOnSingleClickListener(TaskPopupPackageJumpClickListener(dialog, this, data, canClose))
                ivClose?.setOnSingleClickListener(DismissPopupClickListener3(dialog))
            }
        }
        dialog.show()
        // Set only after show. From here until dismissal, requestData skips taskPopup, and any
        // later taskPopupSuc returns at once.
        hasDialog = true
    }

    /**
     * The close report's result needs no handling here.
     */
    override fun closePopupSuc() {
    }

    /**
     * Asks for the calendar permissions; CalendarTipConsumer adds the reminders or, for the sign
     * flow, goes on without them. With a reminder already added, the sign flow goes on at once.
     */
    fun addCalendarTip(forSign: Boolean = false, data: TaskPopupBean) {
        // Built first so that the shortcut and the permission result both go through the same
        // consumer.
        val consumer = CalendarTipConsumer(this, forSign, data.extendData, data)
        if (mCalendarTip && forSign) {
            // RxPermissions emits true only when every requested permission is granted. Passing
            // false here sends the sign flow down the consumer's no-permission path without asking
            // again.
            consumer.accept(false)
            return
        }
        mRxPermission.request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
            .subscribe(consumer)
    }

    /**
     * Shown after the tomorrow-sign request succeeds. Unlike the home pop-ups, it does not read or
     * set hasDialog.
     */
    override fun startTomorrowSignSuc(data: StartTomorrowBean) {
        val dialog = SimpleDialogUtil.create(mContext, layoutRes = R.layout.dialog_rookie_sign_extend_suc) ?: return
        dialog.getView<TextView>(R.id.tv_title)?.text = data.title
        dialog.getView<TextView>(R.id.tv_reward)?.text = data.rewardMoney
        dialog.getView<TextView>(R.id.tv_count)?.text = data.canUseCardNum
        // The ticket adapter is given canUseCardList as received, without a copy.
        dialog.getView<RecyclerView>(R.id.rv_list)?.adapter = RookieTicketAdapter(mContext, data.canUseCardList)
        dialog.getView<TextView>(R.id.bt_operate)?.apply {
            text = data.btnText
            setOnSingleClickListener(TomorrowSucDialogConfirmListener(dialog, data))
        }
        dialog.getView<ImageView>(R.id.iv_close)?.setOnSingleClickListener(TomorrowSucDialogCloseListener(dialog))
        dialog.show()
    }
}
