/*
 * Binds CarveUpBean task rows into item_lucky_task. Each row shows the task's app icon cropped
 * round through GlideUtil. The iv_space spacer is hidden on the last row, and the status code is
 * mapped to a label and a text color.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.graphics.Color
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.CarveUpBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible
import kotlinx.android.synthetic.main.item_lucky_task.view.*

class LuckyTaskAdapter(context: Context, mDatas: MutableList<CarveUpBean.TaskData.Task>) : CommonRecyclerAdapter<CarveUpBean.TaskData.Task>(context, mDatas, R.layout.item_lucky_task) {
    override fun convert(holder: ViewHolder, item: CarveUpBean.TaskData.Task) {
        val url = item.appIcon
        GlideUtil.loadCircle(mContext, url, holder.itemView.iv_task_icon)
        val tvStatus = holder.itemView.tv_status_name
        val ivSpace = holder.itemView.iv_space
        // The spacer shows under every row but the last. With 4 tasks, positions 0 to 2 keep it
        // and position 3 hides it.
        if (holder.adapterPosition == itemCount - 1) {
            ivSpace.gone()
        } else {
            ivSpace.visible()
        }
        // Only status "0" is labelled unfinished (未完成). Every other value, including an unknown
        // code, is labelled finished (已完成) with its own color.
        when (item.status) {
            "0" -> {
                tvStatus.text = "未完成"
                tvStatus.setTextColor(Color.parseColor("#999999"))
            }
            else -> {
                tvStatus.text = "已完成"
                tvStatus.setTextColor(Color.parseColor("#2BD67B"))
            }
        }
    }


}
