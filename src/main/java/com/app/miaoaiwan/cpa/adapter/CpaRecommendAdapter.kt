/*
 * Binds each recommended game into a row of item_cpa_recommend. The icon goes through
 * GlideUtil.loadCircle, and the reward, title and a fixed action label are written into text
 * views. A tap anywhere on the row hands the item's jumpType and taskId to
 * ThirdGameUtil.jumpToSdk.
 */
package com.app.miaoaiwan.cpa.adapter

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

class CpaRecommendAdapter(context: Context, mDatas: MutableList<RecommendGameBean>) :
    CommonRecyclerAdapter<RecommendGameBean>(context, mDatas, R.layout.item_cpa_recommend) {

    override fun convert(holder: ViewHolder, item: RecommendGameBean) {
        val tvTaskType = holder.itemView.findViewById<TextView>(R.id.tv_task_type)
        // ic_launcher1 is passed in both resource slots that follow the image view.
        GlideUtil.loadCircle(mContext, item.taskIcon, holder.itemView.findViewById(R.id.iv_icon), R.mipmap.ic_launcher1, R.mipmap.ic_launcher1)

        val tvTaskReward = holder.itemView.findViewById<TextView>(R.id.tv_task_reward)
        // taskPrice gets a plus sign and the 元 unit, so a price of 3 reads "+3元".
        tvTaskReward.text = "+${item.taskPrice}元"

        val tvTaskTitle = holder.itemView.findViewById<TextView>(R.id.tv_task_title)
        tvTaskTitle.text = item.taskTitle

        val tvTaskOperate = holder.itemView.findViewById<TextView>(R.id.tv_task_operate)
        tvTaskOperate.text = "开始试玩"

        // The listener is set again on every bind, so a recycled row always jumps with the
        // jumpType and taskId of the item it now shows.
        holder.itemView.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                ThirdGameUtil.jumpToSdk(mContext, item.jumpType, item.taskId)
            }
        })
    }
}
