/*
 * Shows one reward game's detail screen and lets the user claim gold for reaching score
 * thresholds. The screen is opened through start with name, id and activity-type extras, and it
 * asks the detail presenter for data on every onStart. The success callback fills the header
 * views, keeps the best score, game link and rule text in fields, and replaces the reward list.
 * When a rule is tapped, the code compares its threshold with that best score: if reached it calls
 * receiveGold, whose success reloads the detail, and otherwise it opens the game through
 * startGame, the same path as the start button.
 */
package com.app.miaoaiwan.game.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.ResourceUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.SmallGameActivity
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.DialogClickListener
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.game.adapter.RewardGameRewardAdapter
import com.app.miaoaiwan.game.bean.GameHallRewardDetailBean
import com.app.miaoaiwan.game.mvp.contract.GameHallRewardDetailContract
import com.app.miaoaiwan.game.mvp.contract.ReceiveGoldContract
import com.app.miaoaiwan.game.mvp.presenter.GameHallRewardDetailPresenter
import com.app.miaoaiwan.game.mvp.presenter.ReceiveGoldPresenter
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.transform.BlurTransformation
import com.bumptech.glide.load.MultiTransformation
import kotlinx.android.synthetic.main.activity_reward_game_detail.*

/**
 *    @desc   :  详情页面
 */
class RewardGameDetailActivity: BaseMvpNoTitleActivity(), OnSingleClickListener, GameHallRewardDetailContract.IGameHallRewardDetailView, ReceiveGoldContract.IReceiveGoldView{

    companion object{
        private const val EXTRA_GAME_NAME = "extra_game_name"
        private const val EXTRA_GAME_ID = "extra_game_id"

        private const val EXTRA_ACTIVITY_TYPE = "extra_activity_type"

        /**
         * Id and activity type are later parsed with toInt for every request and claim, so callers
         * must pass numeric strings or those calls throw NumberFormatException.
         */
        fun start(context: Context, gameName: String, gameId: String, activityType: String) {
            val intent = Intent(context, RewardGameDetailActivity::class.java)
            intent.putExtra(EXTRA_GAME_NAME, gameName)
            intent.putExtra(EXTRA_GAME_ID, gameId)
            intent.putExtra(EXTRA_ACTIVITY_TYPE, activityType)
            context.startActivity(intent)
        }
    }

    @InjectPresenter
    private lateinit var mGameHallRewardDetailPresenter: GameHallRewardDetailPresenter

    @InjectPresenter
    private lateinit var mReceiveGoldPresenter: ReceiveGoldPresenter


    override fun setContentView(): Int {
        return R.layout.activity_reward_game_detail
    }

    private val mGameName by lazy { intent.getStringExtra(EXTRA_GAME_NAME) }
    // A missing extra becomes an empty string, which still fails the later toInt calls.
    private val mGameId by lazy { intent.getStringExtra(EXTRA_GAME_ID) ?: "" }
    private val mActivityType by lazy { intent.getStringExtra(EXTRA_ACTIVITY_TYPE) ?: "" }

    override fun onSingleClick(v: View) {
        when (v) {
            tv_start_game -> {
                startGame()
            }
        }
    }

    //开始游戏
    private fun startGame() {
        // mGameLink stays empty until the first detail response arrives, so a tap before then
        // passes an empty link.
        SmallGameActivity.start(mContext, mGameLink, mActivityType, mGameId)
    }

    override fun initContent() {
        titleView.setTitle(mGameName)
        tv_game_name.text = mGameName

        initRecycleViews()
        initListener()
    }

    // Requesting here rather than in initContent refetches whenever the screen returns to the
    // foreground, for example after the game activity closes, so the best score and claimed
    // amounts are refreshed.
    override fun onStart() {
        super.onStart()
        requestData()
    }

    override fun requestData() {
        mGameHallRewardDetailPresenter.gameHallRewardDetail(mGameId.toInt(), mActivityType.toInt())
    }

    private fun initListener() {
        tv_start_game.setOnSingleClickListener(this)
        titleView.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() {
                back()
            }

            override fun rightClick() {
                SimpleDialogUtil.create(
                    mContext,
                    ElementBean("赏金攻略", 18f, ResourceUtil.getColor(R.color.textRed2)),
                    null,
                    ElementBean("知道了", clickListener = object : DialogClickListener {
                        override fun operate(dialog: AlertDialog) {

                        }
                    }),
                    null,
                    layoutRes = R.layout.dialog_rank_detail_rule,
                    styleAnimation = R.style.dialog_right_to_out,
                    windowWidth = -1,
                    windowHeight = -1
                )?.let {
                    val tvContent = it.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_content)
                    // mRuleContent is the remark from the latest detail response, rendered as
                    // HTML; before any response it is empty.
                    tvContent?.text = mRuleContent.toHtml()
                    it.show()
                }
            }
        })
    }

    // The adapter is built on this same list instance, so the data is changed in place and then
    // announced with notifyDataSetChanged.
    private val mRewardGameRewardDatas by lazy { mutableListOf<GameHallRewardDetailBean.Rule>() }
    private val mRewardGameRewardAdapter by lazy { RewardGameRewardAdapter(mContext, mRewardGameRewardDatas) }

    private fun initRecycleViews() {
        rv_reward.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rv_reward.adapter = mRewardGameRewardAdapter

        mRewardGameRewardAdapter.mOperateListener = object: RewardGameRewardAdapter.OperateListener{
            override fun rewardCoin(position: Int) {
                val rule = mRewardGameRewardDatas[position]

                // Example: with a best score of 120, a rule whose reachScore is "100" is claimed,
                // while one with "150" opens the game. reachScore and ruleId must be present and
                // numeric, since both are force-unwrapped and parsed.
                if(mMostScore >= rule.reachScore!!.toInt()){
                    mReceiveGoldPresenter.receiveGold(mGameId.toInt(), mActivityType.toInt(), rule.ruleId!!.toInt(), 0)
                }else{
                    startGame()
                }
            }

        }
    }

    override fun receiveGoldSuc() {
        showToast("恭喜您，领取成功")
        // Reloading after a claim updates the received amount and the rule rows from the server.
        requestData()
    }

    //最高分数
    private var mMostScore = 0
    //游戏链接
    private var mGameLink = ""
    private var mRuleContent = ""

    override fun gameHallRewardDetailSuc(data: GameHallRewardDetailBean?) {
        // A null response leaves whatever the screen already shows untouched.
        data?:return

        val multi = MultiTransformation<Bitmap>(BlurTransformation(25, 3))

        GlideUtil.load(mContext, data.backgroundPic,iv_game_bg, transformation = multi)
        GlideUtil.loadCircle(mContext, data.icon, iv_game_icon)
        tv_reward.text = "总奖励：${data.totalMoney}元/已领取：${data.receiveMoney}元"
        tv_most_score.text = "最高分数：${data.currentScore}分"

        // Kotlin's toString on a null value gives the text "null", so a missing openUrl or remark
        // is stored as that word, not as an empty string.
        mGameLink = data.openUrl.toString()

        mRuleContent = data.remark.toString()
        // The response must carry currentScore and rules; if either is null the force-unwrap
        // throws after the header views have already been updated.
        mMostScore = data.currentScore!!

        // Clearing first makes each reload replace the rows instead of appending duplicates on
        // every onStart.
        mRewardGameRewardDatas.clear()
        mRewardGameRewardDatas.addAll(data.rules!!)
        mRewardGameRewardAdapter.notifyDataSetChanged()
    }

}
