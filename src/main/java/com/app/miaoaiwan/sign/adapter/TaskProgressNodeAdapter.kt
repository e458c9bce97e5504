/*
 * Binds each SignTaskNodeBean as a node with its title and a tag icon, and hides the tag only on
 * the last item. An isfinish value of 1 selects the textOrange9 colour and the selected icon. Any
 * other value selects textHint2 and the unselected icon.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_config.util.ResourceUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.SignTaskNodeBean

class TaskProgressNodeAdapter(context: Context, mDatas: MutableList<SignTaskNodeBean>) :
    CommonRecyclerAdapter<SignTaskNodeBean>(context, mDatas, R.layout.item_task_progress_node) {
    override fun convert(holder: ViewHolder, item: SignTaskNodeBean) {
        val tvNodeName = holder.itemView.findViewById<TextView>(R.id.tv_node_name)
        val ivNodeTag = holder.itemView.findViewById<ImageView>(R.id.iv_node_tag)
        tvNodeName.text = item.title

        // Visibility is set in both branches so that a recycled holder moved away from the last
        // position shows its tag again.
        if(holder.adapterPosition == itemCount -1) {
            ivNodeTag.visibility = View.GONE
        }else {
            ivNodeTag.visibility = View.VISIBLE
        }

        // Only exactly 1 counts as finished, so 0 and every other value render as unfinished.
        if(item.isfinish == 1) {
            //已完成
            tvNodeName.setTextColor(ResourceUtil.getColor(R.color.textOrange9))
            ivNodeTag.setImageResource(R.drawable.ic_node_selected)
        }else {
            tvNodeName.setTextColor(ResourceUtil.getColor(R.color.textHint2))
            ivNodeTag.setImageResource(R.drawable.ic_node_unselect)
        }
    }
}
