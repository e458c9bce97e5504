/*
 * Binds ongoing TaskOnGoing.Task rows (remaining time, title, icon) and remembers each holder it
 * binds. After updating countdown values in mDatas, a caller uses notifyData to rewrite only
 * tv_remain_time on the remembered holders instead of rebinding whole rows.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.TimeUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.TaskOnGoing
import com.app.miaoaiwan.util.getCountDownTime

class GoingTaskAdapter(context: Context, mDatas: MutableList<TaskOnGoing.Task>) :
    CommonRecyclerAdapter<TaskOnGoing.Task>(
        context, mDatas, R.layout.item_going_task
    ) {

    /**
     * Holds every holder bound at least once, without duplicates. Entries are never removed, so
     * the list grows to the number of holders created.
     */
    private val holdList by lazy {
        mutableListOf<CommonRecyclerAdapter.ViewHolder>()
    }

    override fun convert(holder: ViewHolder, item: TaskOnGoing.Task) {
        if (holdList.contains(holder).not()) {
            holdList.add(holder)
        }
        val tvRemainTime = holder.itemView.findViewById<TextView>(R.id.tv_remain_time)
        tvRemainTime.text = TimeUtil.getCountDownTime(item.countdown)
        val tvTaskName = holder.itemView.findViewById<TextView>(R.id.tv_task_name)
        tvTaskName.text = item.taskTitle
        val icon = item.icon
        GlideUtil.loadRec(
            mContext,
            icon,
            holder.itemView.findViewById<ImageView>(R.id.iv_task_icon),
            12F
        )
    }

    fun notifyData() {
        holdList.forEach {
            // adapterPosition is -1 for a holder with no current position, so such holders are
            // skipped. For example, a holder at position 2 reads mDatas[2].countdown.
            if (it.adapterPosition > -1)
                it.setText(
                    com.app.miaoaiwanplus.R.id.tv_remain_time, TimeUtil.getCountDownTime(
                        mDatas[it.adapterPosition].countdown
                    )
                )
        }
    }

}
