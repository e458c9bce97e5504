/*
 * Renders level rewards into item_level_reward rows. The reward string is turned into styled text
 * by toHtml, and the tv_add connector appears between rows.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.view.View
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.RewardLevelReward
import com.app.miaoaiwan.util.toHtml
import kotlinx.android.synthetic.main.item_level_reward.view.*

class LevelRewardAdapter(context: Context, mDatas: List<RewardLevelReward>) : CommonRecyclerAdapter<RewardLevelReward>(context, mDatas, R.layout.item_level_reward) {
    override fun convert(holder: ViewHolder, item: RewardLevelReward) {
        holder.itemView.tv_reward.text=item.reward.toHtml()
        holder.itemView.tv_name.text=item.typeName
        holder.itemView.tv_desc.text=item.remark
        // tv_add is hidden only on the last row. With three rewards, itemCount is 3, so positions
        // 0 and 1 show it and position 2 hides it.
        holder.itemView.tv_add.visibility=if(holder.adapterPosition==itemCount-1) View.GONE else View.VISIBLE
    }

}
