/*
 * Shows a list of rule strings as numbered lines. Each number comes from the row's position, not
 * from the data.
 */
package com.app.miaoaiwan.game.adapter

import android.content.Context
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R

class RankDetailRuleAdapter(context: Context, mDatas: MutableList<String>) :
        CommonRecyclerAdapter<String>(context, mDatas, R.layout.item_rank_detail_rule) {
    override fun convert(holder: ViewHolder, item: String) {
        // Positions are zero-based, so the first row reads "1." and position 2 reads "3.".
        holder.itemView.findViewById<TextView>(R.id.tv_index).setText("${holder.adapterPosition+1}.")
        holder.itemView.findViewById<TextView>(R.id.tv_desc).setText(item)
    }
}
