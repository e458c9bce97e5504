/*
 * Fills one item_menu row per home menu entry: the icon goes through GlideUtil, the title and tag
 * are set as text, and the tag view is hidden when the tag is empty.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.HomeData

import kotlinx.android.synthetic.main.item_menu.view.*

class MenuAdapter (context: Context, mDatas: MutableList<HomeData.Menu>) : CommonRecyclerAdapter<HomeData.Menu>(context, mDatas, R.layout.item_menu) {

    override fun convert(holder: ViewHolder, item: HomeData.Menu) {
        GlideUtil.load(mContext,item.icon,holder.itemView.iv_menu_icon)
        holder.itemView.tv_menu_name.text = item.title
        holder.itemView.tv_tag.text = item.tag
        // TextUtils.isEmpty treats both null and "" as empty, so GONE removes the tag's space
        // entirely; a tag made only of spaces still shows.
        holder.itemView.tv_tag.visibility=if (TextUtils.isEmpty(item.tag)){
            View.GONE
        }else{
            View.VISIBLE
        }
    }
}
