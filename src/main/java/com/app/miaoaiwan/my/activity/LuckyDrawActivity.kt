/*
 * Lucky-draw screen that fetches one carve-up payload from CarveUpPresenter every time the
 * activity starts, then binds it in carveUpSuc. That binding fills the header, the winner marquee,
 * the task, ticket and rule lists, the two video-style task cards, a result dialog and up to two
 * ad requests. Claiming a ticket goes through LotteryReceivePresenter, whose success triggers a
 * full reload. Claiming the stage reward goes through LotteryRewardReceivePresenter, whose success
 * shows a follow-up dialog. The three backing lists, the hasDialog flag and the isAdLoading flag
 * are state shared across these callbacks.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.server.AdType
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.MarqueeView
import com.app.miaoaiwan.my.adapter.LuckyTaskAdapter
import com.app.miaoaiwan.my.adapter.LuckyTicketsAdapter
import com.app.miaoaiwan.my.adapter.RuleAdapter
import com.app.miaoaiwan.my.bean.CarveUpBean
import com.app.miaoaiwan.my.bean.LotteryList
import com.app.miaoaiwan.my.bean.LotteryRewardReceiveBean
import com.app.miaoaiwan.my.mvp.contract.CarveUpContract
import com.app.miaoaiwan.my.mvp.contract.LotteryReceiveContract
import com.app.miaoaiwan.my.mvp.contract.LotteryRewardReceiveContract
import com.app.miaoaiwan.my.mvp.presenter.CarveUpPresenter
import com.app.miaoaiwan.my.mvp.presenter.LotteryReceivePresenter
import com.app.miaoaiwan.my.mvp.presenter.LotteryRewardReceivePresenter
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.visible
import kotlinx.android.synthetic.main.activity_lucky_draw.*

class LuckyDrawActivity : BaseMvpNoTitleActivity(), OnSingleClickListener,
    CarveUpContract.ICarveUpView, LotteryReceiveContract.ILotteryReceiveView,
    LotteryRewardReceiveContract.ILotteryRewardReceiveView {

    companion object {
        /**
         * Launches the screen with a plain explicit intent; no extras are passed, so all content
         * comes from the network request made in onStart.
         */
        fun start(context: Context) {
            val intent = Intent(context, LuckyDrawActivity::class.java)
            context.startActivity(intent)
        }
    }

    // The three presenters are lateinit, so any call to requestData or a click handler before they
    // are assigned throws UninitializedPropertyAccessException.
    @InjectPresenter
    private lateinit var mCarveUpPresenter: CarveUpPresenter

    @InjectPresenter
    private lateinit var mLotteryReceivePresenter: LotteryReceivePresenter

    @InjectPresenter
    private lateinit var mLotteryRewardReceivePresenter: LotteryRewardReceivePresenter

    // Each adapter is built around the same list instance it displays, so carveUpSuc refreshes it
    // by clearing and refilling the list and then calling notifyDataSetChanged, never by replacing
    // the list.
    private val mLuckyTaskDatas by lazy { mutableListOf<CarveUpBean.TaskData.Task>() }
    private val mLuckyTaskAdapter by lazy {
        LuckyTaskAdapter(mContext, mLuckyTaskDatas)
    }
    private val mLuckyTicketsDatas by lazy { mutableListOf<LotteryList>() }
    private val mLuckyTicketsAdapter by lazy {
        LuckyTicketsAdapter(mContext, mLuckyTicketsDatas)
    }
    private val mRuleDatas by lazy { mutableListOf<CarveUpBean.RuleBean>() }
    private val mRuleAdapter by lazy {
        RuleAdapter(mContext, mRuleDatas)
    }

    override fun setContentView() = R.layout.activity_lucky_draw


    override fun initContent() {
        initRecycleViews()
        initListener()
    }

    // Requesting in onStart rather than once in initContent means returning from a task, ad or
    // other screen reloads the counts and ticket list.
    override fun onStart() {
        super.onStart()
        requestData()
    }

    override fun requestData() {
        mCarveUpPresenter.carveUp()
    }

    private fun initRecycleViews() {
        rv_lucky_task.adapter = mLuckyTaskAdapter
        rv_tickets.adapter = mLuckyTicketsAdapter
        rv_rule.adapter = mRuleAdapter
    }

    private fun initListener() {
        iv_back.setOnSingleClickListener(this)
        iv_back2.setOnSingleClickListener(this)
        tv_record_all.setOnSingleClickListener(this)

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the title
        // bar keeps whatever alpha the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

                val height = rl_title.height
                // Fades the title bar in over the first title-height of scrolling, e.g. with a
                // 200px bar and scrollY 50 the alpha is 0.25, and from 200px on it stays fully
                // opaque.
                if (scrollY <= height) {
                    rl_title.alpha = scrollY * 1.0f / height
                } else {
                    rl_title.alpha = 1f
                }
            })
        }
    }

    /**
     * 初始化弹幕View
     */
    private fun initMarqueeView(userWallets: List<CarveUpBean.PrevStageData.Notice>) {

        marqueeView?.setScrollSpeed(5)

        // Clearing first keeps repeated onStart reloads from stacking duplicate marquee items.
        marqueeView?.clear()
        // A single notice is added twice, since 0..1 runs two passes, so the marquee has more than
        // one item to cycle through; an empty list adds nothing before startScroll.
        if (userWallets.size == 1) {
            for (temp in 0..1) {
                for (index in userWallets) {
                    initMarquee1(index)
                }
            }
        } else {
            for (index in userWallets) {
                initMarquee1(index)
            }
        }
        marqueeView?.startScroll()
    }

    // Masks a nickname for display: blank gives "", one character is returned unchanged, "ab"
    // becomes "a*", and "Tom" or any longer name keeps only first and last characters, e.g.
    // "Alice" becomes "A*e".
    private fun replaceStar(original: String): String {
        if (original.isBlank()) {
            return ""
        } else {
            return when (original.length) {
                1 -> {
                    original
                }
                2 -> {
                    val builder = StringBuilder()
                    builder.append(original.substring(0, 1)).append("*")
                    builder.toString()
                }
                else -> {
                    val builder = StringBuilder()
                    builder.append(original.substring(0, 1)).append("*")
                        .append(original.substring(original.length - 1, original.length))
                    builder.toString()
                }
            }
        }
    }

    // Builds one marquee row per notice from item_marquee1, with the masked nickname and reward
    // amount in the text and the avatar loaded as a circle by GlideUtil.
    private fun initMarquee1(data: CarveUpBean.PrevStageData.Notice) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_marquee1, null)
        val icon = view.findViewById<ImageView>(R.id.iv_marquee_icon)
        val tvText = view.findViewById<TextView>(R.id.iv_marquee_text)
        tvText.text = "恭喜${replaceStar(data.nickname)}瓜分获得+${data.rewardMoney}元"
        GlideUtil.loadCircle(mContext, data.headimgUrl, icon)
        marqueeView?.addViewInQueue(view)
    }

    override fun onSingleClick(v: View) {
        when (v) {
            iv_back, iv_back2 -> {
                back()
            }
            tv_record_all -> {
                AllLuckActivity.start(mContext)
            }
        }
    }

    // Binds every section of the payload in one pass, so each reload fully replaces the lists and
    // rebinds all click listeners, which then capture the latest taskData, videoData and
    // aliTaskData.
    override fun carveUpSuc(data: CarveUpBean) {
        val prevStageData = data.prevStageData
        tv_last_stage.text = "${prevStageData.stage}期"
        initMarqueeView(prevStageData.noticeList)
        tv_receive_time.text = prevStageData.title
        tv_reward_money.text = prevStageData.rewardMoney
        last_count.text = prevStageData.lotteryNum

        val taskData = data.taskData
        tv_task_desc.text = "每完成${taskData.baseTaskNum}个任务赠送1张奖券"
        tv_task_count.text = "(${taskData.finishedNum}/${taskData.baseTaskNum})"

        mLuckyTaskDatas.clear()
        mLuckyTaskDatas.addAll(taskData.taskList)
        // Pads the task grid with not-started placeholders when fewer tasks than baseTaskNum
        // arrive; the count is 3 minus finishedNum, e.g. finishedNum 1 adds two placeholders, and
        // at 3 or more the range is empty and nothing is added.
        if (taskData.taskList.size < taskData.baseTaskNum) {
            val count = 3 - taskData.finishedNum
            for (index in 0 until count) {
                mLuckyTaskDatas.add(
                    CarveUpBean.TaskData.Task(
                        appIcon = R.drawable.ic_task_unstart,
                        status = "0"
                    )
                )
            }
        }
        mLuckyTaskAdapter.notifyDataSetChanged()
        tv_earn.text = taskData.buttonText

        tv_earn.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                // Once finished tasks reach baseTaskNum the button claims a ticket, whose success
                // reloads the page. Otherwise it jumps out through ThirdGameUtil with the fixed
                // type "-7" so the user can do more tasks.
                if (taskData.finishedNum >= taskData.baseTaskNum) {
                    mLotteryReceivePresenter.lotteryReceive()
                } else {
                    ThirdGameUtil.jumpToSdk(mContext, "-7")
                }
            }
        })

        val videoData = data.videoData
        // The video card is shown only when the server sends a non-empty title; otherwise the
        // whole container is hidden.
        if (!TextUtils.isEmpty(videoData.title)) {
            fl_container_video.visible()
            tv_task_title1.text = videoData.title
            tv_subtitle1.text = videoData.subtitle
            tv_day_count.text = "日限${videoData.dayMaxViewCount}次"
            // The shown progress is capped at the base count, e.g. viewCount 5 with
            // baseVideoViewCount 3 displays "(3/3)".
            tv_video_count.text = "(${Math.min(videoData.viewCount,videoData.baseVideoViewCount)}/${videoData.baseVideoViewCount})"
            fl_video.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    if (videoData.viewCount >= videoData.baseVideoViewCount) {
                        showToast("已达到观看上限，请明天再来吧~")
                    } else {
                        // The result listener is replaced on each click before requesting a
                        // rewarded video, so only the latest request's recordSuc can open the
                        // success dialog, and only when it carries a non-blank title.
                        mLoadAdView.mResultListener = object : LoadAdView.ResultListener {
                            override fun recordSuc(data: RecordSucBean) {
                                if (!data.title.isBlank()) {
                                    showVideoSucDialog(data)
                                }
                            }
                        }
                        mLoadAdView.getAd(AdType.REWARD_VIDEO, videoData.location, videoData.sourceId)
                    }
                }
            })
        } else {
            fl_container_video.gone()
        }

        val aliTaskData = data.aliTaskData
        if (!TextUtils.isEmpty(aliTaskData.title)) {
            fl_container_video2.visible()
            tv_task_title2.text = aliTaskData.title
            tv_subtitle2.text = aliTaskData.subtitle
            tv_remark2.text = aliTaskData.remark
            tv_day_count2.text = "日限${aliTaskData.dayMaxViewCount}次"
            tv_video_count2.text =
                "(${Math.min(aliTaskData.viewCount,aliTaskData.baseVideoViewCount)}/${aliTaskData.baseVideoViewCount})"
            fl_video2.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // Same limit check as the video card; below the limit the user is sent through
                    // ThirdGameUtil using the server-supplied jump type, location, source id and
                    // link.
                    if (aliTaskData.viewCount >= aliTaskData.baseVideoViewCount) {
                        showToast("已达到观看上限，请明天再来吧~")
                    } else {
                        showToast("打开浏览15秒并关注或入会")
                        ThirdGameUtil.jumpToSdk(
                            mContext,
                            aliTaskData.jumpType,
                            location = aliTaskData.location,
                            sourceId = aliTaskData.sourceId,
                            link = aliTaskData.link
                        )
                    }
                }
            })
        } else {
            fl_container_video2.gone()
        }
        val currentStageData = data.currentStageData
        tv_current_stage.text = currentStageData.lotteryNum
        mLuckyTicketsDatas.clear()
        // At most four tickets are listed here. The "view all" link appears only when the stage
        // has five or more, e.g. exactly four tickets fill the list with no link.
        if (currentStageData.lotteryList.size > 4) {
            mLuckyTicketsDatas.addAll(currentStageData.lotteryList.subList(0, 4))
        } else {
            mLuckyTicketsDatas.addAll(currentStageData.lotteryList)
        }
        mLuckyTicketsAdapter.notifyDataSetChanged()
        if (currentStageData.lotteryList.size < 5) {
            tv_record_all.gone()
        } else {
            tv_record_all.visible()
        }
        if (mLuckyTicketsDatas.isNotEmpty()) {
            rv_tickets.visible()
        } else {
            rv_tickets.gone()
        }
        mRuleDatas.clear()
        mRuleDatas.addAll(data.ruleList)
        mRuleAdapter.notifyDataSetChanged()
        val alert = data.alert
        // A non-blank rewardMoney in the alert means there is a stage result to show;
        // showResultDialog suppresses it while another dialog is flagged open.
        if (!alert.rewardMoney.isBlank()) {
            showResultDialog(alert)
        }
        val advert = data.isAdvert
        // Both ad requests use the fl_banner container and are skipped while isAdLoading is true.
        // The flag becomes true only when an ad is shown and false again on dismiss or failure.
        if ("1" ==advert.isAdvert && !isAdLoading) {
            mLoadAdView.getAdNew(advert.adType, advert.location, "0", stateListener = object :LoadAdView.StateListener{
                override fun adShowed() {
                    isAdLoading =true
                    logcom("adShowed")
                }
                override fun adDismiss() {
                    isAdLoading = false
                    logcom("adDismiss")
                }
                override fun adFail() {
                    isAdLoading = false
                    logcom("adFail")
                }
            }, viewContainer = fl_banner)

        }
        val bannerAdvert = data.bannerAdvert
        if ("1" ==bannerAdvert.isAdvert && !isAdLoading) {
            mLoadAdView.getAdNew(bannerAdvert.adType,bannerAdvert.location,"0", stateListener = object :LoadAdView.StateListener{
                override fun adShowed() {
                    isAdLoading =true
                    logcom("adShowed")
                }
                override fun adDismiss() {
                    isAdLoading = false
                    logcom("adDismiss")
                }
                override fun adFail() {
                    isAdLoading = false
                    logcom("adFail")
                }
            }, viewContainer = fl_banner)

        }
    }

    // Shared guard for showResultDialog and showVideoSucDialog; it is cleared only by a dialog
    // button, so a dialog closed another way leaves later dialogs suppressed.
    private var hasDialog = false
    // The result dialog's button closes it and requests the reward claim, whose success arrives in
    // lotteryRewardReceiveSuc.
    private fun showResultDialog(alert: CarveUpBean.Alert) {
        if (hasDialog) return
        val dialog = SimpleDialogUtil.create(
            mContext,
            layoutRes = R.layout.dialog_lucky_draw_result,
            canceledOnTouchOutside = false
        )
        dialog?.let {
            val tvTitle = it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_title)
            val tvResultReward = it.getView<TextView>(R.id.tv_result_reward)
            val tvJoinCount = it.getView<TextView>(R.id.tv_join_count)
            // The flag is set only after SimpleDialogUtil.create returned a dialog, so a null
            // dialog never blocks later dialogs.
            hasDialog = true
            val btOperate = it.getView<TextView>(R.id.bt_operate)
            tvTitle?.text = alert.title
            tvResultReward?.text = alert.rewardMoney
            tvJoinCount?.text = "共${alert.carveUserCount}人参与"
            btOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    it.dismiss()
                    mLotteryRewardReceivePresenter.lotteryRewardReceive()
                    hasDialog = false
                }
            })
            dialog?.show()
        }
    }

    // Shown after a rewarded video is recorded; the button text and jump type come from the
    // recorded result rather than from this layout.
    fun showVideoSucDialog(data: RecordSucBean) {
        if (hasDialog) return
        val dialog = SimpleDialogUtil.create(
            mContext,
            layoutRes = R.layout.dialog_lucky_draw_video_suc,
            canceledOnTouchOutside = false
        )
        dialog?.let {
            val tvTitle = it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_title)
            val tvResultReward = it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_subtitle)
            val btOperate = it.getView<TextView>(R.id.bt_operate)
            tvTitle?.text = data.title
            tvResultReward?.text = data.subTitle
            btOperate?.text = data.btnText
            btOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    it.dismiss()
                    ThirdGameUtil.jumpToSdk(mContext, data.jumpType)
                    hasDialog = false
                }
            })
            dialog?.show()
        }
    }

    // Reloading after a claim refreshes the ticket counts, task progress and button text from the
    // server.
    override fun lotteryReceiveSuc() {
        showToast("领取成功")
        requestData()
    }

    // This dialog does not check hasDialog before showing, but its button still clears the flag
    // after jumping out with the returned jump type.
    override fun lotteryRewardReceiveSuc(data: LotteryRewardReceiveBean) {
        val dialog = SimpleDialogUtil.create(
            mContext,
            layoutRes = R.layout.dialog_lucky_draw_result_suc,
            canceledOnTouchOutside = false
        )
        dialog?.let {
            val tvTitle = it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_title)
            val tvResultReward = it.getView<TextView>(R.id.tv_result_reward)
            val btOperate = it.getView<TextView>(R.id.bt_operate)
            tvTitle?.text = data.title
            tvResultReward?.text = data.rewardMoney
            btOperate?.text = data.btnText
            btOperate?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    it.dismiss()
                    ThirdGameUtil.jumpToSdk(mContext, data.jumpType)
                    hasDialog = false
                }
            })
            dialog?.show()
        }
    }

    // Created lazily on first use with this activity, so the same instance and its mResultListener
    // serve every ad request on the screen.
    val mLoadAdView by lazy {
        LoadAdView(this)
    }
    private var isAdLoading =false
}
