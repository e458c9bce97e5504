/*
 * Binds each SignNewTaskBean into a progress step with a status label, a node icon, left and right
 * connector views, a trailing segment (viewLast inside flLast) and an image. Status "2" marks a
 * completed step: connectors are painted #FD486F, the selected progress icon is used and
 * item.appIcon is loaded through GlideUtil.loadRec. Any other status is incomplete: connectors are
 * #F7D2DA, the unselected icon is used and the lock drawable is loaded. The adapter position
 * decides which connectors are visible, and the colour of an incomplete step's left connector
 * depends on whether the step before it in mDatas is completed.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.sign.bean.SignNewTaskBean

class SignTodayAdapter(context: Context, mDatas: MutableList<SignNewTaskBean>) :
    CommonRecyclerAdapter<SignNewTaskBean>(context, mDatas, R.layout.item_sign_today) {
    override fun convert(holder: ViewHolder, item: SignNewTaskBean) {
        val ivImage = holder.itemView.findViewById<ImageView>(R.id.iv_image)
        val viewLeft = holder.itemView.findViewById<View>(R.id.view_left)
        val viewRight = holder.itemView.findViewById<View>(R.id.view_right)
        val viewLast = holder.itemView.findViewById<View>(R.id.view_last)
        val flLast = holder.itemView.findViewById<FrameLayout>(R.id.fl_last)
        val ivProgress = holder.itemView.findViewById<ImageView>(R.id.iv_progress)
        val tvProgressName = holder.itemView.findViewById<TextView>(R.id.tv_progress_name)
        // Only the exact string "2" counts as completed; every other value, including an empty
        // status, shows 未完成.
        tvProgressName.text = if (item.status == "2") "已完成" else "未完成"
        // Every branch sets all three views because recycled holders keep their old visibility;
        // with 3 items, position 0 hides the left connector, position 2 hides the right connector
        // and flLast, and position 1 shows all three.
        if (holder.adapterPosition == 0) {
            viewLeft.visibility = View.INVISIBLE
            viewRight.visibility = View.VISIBLE
            flLast.visibility = View.VISIBLE
        } else if (holder.adapterPosition == itemCount - 1) {
            viewLeft.visibility = View.VISIBLE
            viewRight.visibility = View.INVISIBLE
            flLast.visibility = View.GONE
        } else {
            viewLeft.visibility = View.VISIBLE
            viewRight.visibility = View.VISIBLE
            flLast.visibility = View.VISIBLE
        }

        // This runs after the position branch: a lone item took the position-0 branch, which left
        // the right connector and flLast visible, so they are hidden here and both sides end up
        // hidden.
        if (itemCount == 1) {
            viewRight.visibility = View.INVISIBLE
            flLast.visibility = View.GONE
        }

        // Colours, icons and the image are chosen from status only, separately from the visibility
        // rules above.
        when (item.status) {
            "2" -> {
                //已完成
                viewLeft.setBackgroundColor(Color.parseColor("#FD486F"))
                ivProgress.setImageResource(R.drawable.ic_sign_progress_select)
                viewRight.setBackgroundColor(Color.parseColor("#FD486F"))
                viewLast.setBackgroundColor(Color.parseColor("#FD486F"))
                GlideUtil.loadRec(mContext, item.appIcon, ivImage, 8f)
            }
            else -> {
                //未完成
                if (holder.adapterPosition - 1 >= 0 && mDatas[holder.adapterPosition - 1].status == "2") {
                    viewLeft.setBackgroundColor(Color.parseColor("#FD486F"))
                } else {
                    viewLeft.setBackgroundColor(Color.parseColor("#F7D2DA"))
                }
                ivProgress.setImageResource(R.drawable.ic_sign_progress_unselect)
                viewRight.setBackgroundColor(Color.parseColor("#F7D2DA"))
                viewLast.setBackgroundColor(Color.parseColor("#F7D2DA"))
                // The lock image replaces any app icon that a recycled holder may still be
                // showing.
                GlideUtil.load(mContext, R.drawable.ic_task_lock, ivImage)
            }
        }
    }
}
