/*
 * Fills one item_new_menu row per menu entry using a single text view, which shows the tag as its
 * text and the icon as its background.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.NewHomeDataBean
import com.app.miaoaiwan.util.loadBackground

import kotlinx.android.synthetic.main.item_new_menu.view.*

class NewMenuAdapter (context: Context, mDatas: MutableList<NewHomeDataBean.Menu>) : CommonRecyclerAdapter<NewHomeDataBean.Menu>(context, mDatas, R.layout.item_new_menu) {
    override fun convert(holder: ViewHolder, item: NewHomeDataBean.Menu) {
        // The icon goes through the loadBackground extension onto the text view itself, so there
        // is no separate image view in this row.
        GlideUtil.loadBackground(mContext,item.icon,holder.itemView.tv_menu_name)
        holder.itemView.tv_menu_name.text = item.tag
    }

}
