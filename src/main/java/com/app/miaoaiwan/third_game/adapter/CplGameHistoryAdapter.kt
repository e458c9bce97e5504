/*
 * Binds each Record of a hall section's history list into an item_cpl_game_history row, loading
 * the icon through GlideUtil and showing the ad name with the earned amount.
 */
package com.app.miaoaiwan.third_game.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.CplHallBean.Record
import com.app.miaoaiwan.util.toHtml

class CplGameHistoryAdapter(mContext: Context, mDatas: List<Record>) :
    CommonRecyclerAdapter<Record>(mContext, mDatas, R.layout.item_cpl_game_history) {
    override fun convert(holder: ViewHolder, item: Record) {
        // Unlike CplGameAdapter, no fallback drawables are passed here, so what shows for a
        // missing icon is left to GlideUtil's defaults.
        GlideUtil.load(
            mContext,
            item.icon,
            holder.itemView.findViewById<ImageView>(R.id.iv_game_pic)
        )
        val gameName: TextView = holder.itemView.findViewById(R.id.tv_game_name)
        val rewardText: TextView = holder.itemView.findViewById(R.id.tv_game_reward)
        gameName.text = item.adName
        // The money value is placed inside font, b and big tags within a fixed text, then run
        // through toHtml.
        rewardText.text = toHtml("已赚<font><b><big>${item.money}</big></b></font>元")
    }
}
