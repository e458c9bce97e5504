/*
 * Lists task step instructions as numbered rows. Each string is rendered as HTML, with a divider
 * under every row except the last.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.util.toHtml

/**
 * 任务详情-做任务步骤
 */
class CpaTaskStepTipAdapter(context: Context, mDatas: MutableList<String>) :
    CommonRecyclerAdapter<String>(context, mDatas, R.layout.item_cpa_task_step_tip) {

    override fun convert(holder: ViewHolder, item: String) {
        val tvIndex = holder.itemView.findViewById<TextView>(R.id.tv_index)
        // Numbers are one-based: adapter position 0 shows "1" and position 2 shows "3".
        tvIndex.text = "${holder.adapterPosition + 1}"

        val tvContent = holder.itemView.findViewById<TextView>(R.id.tv_content)
        tvContent.text = item.toHtml()

        val view = holder.itemView.findViewById<View>(R.id.view_divider)
        // With 4 steps, only position 3 hides the divider. The else branch restores the divider on
        // recycled rows.
        if (holder.adapterPosition == itemCount - 1) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }
}
