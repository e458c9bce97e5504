/*
 * Draws today's tasks as a progress track. Each row has left and right connector views, an end
 * segment in fl_last, a progress dot, a status label and a task image. The row's position decides
 * which connectors appear, and its status decides their colours, with status "2" counted as
 * completed. A pending row also reads the previous item's status, so the connector leading into it
 * keeps the completed colour after a finished step.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.LotteryHomeBean

class SignTodayTaskAdapter(
        context: Context,
        mDatas: MutableList<LotteryHomeBean.Tasks.TaskBean>
) : CommonRecyclerAdapter<LotteryHomeBean.Tasks.TaskBean>(
        context,
        mDatas,
        R.layout.item_sign_today
) {
    override fun convert(holder: ViewHolder, item: LotteryHomeBean.Tasks.TaskBean) {

        val ivTask: ImageView = holder.itemView.findViewById(R.id.iv_image)
        // 左
        val viewLeft: View = holder.itemView.findViewById(R.id.view_left)
        // 右
        val viewRight: View = holder.itemView.findViewById(R.id.view_right)
        // 最后一个 进度
        val viewLast: View = holder.itemView.findViewById(R.id.view_last)
        val flLast: FrameLayout = holder.itemView.findViewById(R.id.fl_last)
        // 进度圆
        val ivProgress: ImageView = holder.itemView.findViewById(R.id.iv_progress)
        //进度文字
        val tvProgress: TextView = holder.itemView.findViewById(R.id.tv_progress_name)
        tvProgress.text = if (item.status == "2") "已完成" else "未完成"
        // The first row has nothing to its left and the last row nothing to its right, and only
        // the last row hides the end segment. With four items, position 0 hides view_left,
        // positions 1 and 2 show everything, and position 3 hides view_right and fl_last.
        if (holder.adapterPosition == 0) {
            viewLeft.visibility = View.INVISIBLE
            viewRight.visibility = View.VISIBLE
            flLast.visibility = View.VISIBLE
        } else {
            if (holder.adapterPosition == itemCount - 1) {
                viewLeft.visibility = View.VISIBLE
                viewRight.visibility = View.INVISIBLE
                flLast.visibility = View.GONE
            } else {
                viewLeft.visibility = View.VISIBLE
                viewRight.visibility = View.VISIBLE
                flLast.visibility = View.VISIBLE
            }
        }
        // A single item is both first and last, but the position-0 branch above showed its right
        // side, so that side is hidden again here.
        if (itemCount == 1) {
            viewRight.visibility = View.INVISIBLE
            flLast.visibility = View.GONE
        }
        when (item.status) {
            "2" -> {
                // 已选中
                viewLeft.setBackgroundColor(Color.parseColor("#FD486F"))
                ivProgress.setImageResource(R.drawable.ic_sign_progress_select)
                viewRight.setBackgroundColor(Color.parseColor("#FD486F"))
                viewLast.setBackgroundColor(Color.parseColor("#FD486F"))
                GlideUtil.loadRec(mContext, item.appIcon, ivTask, 8f)
            }
            else -> {
                // 未完成
                val previous = holder.adapterPosition - 1
                if (previous >= 0 && mDatas[previous].status == "2") {
                    viewLeft.setBackgroundColor(Color.parseColor("#FD486F"))
                } else {
                    viewLeft.setBackgroundColor(Color.parseColor("#F7D2DA"))
                }
                ivProgress.setImageResource(R.drawable.ic_sign_progress_unselect)
                viewRight.setBackgroundColor(Color.parseColor("#F7D2DA"))
                viewLast.setBackgroundColor(Color.parseColor("#F7D2DA"))
                GlideUtil.load(mContext, R.drawable.ic_task_lock, ivTask)
            }
        }
    }

}
