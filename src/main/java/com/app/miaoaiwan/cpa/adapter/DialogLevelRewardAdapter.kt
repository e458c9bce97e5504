/*
 * Binds each RewardLevelReward in the list to one row of item_dialog_level_reward, filling three
 * text views per row.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.widget.TextView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.RewardLevelReward
import com.app.miaoaiwan.util.toHtml

class DialogLevelRewardAdapter(context: Context, mDatas: MutableList<RewardLevelReward>) :
    CommonRecyclerAdapter<RewardLevelReward>(context, mDatas, R.layout.item_dialog_level_reward
) {
    override fun convert(holder: ViewHolder, item: RewardLevelReward) {
        // Only the reward text goes through toHtml; the type name and remark are set on their
        // views unchanged.
        holder.itemView.findViewById<TextView>(R.id.tv_reward).text = item.reward.toHtml()
        holder.itemView.findViewById<TextView>(R.id.tv_name1).text = item.typeName
        holder.itemView.findViewById<TextView>(R.id.tv_name2).text = item.remark
    }
}
