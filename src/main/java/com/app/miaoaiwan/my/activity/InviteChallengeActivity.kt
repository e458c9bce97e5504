/*
 * Shows an invite challenge: the screen sets up the reward list, click handlers and a title bar
 * that fades in on scroll, then asks the presenter for challenge data. The presenter answers
 * through activityChallengeSuc, which stores the bean, runs or hides the countdown, fills the
 * marquee and caches the current and previous stages. The two tab buttons only switch which cached
 * stage updateDataUI draws into the shared list and adapter. When the countdown ends, the data is
 * requested again and the screen rebuilds from the new response.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.ResourceUtil
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.widget.CountTimeView2
import com.app.miaoaiwan.my.adapter.RewardListAdapter
import com.app.miaoaiwan.my.bean.ActivityChallengeBean
import com.app.miaoaiwan.my.mvp.contract.ActivityChallengeContract
import com.app.miaoaiwan.my.mvp.presenter.ActivityChallengePresenter
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.ShareUtil

import kotlinx.android.synthetic.main.activity_invite_challenge.*

class InviteChallengeActivity : BaseMvpNoTitleActivity(), OnSingleClickListener,
    ActivityChallengeContract.IActivityChallengeView {


    companion object {
        /**
         * Starts the screen with no extras, because all content is fetched after it opens.
         */
        fun start(context: Context) {
            val starter = Intent(context, InviteChallengeActivity::class.java)
            context.startActivity(starter)
        }
    }

    // Filled by the injection annotation; it must be ready before initContent calls requestData.
    @InjectPresenter
    private lateinit var mActivityChallengePresenter: ActivityChallengePresenter
    private var mData: ActivityChallengeBean? = null

    //奖励列表集合
    private val mRewardListDatas by lazy { ArrayList<ActivityChallengeBean.Stage.ConfigInfo>() }
    // The adapter keeps a reference to mRewardListDatas, so updateDataUI changes that list in
    // place and notifies the adapter instead of replacing it.
    private val mRewardListAdapter: RewardListAdapter by lazy {
        RewardListAdapter(mContext, mRewardListDatas)
    }
    // These placeholder stages are used until activityChallengeSuc replaces them, and they stay in
    // place when a response has no nowStage or lastStage.
    private var mCurrentStage = ActivityChallengeBean.Stage()
    private var mPreStage = ActivityChallengeBean.Stage()

    override fun setContentView() = R.layout.activity_invite_challenge

    // The list gets its adapter before the request goes out, so a response can be drawn into it
    // straight away.
    override fun initContent() {
        initRecycleViews()
        initCountDown()
        initListener()
        requestData()
    }

    override fun requestData() {
        mActivityChallengePresenter.activityChallenge()
    }

    private fun initListener() {
        tv_invite.setOnSingleClickListener(this)
        rb_current.setOnSingleClickListener(this)
        rb_history.setOnSingleClickListener(this)
        iv_back2.setOnSingleClickListener(this)
        iv_back.setOnSingleClickListener(this)

        //根据滚动距离更新标题栏透明度
        if (Build.VERSION.SDK_INT >= 23) {
            nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                val height = rl_title.height
                if (scrollY <= height) {
                    // Alpha grows linearly with scrolling, e.g. a title 100 px high scrolled 40 px
                    // gives 0.4, and anything past the title height stays fully opaque.
                    rl_title.alpha = (1.0f * scrollY / height)
                } else {
                    rl_title.alpha = 1f
                }
            }
        }
    }

    private fun setButtonSelected(button: TextView, isSelect: Boolean) {
        if (isSelect) {
            button.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            button.setBackgroundResource(R.drawable.rec_grdient_red_to_red22)
            button.setTextColor(ResourceUtil.getColor(R.color.colorWhite))
        } else {
            button.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            button.background = null
            button.setTextColor(ResourceUtil.getColor(R.color.textRed2))
        }
    }

    private fun initRecycleViews() {
        rv_reward_list.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rv_reward_list.adapter = mRewardListAdapter
    }

    override fun onSingleClick(v: View) {
        // Compares the clicked view with each synthetic view reference to pick the action.
        when (v) {
            tv_invite -> {
                //邀请
                if (mData?.role == "1") {
                    //分享
                    ShareUtil.showShareBoard(mContext)
                } else {
                    //提示并返回
                    showToast(mData?.tap, true)
                    back()
                }
            }
            rb_current -> {
                //当前挑战赛
                setButtonSelected(rb_current, true)
                setButtonSelected(rb_history, false)
                // Redraws from the cached stage without a new request.
                updateDataUI(mCurrentStage)
            }
            rb_history -> {
                //历史记录
                setButtonSelected(rb_current, false)
                setButtonSelected(rb_history, true)
                updateDataUI(mPreStage)
            }
            iv_back,iv_back2 -> back()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the marquee's queued views when the screen is destroyed.
        marqueeView?.clear()
    }

    private fun initMarqueeView(userWallets: List<ActivityChallengeBean.UserWallet>) {
        //跑马灯
        marqueeView?.clear()
        val view =
            Array(userWallets.size) {
                val marquee =
                    LayoutInflater.from(mContext).inflate(R.layout.item_marquee, null)
                val imageView = marquee.findViewById<ImageView>(R.id.iv_marquee_icon)
                val textView = marquee.findViewById<TextView>(R.id.iv_marquee_text)
                textView.text = userWallets[it].remark.toHtml()
                GlideUtil.loadCircle(mContext, userWallets[it].headimgUrl, imageView)
                marquee
            }
        for (i in view.indices) {
            marqueeView?.addViewInQueue(view[i])
        }
        marqueeView?.startScroll()
    }

    /************************************************获取挑战赛信息结果**************************************************/
    override fun activityChallengeSuc(data: ActivityChallengeBean) {
        mData = data
        tv_subtitle.text = data.subtitle
        // A remaining time of zero or less shows the status text instead of a countdown.
        if (data.leftTime <= 0) {
            tv_count_status.visible()
            ctw.gone()
        } else {
            tv_count_status.gone()
            ctw.visible()
            ctw.resultListener = object : CountTimeView2.ResultListener {
                override fun handlerResult() {
                    // Reloading when the countdown ends runs this method again with fresh data.
                    requestData()
                }
            }
            ctw.setTotalSec(data.leftTime)
            ctw.start()
        }

        // A null or empty records list leaves the marquee showing whatever it already held.
        data.records?.let {
            if (it.isNotEmpty())
                initMarqueeView(it)
        }
        tv_count?.text = data.tag.toHtml()
        data.nowStage?.let { mCurrentStage = it }
        data.lastStage?.let { mPreStage = it }

        //显示当前赛程数据
        updateDataUI(mCurrentStage)

        tv_rule_info.text = data.rule.toHtml()
    }

    private fun updateDataUI(stage: ActivityChallengeBean.Stage) {
        // A blank stageId counts as "no data" and shows the empty view instead of the list.
        if (stage.stageId.isBlank()) {
            //没有数据
            ll_list_data.gone()
            tv_empty_data.visible()
        } else {
            ll_list_data.visible()
            tv_empty_data.gone()
            //赛程奖励
            tv_desc.text = stage.remark
            tv_num.text = stage.userData.userCount
            tv_money.text = stage.userData.totalMoney
            tv_avg_money.text = stage.userData.avgMoney
            //赛程数据
            tv_desc2.text = stage.userData.remark
            // Clearing and refilling the same list the adapter holds keeps both in step before the
            // full refresh.
            mRewardListDatas.clear()
            mRewardListDatas.addAll(stage.configInfo)
            mRewardListAdapter.notifyDataSetChanged()
        }
    }

    private fun initCountDown() {
    }

}
