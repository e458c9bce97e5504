/*
 * Fills dialog rows for level profit entries with an image loaded from item.icon and the entry's
 * title and subtitle.
 */
package com.app.miaoaiwan.cpa.adapter

import android.app.Activity
import android.content.Context
import android.widget.TextView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.RewardLevelProfit

/**
 * 升级成功-等级收益
 */
class DialogLevelProfitAdapter(context: Context, mDatas: MutableList<RewardLevelProfit>) :
    CommonRecyclerAdapter<RewardLevelProfit>(context, mDatas, R.layout.item_dialog_level_profit) {
    override fun convert(holder: ViewHolder, item: RewardLevelProfit) {
        // When the context is an Activity that is finishing or destroyed, binding stops before
        // GlideUtil.load is reached, so the row's image and texts keep whatever they held. A
        // context that is not an Activity always binds.
        if(mContext is Activity){
            val activity = mContext as Activity
            if (activity.isFinishing || activity.isDestroyed){
                return
            }
        }

        GlideUtil.load(mContext, item.icon, holder.itemView.findViewById(R.id.iv_pic))

        val tvName1 = holder.itemView.findViewById<TextView>(R.id.tv_name1)
        tvName1.text = item.title

        val tvName2 = holder.itemView.findViewById<TextView>(R.id.tv_name2)
        tvName2.text = item.subtitle
    }
}
