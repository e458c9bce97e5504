/*
 * Binds recommended games into rows that show the task icon with rounded corners, the title and an
 * HTML reward line with the amount in bold. The whole row opens the task.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.RecommendGameBean
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.toHtml

class TaskRecommendGameAdapter(context: Context, mDatas: MutableList<RecommendGameBean>) : CommonRecyclerAdapter<RecommendGameBean>(context, mDatas, R.layout.item_task_recommend_game) {
    override fun convert(holder: ViewHolder, item: RecommendGameBean) {
        GlideUtil.loadRec(mContext, item.taskIcon, holder.itemView.findViewById(R.id.iv_pic), 10f)
        holder.itemView.findViewById<TextView>(R.id.tv_game_name).text = item.taskTitle
        // The amount is wrapped in bold tags and the string is passed through toHtml, so only the
        // number shows in bold.
        holder.itemView.findViewById<TextView>(R.id.tv_game_reward).text = "奖<b>${item.totalMoney}</b>元".toHtml()
        // The click passes only the jump type and task id to jumpToSdk, unlike the history
        // adapter, which also passes a package name.
        holder.itemView.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                ThirdGameUtil.jumpToSdk(mContext, item.jumpType, item.taskId)
            }
        })
    }
}
