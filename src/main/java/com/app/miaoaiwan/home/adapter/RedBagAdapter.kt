/*
 * Binds each red packet detail to an item_red_bag row, showing an optional label, a level title
 * and an icon loaded through GlideUtil.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

import kotlinx.android.synthetic.main.item_red_bag.view.*

class RedBagAdapter(context: Context, mDatas: MutableList<MainPageBean.RedPacketList.RedPacketDetail>) : CommonRecyclerAdapter<MainPageBean.RedPacketList.RedPacketDetail>(context, mDatas, R.layout.item_red_bag) {
    override fun convert(holder: ViewHolder, item: MainPageBean.RedPacketList.RedPacketDetail) {
        // isBlank is true for an empty or whitespace-only label, and either one hides the title.
        // The else branch has to call visible again because a recycled row may have been hidden by
        // an earlier item.
        if (item.label.isBlank()) {
            holder.itemView.tv_title.gone()
        } else {
            holder.itemView.tv_title.visible()
            holder.itemView.tv_title.text = item.label
        }
        holder.itemView.tv_level.text = item.title
        GlideUtil.load(mContext, item.icon, holder.itemView.iv_pic)
    }
}
