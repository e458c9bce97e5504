/*
 * Binds game-hall recommendation entries into item_game_recommend rows with the same steps as the
 * ranking list. The icon goes to GlideUtil.load with iv_pic_bg, the name and total fee become
 * text, and activityType picks the tag image.
 */
package com.app.miaoaiwan.game.adapter

import android.content.Context
import android.widget.ImageView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.game.bean.GameHallBean

class GameRecommendAdapter(context: Context, mDatas: MutableList<GameHallBean.Recommend>) :
        CommonRecyclerAdapter<GameHallBean.Recommend>(context, mDatas, R.layout.item_game_recommend) {
    override fun convert(holder: ViewHolder, item: GameHallBean.Recommend) {
        GlideUtil.load(mContext, item.icon, holder.itemView.findViewById<ImageView>(R.id.iv_pic_bg))
        holder.setText(com.app.miaoaiwanplus.R.id.tv_game_name, item.gameName.toString())
        holder.setText(com.app.miaoaiwanplus.R.id.tv_game_reward, item.totalFee.toString())
        val ivTagType = holder.itemView.findViewById<ImageView>(R.id.iv_tag_type)
        // Only the exact string "1" selects the reward tag, and anything else falls back to the
        // rank tag. Setting the tag in every case clears whatever a recycled row showed before.
        when(item.activityType){
            "1"->{
                ivTagType.setBackgroundResource(R.drawable.ic_tag_reward)
            }else->{
            ivTagType.setBackgroundResource(R.drawable.ic_tag_rank)
        }
        }
    }
}
