/*
 * Binds score-leaderboard rows. Each user's avatar goes through GlideUtil.loadCircle, and the
 * nickname and score become text. The rank cell shows a medal image for the top three and plain
 * text for everyone else. Rank is compared as a string, so only the exact values "1", "2" and "3"
 * get images.
 */
package com.app.miaoaiwan.game.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.game.bean.GameHallDetailBean

class RankGameScoreAdapter(context: Context, mDatas: MutableList<GameHallDetailBean.RankBean>) :
        CommonRecyclerAdapter<GameHallDetailBean.RankBean>(context, mDatas, R.layout.item_rank_game_score) {
    override fun convert(holder: ViewHolder, item: GameHallDetailBean.RankBean) {
        val llItemRoot = holder.getView<LinearLayout>(com.app.miaoaiwanplus.R.id.ll_item_root)
        val tvScoreRank = holder.getView<TextView>(R.id.tv_score_rank)
        val ivScoreRank = holder.getView<ImageView>(R.id.iv_score_rank)
        // every row uses the same background
        llItemRoot.setBackgroundColor(Color.parseColor("#F7F7F7"))
        GlideUtil.loadCircle(mContext,item.headimgUrl,holder.itemView.findViewById<ImageView>(R.id.iv_user_avator))
        holder.setText(R.id.tv_username,item.nickname.toString())
        // A score of 120 is shown as 120分.
        holder.setText(R.id.tv_user_score,"${item.score}分")
        // Every branch sets the visibility of both the text and the image because views are
        // reused. If a row that showed rank 1 is rebound to rank 7, it must hide the medal and
        // show the text again.
        when (item.rank) {
            "1" -> {
                tvScoreRank.visibility = View.GONE
                ivScoreRank.visibility = View.VISIBLE
                ivScoreRank.setImageResource(R.drawable.ic_rank1)
            }
            "2" -> {
                tvScoreRank.visibility = View.GONE
                ivScoreRank.visibility = View.VISIBLE
                ivScoreRank.setImageResource(R.drawable.ic_rank2)
            }
            "3" -> {
                tvScoreRank.visibility = View.GONE
                ivScoreRank.visibility = View.VISIBLE
                ivScoreRank.setImageResource(R.drawable.ic_rank3)
            } else -> {
                tvScoreRank.visibility = View.VISIBLE
                ivScoreRank.visibility = View.GONE
                // Any other rank, for example "12", appears as is in the text view.
                tvScoreRank.setText(item.rank.toString())
            }
        }
    }
}
