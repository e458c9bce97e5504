/*
 * Binds game-hall ranking entries into item_game_recommend rows. Each row passes the entry's icon
 * and the iv_pic_bg view to GlideUtil.load and shows the game name and total fee as text. Its tag
 * image is picked from activityType.
 */
package com.app.miaoaiwan.game.adapter

import android.content.Context
import android.widget.ImageView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.game.bean.GameHallBean

class GameRankAdapter(context: Context, mDatas: MutableList<GameHallBean.Rank>) :
        CommonRecyclerAdapter<GameHallBean.Rank>(context, mDatas, R.layout.item_game_recommend) {
    override fun convert(holder: ViewHolder, item: GameHallBean.Rank) {
        GlideUtil.load(mContext, item.icon, holder.itemView.findViewById<ImageView>(R.id.iv_pic_bg))
        holder.setText(com.app.miaoaiwanplus.R.id.tv_game_name, item.gameName.toString())
        holder.setText(com.app.miaoaiwanplus.R.id.tv_game_reward, item.totalFee.toString())
        val ivTagType = holder.itemView.findViewById<ImageView>(R.id.iv_tag_type)
        // Only activityType "1" gets the reward tag, and every other value, null included, gets
        // the rank tag. Both branches set a background, so a recycled row never keeps an earlier
        // row's tag.
        when(item.activityType){
            "1"->{
                ivTagType.setBackgroundResource(R.drawable.ic_tag_reward)
            }else->{
            ivTagType.setBackgroundResource(R.drawable.ic_tag_rank)
        }
        }
    }
}
