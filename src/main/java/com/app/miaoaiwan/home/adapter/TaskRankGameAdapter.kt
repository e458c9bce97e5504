/*
 * Binds one task in a rank row's horizontal list, showing its icon with rounded corners, its name
 * and its money with a plus sign; TaskRankAdapter handles clicks through setMItemClickListener.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.MainPageBean

class TaskRankGameAdapter(context: Context, mDatas: List<MainPageBean.RankList.Info.Task>) : CommonRecyclerAdapter<MainPageBean.RankList.Info.Task>(context, mDatas, R.layout.item_task_rank_game) {
    override fun convert(holder: ViewHolder, item: MainPageBean.RankList.Info.Task) {
        val iconView = holder.itemView.findViewById<ImageView>(R.id.iv_game_icon)
        GlideUtil.loadRec(mContext, item.icon, iconView, 5f)
        val nameView = holder.itemView.findViewById<TextView>(R.id.tv_game_name)
        nameView.text = item.name
        val rewardView = holder.itemView.findViewById<TextView>(R.id.tv_game_reward)
        // For example, money 3.5 shows as +3.5.
        rewardView.text = "+${item.money}"
    }
}
