/*
 * Renders the rows of a step list from CommitTaskBean titles and subtitles. The row's position
 * picks the marker drawable and whether a divider is shown below it.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.CommitTaskBean

class CpaCommitStepTipAdapter(
		context: Context,
		mDatas: List<CommitTaskBean>
) : CommonRecyclerAdapter<CommitTaskBean>(
		context, mDatas, R.layout.item_cpa_commit_step_tip
) {
	override fun convert(holder: ViewHolder, item: CommitTaskBean) {
		val viewDivider = holder.itemView.findViewById<View>(R.id.view_divider)
		val tvContentTitle = holder.itemView.findViewById<TextView>(R.id.tv_content_title)
		tvContentTitle.text = item.title
		val tvContentSubtitle = holder.itemView.findViewById<TextView>(R.id.tv_content_subtitle)
		tvContentSubtitle.text = item.subtitle
		val ivIndex = holder.itemView.findViewById<ImageView>(R.id.iv_index)
		// The last row is tested first, so in a one-item list that single row gets the ring marker
		// and no divider rather than the filled circle.
		if (holder.adapterPosition == itemCount - 1) {
			viewDivider.visibility = View.GONE
			ivIndex.setImageResource(R.drawable.shape_ring_d8d8d8_16)
		} else if (holder.adapterPosition == 0) {
			ivIndex.setImageResource(R.drawable.shape_circle_2bd67b_16)
			// Each branch sets the divider visibility explicitly because recycled holders may
			// carry the GONE set for a last row.
			viewDivider.visibility = View.VISIBLE
		} else {
			ivIndex.setImageResource(R.drawable.shape_ring_2bd67b_16)
			viewDivider.visibility = View.VISIBLE
		}
	}
}
