/*
 * Lists score milestones, each with a reward that can be claimed once. A row shows its reached
 * score and reward money, and isReceive chooses the wording and whether the views are enabled.
 * Tapping an unclaimed row sends its position through mOperateListener, which the host must assign
 * for a claim to reach anything. Claimed rows are disabled and ignore taps.
 */
package com.app.miaoaiwan.game.adapter

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.game.bean.GameHallRewardDetailBean

class RewardGameRewardAdapter(context: Context, mDatas: MutableList<GameHallRewardDetailBean.Rule>) :
        CommonRecyclerAdapter<GameHallRewardDetailBean.Rule>(context, mDatas, R.layout.item_reward_game_reward) {

    /**
     * While this is null, tapping a claimable row does nothing.
     */
    var mOperateListener: OperateListener? = null

    interface OperateListener {
        /**
         * 领取奖励
         */
        fun rewardCoin(position: Int)
    }

    override fun convert(holder: ViewHolder, item: GameHallRewardDetailBean.Rule) {
        val rlItemRoot = holder.getView<RelativeLayout>(R.id.rl_item_root)
        val tvRankScore = holder.getView<TextView>(R.id.tv_rank_score)
        val tvScoreReward = holder.getView<TextView>(R.id.tv_score_reward)
        // An isReceive of 1 marks the reward as already claimed. Any other value is treated as
        // still claimable.
        when(item.isReceive){
            1->{
                rlItemRoot.isEnabled = false
                tvRankScore.isEnabled = false
                tvScoreReward.isEnabled = false
                tvScoreReward.text = "已领取：${item.rewardMoney}元"
                tvRankScore.text = "已到达：${item.reachScore}分"
                // A do-nothing listener is set so that a reused row doesn't keep the claiming
                // listener from an earlier binding.
                rlItemRoot.setOnSingleClickListener (object : OnSingleClickListener {
                    override fun onSingleClick(v: View?) {
                    }
                })
            } else -> {
            rlItemRoot.isEnabled = true
            tvRankScore.isEnabled = true
            tvScoreReward.isEnabled = true
            tvScoreReward.text = "点击领取：${item.rewardMoney}元"
            tvRankScore.text = "到达：${item.reachScore}分"
            rlItemRoot.setOnSingleClickListener (object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    // adapterPosition is read when the row is tapped, not when it is bound. It
                    // therefore matches the row's current place after items are inserted or
                    // removed.
                    mOperateListener?.rewardCoin(holder.adapterPosition)
                }
            })
        }
        }
    }
}
