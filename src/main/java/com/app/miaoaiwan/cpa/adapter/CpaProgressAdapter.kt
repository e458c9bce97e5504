/*
 * Draws a horizontal progress bar with one row per step, each having left and right connectors, an
 * icon and a title. The position hides the outer ends, and each step's status, along with the
 * status of the step before it, picks the colors.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.CpaDetailBean

class  CpaProgressAdapter(
	context: Context,
	mDatas: List<CpaDetailBean.Des.Bar>
) : CommonRecyclerAdapter<CpaDetailBean.Des.Bar>(
	context, mDatas, R.layout.item_cpa_progress
) {
	override fun convert(holder: ViewHolder, item: CpaDetailBean.Des.Bar) {
		val viewLeft = holder.itemView.findViewById<View>(R.id.view_left)
		val viewRight = holder.itemView.findViewById<View>(R.id.view_right)
		val viewLast = holder.itemView.findViewById<View>(R.id.view_last)
		val flLast = holder.itemView.findViewById<FrameLayout>(R.id.fl_last)
		val ivProgress = holder.itemView.findViewById<ImageView>(R.id.iv_progress)
		val tvProgressName = holder.itemView.findViewById<TextView>(R.id.tv_progress_name)
		tvProgressName.text = item.title
		// Position 0 is checked first, so a one-item list hides only the left connector and keeps
		// the right connector and fl_last shown.
		if (holder.adapterPosition == 0) {
			viewLeft.visibility = View.INVISIBLE
			viewRight.visibility = View.VISIBLE
			flLast.visibility = View.VISIBLE
		} else if (holder.adapterPosition == itemCount - 1) {
			viewLeft.visibility = View.VISIBLE
			viewRight.visibility = View.INVISIBLE
			// The last step drops its trailing connector frame so the bar ends at its icon.
			flLast.visibility = View.GONE
		} else {
			viewLeft.visibility = View.VISIBLE
			viewRight.visibility = View.VISIBLE
			flLast.visibility = View.VISIBLE
		}
		// Status values other than 0, 1 and 2 leave the icon and colors as they were from an
		// earlier bind.
		when (item.status) {
			0 -> {
				// A pending step's left connector turns green only when the step before it is
				// done, so statuses [2, 0] give green and [1, 0] give grey.
				val i: Int = holder.adapterPosition - 1
				if (i >= 0 && mDatas?.get(i)?.status == 2) {
					viewLeft.setBackgroundColor(Color.parseColor("#3DD96D"))
				} else {
					viewLeft.setBackgroundColor(Color.parseColor("#999999"))
				}
				ivProgress.setImageResource(R.drawable.ic_commit_progress_unselect)
				viewRight.setBackgroundColor(Color.parseColor("#999999"))
				viewLast.setBackgroundColor(Color.parseColor("#999999"))
				tvProgressName.setTextColor(Color.parseColor("#999999"))
			}
			// The current step shows its left connector green and everything after it grey.
			1 -> {
				viewLeft.setBackgroundColor(Color.parseColor("#3DD96D"))
				ivProgress.setImageResource(R.drawable.ic_commit_progress_selected)
				viewRight.setBackgroundColor(Color.parseColor("#999999"))
				viewLast.setBackgroundColor(Color.parseColor("#999999"))
				tvProgressName.setTextColor(Color.parseColor("#3DD96D"))
			}
			2 -> {
				// A finished step colors both connectors and its trailing line green.
				viewLeft.setBackgroundColor(Color.parseColor("#3DD96D"))
				ivProgress.setImageResource(R.drawable.ic_correct_selected)
				viewRight.setBackgroundColor(Color.parseColor("#3DD96D"))
				viewLast.setBackgroundColor(Color.parseColor("#3DD96D"))
				tvProgressName.setTextColor(Color.parseColor("#3DD96D"))
			}
		}
	}
}
