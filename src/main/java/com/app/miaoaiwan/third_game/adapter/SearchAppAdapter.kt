/*
 * Binds each CpaListBean to an item_search_app row: the icon goes through GlideUtil, then the
 * title, price and label, and a nested tag list handled by SearchTagAdapter. Each optional view is
 * hidden or shown explicitly on every bind, so a recycled row never keeps the previous item's
 * visibility.
 */
package com.app.miaoaiwan.third_game.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.CpaListBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class SearchAppAdapter(mContext: Context, mDatas: MutableList<CpaListBean>) :
    CommonRecyclerAdapter<CpaListBean>(mContext, mDatas, R.layout.item_search_app) {
    override fun convert(holder: CommonRecyclerAdapter.ViewHolder, item: CpaListBean) {
        GlideUtil.loadRec(mContext, item.appIcon, holder.itemView.findViewById<ImageView>(R.id.iv_game_pic), 8f)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.appName
        holder.itemView.findViewById<TextView>(R.id.tv_total_money).apply {
            // The text is set before the check, so a blank price would read "+元" if it were not
            // hidden.
            text = "+${item.itemPrice}元"
            // isBlank hides a whitespace-only price, but the label below uses isEmpty, so a
            // whitespace-only label stays visible.
            if (item.itemPrice.isBlank()) {
                gone()
            } else visible()
        }
        holder.itemView.findViewById<TextView>(R.id.tv_desc).apply {
            text = item.label
            if (item.label.isEmpty()) {
                gone()
            } else visible()
        }
        holder.itemView.findViewById<RecyclerView>(R.id.rv_tags).apply {
            // A fresh SearchTagAdapter is built on every bind; the label picks the adapter's
            // context rather than a member of the RecyclerView receiver.
            adapter = SearchTagAdapter(this@SearchAppAdapter.mContext, item.tags)
            if (item.tags.isEmpty()) {
                gone()
            } else visible()
        }

    }
}
