/*
 * Binds SignNewTaskBean items into progress-step rows of item_sign_today, where status "2" marks a
 * step done. Each row's connectors and fl_last frame are shown or hidden by its list position.
 * They are then coloured by the row's own status, and for an unfinished row, its left connector
 * also follows the previous item. Done steps load the item's appIcon; all others show the lock
 * drawable.
 */
package com.app.miaoaiwan.common.widget.sign.adpter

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

class SignNewTaskAdapter(context: Context, mDatas: MutableList<SignNewTaskBean>) :
    CommonRecyclerAdapter<SignNewTaskBean>(context, mDatas, R.layout.item_sign_today) {

    /**
     * Views are looked up on every bind rather than kept in the holder.
     */
    override fun convert(holder: ViewHolder, item: SignNewTaskBean) {
        val ivImage = holder.itemView.findViewById<ImageView>(R.id.iv_image)
        val viewLeft = holder.itemView.findViewById<View>(R.id.view_left)
        val viewRight = holder.itemView.findViewById<View>(R.id.view_right)
        val viewLast = holder.itemView.findViewById<View>(R.id.view_last)
        val flLast = holder.itemView.findViewById<FrameLayout>(R.id.fl_last)
        val ivProgress = holder.itemView.findViewById<ImageView>(R.id.iv_progress)
        val tvProgressName = holder.itemView.findViewById<TextView>(R.id.tv_progress_name)
        tvProgressName.text = if (item.status == "2") "已完成" else "未完成"
        // adapterPosition picks connector visibility: the first row hides its left side, the last
        // row hides its right side and fl_last, and middle rows show all.
        if (holder.adapterPosition == 0) {
            viewLeft.visibility = View.INVISIBLE
            viewRight.visibility = View.VISIBLE
            flLast.visibility = View.VISIBLE
        } else if (holder.adapterPosition == (itemCount - 1)) {
            viewLeft.visibility = View.VISIBLE
            viewRight.visibility = View.INVISIBLE
            flLast.visibility = View.GONE
        } else {
            viewLeft.visibility = View.VISIBLE
            viewRight.visibility = View.VISIBLE
            flLast.visibility = View.VISIBLE
        }

        // With a single item, position 0 took the first branch, so this hides the right connector
        // and fl_last that it just showed.
        if (itemCount == 1) {
            viewRight.visibility = View.INVISIBLE
            flLast.visibility = View.GONE
        }
        // Only the exact string "2" counts as done; an empty or any other value falls to else.
        when (item.status) {
            "2" -> {
                viewLeft.setBackgroundColor(Color.parseColor("#FD486F"))
                ivProgress.setImageResource(R.drawable.ic_sign_progress_select)
                viewRight.setBackgroundColor(Color.parseColor("#FD486F"))
                viewLast.setBackgroundColor(Color.parseColor("#FD486F"))
                GlideUtil.loadRec(mContext, item.appIcon, ivImage, 8.0f)
            }

            else -> {
                // At position 0 the index is -1, giving null, so the left connector keeps the
                // second colour; at position 3 with item 2 done, it takes the first colour.
                if ((holder.adapterPosition - 1).let { if(it >= 0) mDatas[it] else null}?.status == "2") {
                    viewLeft.setBackgroundColor(Color.parseColor("#FD486F"))
                } else {
                    viewLeft.setBackgroundColor(Color.parseColor("#F7D2DA"))
                }
                ivProgress.setImageResource(R.drawable.ic_sign_progress_unselect)
                viewRight.setBackgroundColor(Color.parseColor("#F7D2DA"))
                viewLast.setBackgroundColor(Color.parseColor("#F7D2DA"))
                GlideUtil.load(mContext, R.drawable.ic_task_lock, ivImage)
            }
        }
    }
}
