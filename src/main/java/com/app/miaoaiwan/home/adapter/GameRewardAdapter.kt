/*
 * Lists HomeTaskBean.Awards rows with a title and a "+money元" reward, giving only the first row's
 * title a different colour.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.widget.TextView
import cn.obsarix.common_config.util.ResourceUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.HomeTaskBean

class GameRewardAdapter(context: Context, mDatas: MutableList<HomeTaskBean.Awards>) :
    CommonRecyclerAdapter<HomeTaskBean.Awards>(
        context, mDatas, R.layout.item_game_reward
    ) {

    override fun convert(holder: ViewHolder, item: HomeTaskBean.Awards) {
        val tvDesc = holder.itemView.findViewById<TextView>(R.id.tv_desc)
        val tvReward = holder.itemView.findViewById<TextView>(R.id.tv_game_reward)
        // Row 0 gets textRed2 and every other row textHint2. Both branches set the colour, so a
        // recycled holder cannot carry row 0's colour to another row.
        if (holder.adapterPosition == 0) {
            tvDesc.setTextColor(ResourceUtil.getColor(R.color.textRed2))
        } else {
            tvDesc.setTextColor(ResourceUtil.getColor(R.color.textHint2))
        }
        tvDesc.text = item.title
        // For example, money 2.5 gives "+2.5元".
        tvReward.text = "+${item.money}元"
    }

}
