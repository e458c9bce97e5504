/*
 * Fills each reward-rule row with its rank and a sentence giving the reward per person.
 */
package com.app.miaoaiwan.game.adapter

import android.content.Context

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.game.bean.GameHallDetailBean

class RankGameRewardAdapter(context: Context, mDatas: MutableList<GameHallDetailBean.Rule>) :
        CommonRecyclerAdapter<GameHallDetailBean.Rule>(context, mDatas, R.layout.item_rank_game_reward) {
    override fun convert(holder: ViewHolder, item: GameHallDetailBean.Rule) {
        holder.setText(R.id.tv_rank_level, item.rank.toString())
        // A rewardMoney of 5 renders as 每人奖励：5元. The value is put into the text unchanged, with no
        // rounding or formatting.
        holder.setText(R.id.tv_rank_reward, "每人奖励：${item.rewardMoney}元")
    }
}
