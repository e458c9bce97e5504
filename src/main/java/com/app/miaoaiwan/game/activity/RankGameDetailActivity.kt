/*
 * Shows a ranking challenge screen for one game. Each onStart asks GameHallDetailPresenter for the
 * game's detail, and gameHallDetailSuc fills in the blurred background, the top-three podium, the
 * reward rule list, the cached today and yesterday rank lists and the user's own rank row. The
 * radio group copies one cached list into the list the score adapter holds, and isTody remembers
 * the choice so reloads stay on that tab. The rule dialog appears until it is acknowledged for the
 * current date. Acknowledging it stores the date and reloads, and only then can a pending reward
 * result dialog appear. Claiming a reward goes through ReceiveGoldPresenter, whose success reloads
 * again.
 */
package com.app.miaoaiwan.game.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.ResourceUtil
import cn.obsarix.common_config.util.TimeUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.SmallGameActivity
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.DialogClickListener
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.game.adapter.RankGameRewardAdapter
import com.app.miaoaiwan.game.adapter.RankGameScoreAdapter
import com.app.miaoaiwan.game.bean.GameHallDetailBean
import com.app.miaoaiwan.game.mvp.contract.GameHallDetailContract
import com.app.miaoaiwan.game.mvp.contract.ReceiveGoldContract
import com.app.miaoaiwan.game.mvp.presenter.GameHallDetailPresenter
import com.app.miaoaiwan.game.mvp.presenter.ReceiveGoldPresenter
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.transform.BlurTransformation
import com.bumptech.glide.load.MultiTransformation
import kotlinx.android.synthetic.main.activity_rank_game_detail.*

class RankGameDetailActivity : BaseMvpNoTitleActivity(), OnSingleClickListener, GameHallDetailContract.IGameHallDetailView, ReceiveGoldContract.IReceiveGoldView {

    companion object {
        private const val EXTRA_GAME_NAME = "extra_game_name"
        private const val EXTRA_GAME_ID = "extra_game_id"
        private const val EXTRA_ACTIVITY_TYPE = "extra_activity_type"
        /**
         * gameId and activityType must be numeric strings, because requestData and the reward
         * claim convert them with toInt.
         */
        fun start(context: Context, gameName: String, gameId: String, activityType: String) {
            Intent(context, RankGameDetailActivity::class.java).apply {
                putExtra(EXTRA_GAME_NAME, gameName)
                putExtra(EXTRA_GAME_ID, gameId)
                putExtra(EXTRA_ACTIVITY_TYPE, activityType)
                context.startActivity(this)
            }
        }
    }

    @InjectPresenter
    private lateinit var mGameHallDetailPresenter: GameHallDetailPresenter

    @InjectPresenter
    private lateinit var mReceiveGoldPresenter: ReceiveGoldPresenter

    private val mGameName: String? by lazy { intent.getStringExtra(EXTRA_GAME_NAME) }
    // A missing id or type becomes an empty string rather than null, so the fields stay non-null.
    private val mGameId: String by lazy { intent.getStringExtra(EXTRA_GAME_ID) ?: "" }
    private val mActivityType: String by lazy { intent.getStringExtra(EXTRA_ACTIVITY_TYPE) ?: "" }

    override fun initContent() {
        tv_game_name.text = mGameName
        initRecycleViews()
        initListener()
    }

    // Requesting in onStart instead of initContent refreshes ranks and pending rewards each time
    // the screen becomes visible again, for example after the game activity closes.
    override fun onStart() {
        super.onStart()
        requestData()
    }

    override fun requestData() {
        mGameHallDetailPresenter.gameHallDetail(mGameId.toInt(), mActivityType.toInt())
    }

    override fun onSingleClick(v: View?) {
        when (v) {
            tv_start_game -> {
                // mGameLink is empty until the first successful detail load sets it from openUrl.
                SmallGameActivity.start(mContext, mGameLink, mActivityType, mGameId)
            }
        }
    }

    private var mGameLink: String = ""
    // date (yyyy-MM-dd) on which the rule dialog was last acknowledged
    private var showRankDialog: String by ConfigPref(Constants.SHOW_RANK_DIALOG, "")
    private var resultDialog: AlertDialog? = null
    private var ruleDialog: AlertDialog? = null
    private fun initListener() {
        tv_start_game.setOnSingleClickListener(this)
        titleView.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() {
                back()
            }

            // This button has no click listener, so reopening the rules from the title bar neither
            // records the date nor reloads.
            override fun rightClick() {
                showRankDialogInfo(ElementBean("知道了"))
            }
        })
        // Each radio button maps to one cached list. No request is made, so switching tabs shows
        // whatever the last load stored.
        rg_list.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_today -> {
                    changeRankList(true)
                }
                R.id.rb_yesterday -> {
                    changeRankList(false)
                }
            }
        }
    }

    // Returns the dialog so the caller can keep it and later check isShowing. The content is
    // mRuleDatas rendered as HTML, which is empty until gameHallDetailSuc has run once.
    private fun showRankDialogInfo(clickButton: ElementBean): AlertDialog? {
        val dialog = SimpleDialogUtil.create(mContext, ElementBean("冲榜规则", 18f, ResourceUtil.getColor(R.color.textRed2)), null,
                clickButton, null, R.layout.dialog_rank_detail_rule,
                styleAnimation = R.style.dialog_right_to_out, windowWidth = -1, windowHeight = -1)
        (dialog?.getView(com.app.miaoaiwanplus.R.id.tv_content) as TextView?)?.text = mRuleDatas.toHtml()
        dialog?.show()
        return dialog
    }

    // The adapter was built with mRankGameScoreDatas itself, so the list is changed in place and
    // notifyDataSetChanged makes the new rows appear. A null cached list leaves the list empty.
    private fun changeRankList(isToady: Boolean) {
        mRankGameScoreDatas.clear()
        if (isToady) {
            isTody = true
            mTodayRankDatas?.let { mRankGameScoreDatas.addAll(it) }
        } else {
            isTody = false
            mYesterdayRankDatas?.let { mRankGameScoreDatas.addAll(it) }
        }
        changeMyData()
        mRankGameScoreAdapter.notifyDataSetChanged()
    }

    private fun initRecycleViews() {
        rv_reward.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rv_reward.adapter = mRankGameRewardAdapter
        rv_score.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rv_score.adapter = mRankGameScoreAdapter
    }

    // Both adapters keep these list instances, so the lists must be cleared and refilled, never
    // reassigned.
    private val mRankGameRewardDatas = mutableListOf<GameHallDetailBean.Rule>()
    private val mRankGameRewardAdapter: RankGameRewardAdapter by lazy { RankGameRewardAdapter(mContext, mRankGameRewardDatas) }

    private val mRankGameScoreDatas = mutableListOf<GameHallDetailBean.RankBean>()
    private val mRankGameScoreAdapter: RankGameScoreAdapter by lazy { RankGameScoreAdapter(mContext, mRankGameScoreDatas) }

    override fun gameHallDetailSuc(data: GameHallDetailBean?) {
        // A null response returns early and leaves whatever the previous load displayed.
        data ?: return
        val multi = MultiTransformation(BlurTransformation(25, 3))
        GlideUtil.load(mContext, data.backgroundPic, iv_game_bg, transformation = multi)
        GlideUtil.loadCircle(mContext, data.icon, iv_game_icon)
        // thirds, remark, rules and the four rank and score values are all asserted with !!, so a
        // response missing any of them throws here instead of showing partial data.
        val third = data.thirds!!
        // Each podium slot shows the avatar and nickname only when its entry has a userId. An
        // entry without one gets the default picture but still shows its reward. When there is no
        // entry at all, only the default picture is set. For example, with two entries slot 3
        // falls back to the default picture, and its name and reward texts keep any earlier value.
        if (third.isNotEmpty()) {
            if (!TextUtils.isEmpty(third[0].user?.userId)) {
                GlideUtil.loadCircle(mContext, third[0].user?.headimgUrl, iv_rank_avator1)
                tv_rank_name1.text = third[0].user?.nickname
            } else {
                GlideUtil.loadCircle(mContext, R.drawable.ic_default_pic, iv_rank_avator1)
            }
            tv_rank_reward1.text = "+" + third[0].rewardMoney + "元"
        } else {
            GlideUtil.loadCircle(mContext, R.drawable.ic_default_pic, iv_rank_avator1)
        }
        if (third.size > 1) {
            if (!TextUtils.isEmpty(third[1].user?.userId)) {
                GlideUtil.loadCircle(mContext, third[1].user?.headimgUrl, iv_rank_avator2)
                tv_rank_name2.text = third[1].user?.nickname
            } else {
                GlideUtil.loadCircle(mContext, R.drawable.ic_default_pic, iv_rank_avator2)
            }
            tv_rank_reward2.text = "+" + third[1].rewardMoney + "元"
        } else {
            GlideUtil.loadCircle(mContext, R.drawable.ic_default_pic, iv_rank_avator2)
        }
        if (third.size > 2) {
            if (!TextUtils.isEmpty(third[2].user?.userId)) {
                GlideUtil.loadCircle(mContext, third[2].user?.headimgUrl, iv_rank_avator3)
                tv_rank_name3.text = third[2].user?.nickname
            } else {
                GlideUtil.loadCircle(mContext, R.drawable.ic_default_pic, iv_rank_avator3)
            }
            tv_rank_reward3.text = "+" + third[2].rewardMoney + "元"
        } else {
            GlideUtil.loadCircle(mContext, R.drawable.ic_default_pic, iv_rank_avator3)
        }
        mGameLink = data.openUrl.toString()
        mRuleDatas = data.remark!!
        // The date string in this format is compared with the stored acknowledgement date, so the
        // rule dialog comes back once the date changes.
        val currentDate = TimeUtil.parseTimeStr(System.currentTimeMillis(), "yyyy-MM-dd")
        // The isShowing check stops a reload, such as another onStart, from opening a second rule
        // dialog over one that is still open.
        if (!TextUtils.equals(showRankDialog, currentDate) && ruleDialog?.isShowing != true) {
            ruleDialog = showRankDialogInfo(ElementBean("知道了", clickListener = object : DialogClickListener {
                override fun operate(dialog: AlertDialog) {
                    showRankDialog = currentDate
                    // The reload after acknowledging lets a pending reward dialog appear during
                    // the same visit, since showRankDialog now equals currentDate.
                    requestData()
                }
            }))
        }

        val rules = data.rules
        mRankGameRewardDatas.clear()
        mRankGameRewardDatas.addAll(rules!!)
        mRankGameRewardAdapter.notifyDataSetChanged()

        // Both lists are cached so that changeRankList can switch tabs without another request.
        mTodayRankDatas = data.today
        mYesterdayRankDatas = data.yesterday

        GlideUtil.loadCircle(mContext, data.headimgUrl, iv_my_avator)
        tv_my_name.text = data.nickname
        // These values feed changeMyData. A value of 0 for a rank or score hides the user's row
        // for that day.
        currentRank = data.currentRank!!
        currentScore = data.currentScore!!
        yesRank = data.yesRank!!
        yesScore = data.yesScore!!
        // changeRankList already calls changeMyData, so the call on the next line repeats it with
        // the same flag. This keeps the list on the currently selected tab on every reload.
        changeRankList(isTody)
        changeMyData()
        val waitRewards = data.waitRewards
        if (waitRewards != null) {
            // Every onStart reloads the data, so this guard keeps result dialogs from stacking.
            // Both types clear resultDialog when their button is pressed, so a later reload can
            // show a result dialog again.
            if (resultDialog == null) {
                // Result dialogs wait until the rules have been acknowledged for the current date.
                // A reward that arrives before then is shown on a later reload.
                if (TextUtils.equals(showRankDialog, currentDate)) {
                    // Only types "1" and "2" show a dialog. Any other type shows nothing.
                    when (waitRewards.type) {
                        "1" -> {
                            val title = ElementBean("${waitRewards.startDate}冲榜成功！")
                            val message = ElementBean("榜单排名${waitRewards.rank}，获得奖励${waitRewards.bonusMoney}元")
                            val clickButton = ElementBean(clickListener = object : DialogClickListener {
                                override fun operate(dialog: AlertDialog) {
                                    resultDialog = null
                                    // The ids are converted with toInt and passed to the claim
                                    // request. Its success comes back through receiveGoldSuc,
                                    // which reloads the screen.
                                    mReceiveGoldPresenter.receiveGold(data.gameId!!.toInt(), mActivityType.toInt(), waitRewards.ruleId!!.toInt(), waitRewards.waitRewardId!!.toInt())
                                }
                            })
                            resultDialog = SimpleDialogUtil.show(mContext, title, message, clickButton, null, R.layout.dialog_rank_result_suc, null, false)
                        }
                        "2" -> {
                            val title = ElementBean("${waitRewards.startDate}榜单无效")
                            val message = ElementBean("${waitRewards.startDate}冲榜挑战参与人数不足50人")
                            val clickButton = ElementBean(clickListener = object : DialogClickListener {
                                override fun operate(dialog: AlertDialog) {
                                    resultDialog = null
                                }
                            })
                            resultDialog = SimpleDialogUtil.show(mContext, title, message, clickButton, null, R.layout.dialog_rank_result_fail, null, false)
                        }
                    }
                }
            }
        }
    }

    // The tab flag and the user's rank values for today and yesterday are stored here so that
    // changeMyData can redraw the row for either tab without the response.
    private var isTody: Boolean = true
    private var currentRank: Int = 0
    private var currentScore: Int = 0
    private var yesRank: Int = 0
    private var yesScore: Int = 0
    // Ranks up to 50 appear as a number in 14f text, and larger ranks appear as "未上榜" in 9f text.
    // For example, rank 51 with score 120 keeps the row visible, shows "未上榜" and "120分". Rank 3
    // with score 0 hides the row.
    private fun changeMyData() {
        if (isTody) {
            ll_rank.visibility = if (currentRank == 0 || currentScore == 0) View.GONE else View.VISIBLE
            if (currentRank <= 50) {
                tv_my_rank.text = "$currentRank"
                tv_my_rank.textSize = 14f
            } else {
                tv_my_rank.text = "未上榜"
                tv_my_rank.textSize = 9f
            }
            tv_my_score.text = "${currentScore}分"
        } else {
            ll_rank.visibility = if (yesRank == 0 || yesScore == 0) View.GONE else View.VISIBLE
            if (yesRank <= 50) {
                tv_my_rank.text = "$yesRank"
                tv_my_rank.textSize = 14f
            } else {
                tv_my_rank.text = "未上榜"
                tv_my_rank.textSize = 9f
            }
            tv_my_score.text = "${yesScore}分"
        }
    }

    private var mTodayRankDatas: List<GameHallDetailBean.RankBean>? = null
    private var mYesterdayRankDatas: List<GameHallDetailBean.RankBean>? = null
    private var mRuleDatas: String = ""

    // A successful claim reloads the detail. The next response then carries the updated pending
    // rewards and ranks.
    override fun receiveGoldSuc() {
        requestData()
    }

    override fun setContentView(): Int {
        return R.layout.activity_rank_game_detail
    }
}
