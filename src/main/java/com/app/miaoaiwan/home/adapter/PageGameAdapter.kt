/*
 * Binds each WebCplTask to an item_page_game row, with the icon loaded through GlideUtil.loadRec
 * using 8f, plus the label, the game name and a player count.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.WebCplTask
import com.app.miaoaiwan.util.toHtml

import kotlinx.android.synthetic.main.item_page_game.view.*

class PageGameAdapter (context: Context, mDatas: MutableList<WebCplTask>) : CommonRecyclerAdapter<WebCplTask>(context, mDatas,R.layout.item_page_game) {

    override fun convert(holder: ViewHolder, item: WebCplTask) {
        GlideUtil.loadRec(mContext,item.icon,holder.itemView.iv_game_pic,8f)
        holder.itemView.tv_game_label.text =item.gameLabel
        holder.itemView.tv_game_title.text = item.gameName
        // toHtml turns the markup into styled text, so only the number is bold. For example, 120
        // renders as a bold "120" followed by the plain suffix.
        holder.itemView.tv_play_num.text =  "<b>${item.playUserCount}</b>人在玩".toHtml()
    }

}
