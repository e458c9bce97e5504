/*
 * Binds each Hot entry of a hall section's hot list into an item_cpl_game row, loading gameIcon
 * through GlideUtil with ic_default_game given as both fallback drawables and showing the game
 * name as plain text.
 */
package com.app.miaoaiwan.third_game.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.CplHallBean.Hot
import com.app.miaoaiwan.util.toHtml

class CplGameAdapter(mContext: Context, mDatas: List<Hot>) :
    CommonRecyclerAdapter<Hot>(mContext, mDatas, R.layout.item_cpl_game) {
    override fun convert(holder: ViewHolder, item: Hot) {
        val image: ImageView = holder.itemView.findViewById(R.id.iv_game_pic)
        GlideUtil.load(mContext, item.gameIcon, image, R.drawable.ic_default_game, R.drawable.ic_default_game)
        val rewardText: TextView = holder.itemView.findViewById(R.id.tv_game_reward)
        val gameName: TextView = holder.itemView.findViewById(R.id.tv_game_name)
        gameName.text = item.gameName
        // totalMoney goes through toHtml instead of being set directly, so any markup inside the
        // value is rendered rather than shown literally.
        rewardText.text = toHtml(item.totalMoney)
    }
}
