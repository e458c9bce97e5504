/*
 * Shows the user's VIP level screen and lets them claim level-up rewards. Every onStart asks
 * VipHomePresenter for data, and vipHomeSuc fills in several areas: either an upgrade progress
 * header or a top-level header, the level tabs with their profit and gift lists, and a paged
 * banner of records. Tapping a tab or loading data sets currentPosition before updateCommonUi
 * reads the selected tab by that index. The upgrade button either calls VipReceivePresenter or
 * jumps out through ThirdGameUtil. Receive success and failure open dialogs that use fields saved
 * by the last vipHomeSuc.
 */
package com.app.miaoaiwan.my.activity

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.UiUtils
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.cpa.adapter.DialogLevelRewardAdapter
import com.app.miaoaiwan.cpa.bean.RewardLevelReward
import com.app.miaoaiwan.my.adapter.LevelProfitAdapter
import com.app.miaoaiwan.my.adapter.LevelRewardAdapter
import com.app.miaoaiwan.my.adapter.LevelTitleAdapter
import com.app.miaoaiwan.my.adapter.RightBannerAdapter
import com.app.miaoaiwan.my.bean.VipHomeBean
import com.app.miaoaiwan.my.bean.VipReceiveBean
import com.app.miaoaiwan.my.mvp.contract.VipHomeContract
import com.app.miaoaiwan.my.mvp.contract.VipReceiveContract
import com.app.miaoaiwan.my.mvp.presenter.VipHomePresenter
import com.app.miaoaiwan.my.mvp.presenter.VipReceivePresenter
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.VipManagerUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.youth.banner.Banner

/**
 * 我的权益
 */
class MyRightsActivity : BaseMvpNoTitleActivity(), OnSingleClickListener, VipHomeContract.IVipHomeView,
    VipReceiveContract.IVipReceiveView {
    /**
     * Only annotated here and never assigned in this class, so it must be filled in before onStart
     * calls requestData; otherwise reading the lateinit property throws.
     */
    @InjectPresenter
    private lateinit var mVipHomePresenter: VipHomePresenter
    /**
     * Index of the selected tab in mLevelTitleDatas; updateCommonUi reads the list at this index,
     * so it must be set to a valid position before that call.
     */
    private var currentPosition = 0
    /**
     * Tasks still needed for the next level, taken from the last load that had a next level, e.g.
     * needNum 10 and taskNum 7 give 3; the 704 failure dialog shows it.
     */
    private var lastTaskNum = 0
    /**
     * Last home response; stays null until the first success, so showRuleDialog does nothing
     * before then.
     */
    private var mData: VipHomeBean? = null

    @InjectPresenter
    lateinit var mVipReceivePresenter: VipReceivePresenter

    /**
     * 顶部翻页文案
     */
    private val mBannerTextDatas: MutableList<VipHomeBean.Record> by lazy { ArrayList() }

    /**
     * 顶部翻页文案适配器
     */
    private val mRightBannerAdapter: RightBannerAdapter by lazy { RightBannerAdapter(mBannerTextDatas) }

    /**
     * 等级列表
     */
    private val mLevelTitleDatas: MutableList<VipHomeBean.Profit> by lazy { ArrayList() }

    /**
     * 等级列表适配器
     */
    private val mLevelTitleAdapter: LevelTitleAdapter by lazy { LevelTitleAdapter(mContext, mLevelTitleDatas) }

    /**
     * 等级权益项列表
     */
    private val mLevelProfitDatas: MutableList<VipHomeBean.Profit.Content> by lazy { ArrayList() }

    /**
     * 等级权益项适配器
     */
    private val mLevelProfitAdapter: LevelProfitAdapter by lazy { LevelProfitAdapter(mContext, mLevelProfitDatas) }

    /**
     * 等级奖励列表
     */
    private val mLevelRewardDatas: MutableList<RewardLevelReward> by lazy { ArrayList() }

    /**
     * 等级奖励列表适配器
     */
    private val mLevelRewardAdapter: LevelRewardAdapter by lazy { LevelRewardAdapter(mContext, mLevelRewardDatas) }
    /**
     * Next level id, written only when a next level exists; the 704 dialog turns it into a level
     * tag.
     */
    private var nextLevel: String = ""
    /**
     * One set is shared across refreshes so a later load can cancel the breathing animation a
     * previous load started.
     */
    private val animatorSet: AnimatorSet by lazy { AnimatorSet() }

    /**
     * vipHomeSuc runs after every onStart, and this flag limits the automatic popup to the first
     * load in this activity instance.
     */
    private var isFirstIn = true
    /**
     * Copy of signStatus; "1" makes the upgrade button call vipReceive, and any other value jumps
     * with type "2"; before data arrives it defaults to "1".
     */
    private var isFirstSign: String = "1"

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyRightsActivity::class.java))
        }
    }

    override fun setContentView(): Int {
        return R.layout.activity_my_rights
    }

    override fun initContent() {
        // Loading stays visible until vipHomeSuc calls showContent.
        showLoading(false)
        initWidgets()
        initListener()
    }

    /**
     * Refetches whenever the screen comes back to the foreground, such as after a jump out through
     * ThirdGameUtil, so progress and claim state are current.
     */
    override fun onStart() {
        super.onStart()
        requestData()
    }

    override fun requestData() {
        mVipHomePresenter.vipHome()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_back2).setOnSingleClickListener(this)
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the title
        // bar does not fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<NestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(object :
                View.OnScrollChangeListener {
                override fun onScrollChange(
                    v: View?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    // Title alpha follows scroll up to its own height, e.g. height 200 and scrollY
                    // 50 give 0.25; past that height it stays fully opaque.
                    val h = findViewById<RelativeLayout>(R.id.rl_title).height
                    if (scrollY <= h) {
                        findViewById<RelativeLayout>(R.id.rl_title).alpha = scrollY * 1.0f / h
                    } else {
                        findViewById<RelativeLayout>(R.id.rl_title).alpha = 1.0f
                    }
                }
            })
        }
        findViewById<TextView>(R.id.tv_level_upgrade).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_level_upgrade2).setOnSingleClickListener(this)
    }

    private fun initWidgets() {
        findViewById<RecyclerView>(R.id.rv_level_title)?.apply {
            adapter = mLevelTitleAdapter
            mLevelTitleAdapter.setMItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Skips negative positions, which would otherwise index the list out of range.
                    if (position >= 0) {
                        val data = mLevelTitleDatas[position]
                        mLevelTitleDatas.forEach {
                            it.select = false
                        }
                        // Set before updateCommonUi because that method looks up the selected tab
                        // by this index.
                        currentPosition = position
                        updateCommonUi()
                        data.select = true
                        mLevelTitleAdapter.notifyDataSetChanged()
                        mLevelProfitDatas.clear()
                        mLevelProfitDatas.addAll(data.profits)
                        mLevelProfitAdapter.notifyDataSetChanged()
                    }
                }
            })
        }
        findViewById<RecyclerView>(R.id.rv_level_profit)?.apply {
            adapter = mLevelProfitAdapter
        }
        // Paging is automatic only: user swipes are off, and the banner is tied to this activity's
        // lifecycle.
        findViewById<Banner<VipHomeBean.Record, RightBannerAdapter>>(R.id.banner)?.apply {
            addBannerLifecycleObserver(this@MyRightsActivity)
                .setUserInputEnabled(false)
                .setAdapter(mRightBannerAdapter)
                .start()
        }
        findViewById<RecyclerView>(R.id.rv_reward)?.apply {
            adapter = mLevelRewardAdapter
        }
    }

    override fun onSingleClick(v: View) {
        // Each branch compares the clicked view with the view looked up again by id.
        when (v) {
            findViewById<ImageView>(R.id.iv_back2) -> {
                back()
            }
            findViewById<TextView>(R.id.tv_level_upgrade) -> {
                showRuleDialog()
            }
            findViewById<TextView>(R.id.tv_level_upgrade2) -> {
                // Chooses between claiming in place and jumping out, based on the stored sign
                // status.
                if (isFirstSign == "1") {
                    mVipReceivePresenter.vipReceive()
                } else {
                    ThirdGameUtil.jumpToSdk(mContext, "2")
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops animations started on these two views in vipHomeSuc.
        findViewById<TextView>(R.id.tv_level_upgrade2).clearAnimation()
        findViewById<TextView>(R.id.tv_tip).clearAnimation()
    }

    /**
     * 弹层提示
     */
    private fun showRuleDialog() {
        // Needs a loaded response with a non-blank popup title; otherwise no dialog appears.
        val popup = mData?.popup
        if (popup != null && popup.title.isNotBlank()) {
            val e = ElementBean(popup.title)
            val dialog = SimpleDialogUtil.create(
                mContext, e, null, null,
                null, R.layout.dialog_vip_tip
            )
            dialog?.apply {
                // The content text is rendered as HTML and made scrollable so long rule text fits
                // the dialog.
                getView<TextView>(com.app.miaoaiwanplus.R.id.tv_content)?.apply {
                    movementMethod = ScrollingMovementMethod()
                }?.text = popup.content.toHtml()
                show()
            }
        }
    }

    /**
     * Updates the screen from the response in this order: tip, button text, one-time popup, header
     * layout by next level, tab lists, then banner records.
     */
    override fun vipHomeSuc(data: VipHomeBean) {
        showContent()
        mData = data
        this.isFirstSign = data.signStatus
        //VIP等级信息
        val current = data.currentLevel
        //下一等级
        val next = data.nextLevel
        //提示弹层
        val popup = data.popup
        // The tip is shown and animated only when upgradeDes is non-blank; its text is set either
        // way.
        if (data.upgradeDes.isNotBlank()) {
            findViewById<TextView>(R.id.tv_tip).visible()
            AnimatorUtil.translateAnimal(findViewById(R.id.tv_tip))
        } else {
            findViewById<TextView>(R.id.tv_tip).gone()
            findViewById<TextView>(R.id.tv_tip).clearAnimation()
        }
        findViewById<TextView>(R.id.tv_tip).text = data.upgradeDes.toHtml()
        findViewById<TextView>(R.id.tv_level_upgrade2).text = data.buttonName
        // Auto-shows the rule popup only on the first load with a titled popup; later refreshes
        // need the explicit button.
        if (popup != null && popup.title.isNotBlank() && isFirstIn) {
            showRuleDialog()
            isFirstIn = false
        }
        // A needNum of zero or less is treated as having no next level: the bottom upgrade bar is
        // hidden, its 60dp scroll margin is removed, and the single-line header ll_top2 replaces
        // the progress header.
        if (next.needNum <= 0) {
            //无需升级时的布局状态
            findViewById<RelativeLayout>(R.id.rl_upgrade).gone()
            (findViewById<NestedScrollView>(R.id.nestedScrollView).layoutParams as FrameLayout.LayoutParams).bottomMargin =
                UiUtils.dp2px(mContext, 0f)
            // Assigning the params back to the view makes it lay out again, so the changed bottom
            // margin takes effect.
            findViewById<NestedScrollView>(R.id.nestedScrollView).layoutParams = findViewById<NestedScrollView>(
                R.id.nestedScrollView
            ).layoutParams
            findViewById<TextView>(R.id.tv_next_level_desc).invisible()
            findViewById<ProgressBar>(R.id.pb_current).invisible()
            findViewById<TextView>(R.id.tv_current_tag).invisible()
            findViewById<TextView>(R.id.tv_next_tag).invisible()
            //移除升级文案布局
            findViewById<LinearLayout>(R.id.ll_top1).gone()
            findViewById<LinearLayout>(R.id.ll_top2).visible()
            GlideUtil.load(mContext, VipManagerUtil.getVipLevelPic(current.level), findViewById(R.id.iv_level2))
            findViewById<TextView>(R.id.tv_level_name2).text =
                "喵会员${VipManagerUtil.getVipLevelCompleteTag(current.level)}"
        } else {
            //底部升级文案布局
            findViewById<RelativeLayout>(R.id.rl_upgrade).visible()
            (findViewById<NestedScrollView>(R.id.nestedScrollView).layoutParams as FrameLayout.LayoutParams).bottomMargin =
                UiUtils.dp2px(mContext, 60f)
            // Reassigns the params so the 60dp margin applies, leaving room for the now-visible
            // bottom upgrade bar.
            findViewById<NestedScrollView>(R.id.nestedScrollView).layoutParams = findViewById<NestedScrollView>(
                R.id.nestedScrollView
            ).layoutParams
            findViewById<TextView>(R.id.tv_level_name).text = current.levelName
            GlideUtil.load(mContext, VipManagerUtil.getVipLevelPic(current.level), findViewById(R.id.iv_level))
            findViewById<TextView>(R.id.tv_next_level_desc).visible()
            findViewById<ProgressBar>(R.id.pb_current).visible()
            findViewById<TextView>(R.id.tv_current_tag).visible()
            findViewById<TextView>(R.id.tv_next_tag).visible()
            //升级信息布局
            findViewById<LinearLayout>(R.id.ll_top1).visible()
            findViewById<LinearLayout>(R.id.ll_top2).gone()
            // Saved for the 704 failure dialog, e.g. needNum 10 and taskNum 7 leave 3 tasks.
            lastTaskNum = next.needNum - next.taskNum
            nextLevel = next.level
            findViewById<TextView>(R.id.tv_next_level_desc).text = next.upgradeDes.toHtml()
            // The bar's range is the required count and its fill is the completed count, e.g. 7 of
            // 10.
            findViewById<ProgressBar>(R.id.pb_current).max = next.needNum
            findViewById<ProgressBar>(R.id.pb_current).progress = next.taskNum
            findViewById<TextView>(R.id.tv_current_tag).text = VipManagerUtil.getVipLevelTag(current.level)
            findViewById<TextView>(R.id.tv_next_tag).text = VipManagerUtil.getVipLevelTag(next.level)

            // The upgrade button breathes only when every required task is done, e.g. 10 of 10;
            // otherwise the shared set is cancelled so an earlier animation does not keep running.
            if (next.needNum > 0 && next.needNum == next.taskNum) {
                AnimatorUtil.startBreathAnimal(
                    findViewById(R.id.tv_level_upgrade2),
                    animatorSet,
                    1.05f
                )
            } else {
                animatorSet.cancel()
                findViewById<TextView>(R.id.tv_level_upgrade2).clearAnimation()
            }

        }
        //权益列表
        val profits = data.profits
        // With no profits the section is hidden, and the tab and reward lists keep whatever they
        // held before.
        if (profits.isNullOrEmpty()) {
            findViewById<FrameLayout>(R.id.fl_profit).gone()
        } else {
            findViewById<FrameLayout>(R.id.fl_profit).visible()
            mLevelTitleDatas.clear()
            val length = profits.size
            // Maps the parsed current level to a tab index: level 0 gives 0, a level equal to the
            // profit count gives the last index, and anything else is used as is. With 5 profits,
            // level 5 gives 4 and level 2 gives 2.
            currentPosition =
                if (current.level.toInt() == 0) {
                    0
                } else if (current.level.toInt() == length) {
                    length - 1
                } else {
                    current.level.toInt()
                }

            val currentProfit = profits[currentPosition]
            // Only the chosen entry is marked here; other entries keep the select value they had
            // in the response.
            currentProfit.select = true
            mLevelTitleDatas.addAll(profits)
            mLevelTitleAdapter.notifyDataSetChanged()
            mLevelProfitDatas.clear()
            mLevelProfitDatas.addAll(currentProfit.profits)
            mLevelProfitAdapter.notifyDataSetChanged()
            // Runs after mLevelTitleDatas is refilled because it reads the selected entry from
            // that list.
            updateCommonUi()
        }
        //顶部翻页文案
        val userVipRecords = data.userVipRecords
        // Banner records are replaced in full on every load.
        mBannerTextDatas.clear()
        mBannerTextDatas.addAll(userVipRecords)
        mRightBannerAdapter.notifyDataSetChanged()
    }

    /**
     * 更新公用UI
     */
    private fun updateCommonUi() {
        // Reads the tab at currentPosition to set the gift title, the reward list and the section
        // titles.
        val currentProfit = mLevelTitleDatas[currentPosition]
        findViewById<TextView>(R.id.tv_second_title).text =
            "${VipManagerUtil.getVipLevelCompleteTag(currentProfit.vipLevel)}升级礼包"
        // When the tab has no gifts, the reward section is hidden but its list keeps the previous
        // items.
        if (currentProfit.gifts.isNullOrEmpty()) {
            findViewById<FrameLayout>(R.id.fl_reward).gone()
        } else {
            findViewById<FrameLayout>(R.id.fl_reward).visible()
            mLevelRewardDatas.clear()
            mLevelRewardDatas.addAll(currentProfit.gifts)
            mLevelRewardAdapter.notifyDataSetChanged()
        }
        // Status "0" keeps the plain titles and "1" switches to the claimed and unlocked wording;
        // other values leave the titles as they were.
        when (currentProfit.status) {
            "0" -> {
                findViewById<TextView>(R.id.tv_reward_title).text = "升级奖励"
                findViewById<TextView>(R.id.tv_profit_title).text = "等级特权"
            }
            "1" -> {
                findViewById<TextView>(R.id.tv_reward_title).text = "已领取升级奖励"
                findViewById<TextView>(R.id.tv_profit_title).text = "已解锁等级特权"
            }
        }
    }

    /**
     * Shows a result dialog with the gifts just received and a preview of the next level's gifts.
     */
    override fun vipReceiveSuc(data: VipReceiveBean) {
        val dialog = SimpleDialogUtil.create(
            mContext, null, null, null,
            null, R.layout.dialog_vip_upgrade
        )
        dialog?.apply {
            val title = getView<TextView>(R.id.title)
            val tvSubtitle1 = getView<TextView>(com.app.miaoaiwanplus.R.id.tv_subtitle1)//升级礼包文案
            val tvLevelTitle = getView<TextView>(R.id.tv_level_title)//下一等级特权标题
            val tvSubtitle = getView<TextView>(com.app.miaoaiwanplus.R.id.tv_subtitle)//下一等级特权副标题
            val tvButton = getView<TextView>(R.id.bt_operate)
            val rvCurrentReward = getView<RecyclerView>(R.id.rv_current_reward)
            val rvReward = getView<RecyclerView>(com.app.miaoaiwanplus.R.id.rv_reward)
            val rvLevel = getView<RecyclerView>(R.id.rv_level)
            val tvLevelProfit = getView<TextView>(R.id.tv_level_profit)
            val llLevelInfo = getView<ViewGroup>(R.id.ll_level_info)
            title?.text = data.title.toHtml()
            tvSubtitle1?.text = data.subtitle
            data.gifts.let {
                rvCurrentReward?.adapter = LevelRewardAdapter(mContext, it)
            }
            val nextLevel = data.nextLevel
            tvLevelTitle?.text = nextLevel.title.toHtml()
            tvSubtitle?.text = nextLevel.subtitle
            // The next-level block is shown only when that level lists gifts.
            if (nextLevel.gifts.isNullOrEmpty()) {
                llLevelInfo?.gone()
            } else {
                llLevelInfo?.visible()
            }
            rvReward?.adapter = DialogLevelRewardAdapter(mContext, nextLevel.gifts.toMutableList())
            tvButton?.text = data.buttonName.toHtml()
            // Dismisses, refreshes home data, then claims again if the next level's status is "1",
            // otherwise jumps with the jumpType from this response.
            tvButton?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    dismiss()
                    requestData()
                    if (nextLevel.status == "1") {
                        mVipReceivePresenter.vipReceive()
                    } else {
                        ThirdGameUtil.jumpToSdk(mContext, data.jumpType)
                    }
                }
            })
            // Only closes the dialog and reloads the home data so the page shows the new level.
            tvLevelProfit?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    dismiss()
                    requestData()
                }
            })
            show()
        }
    }

    /**
     * Code 704 opens a dialog saying how many tasks remain, using nextLevel and lastTaskNum from
     * the last home load; any other failure just shows the message as a toast.
     */
    override fun vipReceiveFail(code: Int?, message: String?) {
        if (code != null && code == 704) {
            val dialog = SimpleDialogUtil.create(
                mContext, null, null, null,
                null, R.layout.dialog_level_upgrade
            )
            dialog?.apply {
                val tvSubTitle = getView<TextView>(R.id.tv_subTitle)
                val tvConfirm = getView<TextView>(com.app.miaoaiwanplus.R.id.tv_confirm)
                val ivClose = getView<ImageView>(com.app.miaoaiwanplus.R.id.iv_close)
                // For example, with lastTaskNum 3 the text asks for 3 more tasks to reach the next
                // level's tag.
                tvSubTitle?.text = "升级到${VipManagerUtil.getVipLevelCompleteTag(nextLevel)}还需要完成${lastTaskNum}个任务"
                tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View) {
                        dismiss()
                        // Closes the dialog and jumps out through ThirdGameUtil with type "-7".
                        ThirdGameUtil.jumpToSdk(mContext, "-7")
                    }
                })
                ivClose?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View) {
                        dismiss()
                    }
                })
                show()
            }
        } else {
            showToast(message)
        }
    }
}
