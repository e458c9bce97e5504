/*
 * Binds each ongoing task to an item_task_going row: the icon goes through GlideUtil.loadRec with
 * 10f, then the title, the button text and the reward are set. The whole row is made clickable,
 * and a click passes the task's jumpType and taskId to ThirdGameUtil.jumpToSdk.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.TaskHomeBean
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.toHtml

import kotlinx.android.synthetic.main.item_task_going.view.*

class TaskGoingAdapter(context: Context, mDatas: MutableList<TaskHomeBean.Ongoing>) :
    CommonRecyclerAdapter<TaskHomeBean.Ongoing>(context, mDatas, R.layout.item_task_going) {

    override fun convert(holder: ViewHolder, item: TaskHomeBean.Ongoing) {
        GlideUtil.loadRec(mContext,item.icon,holder.itemView.iv_icon,10f)
        holder.itemView.tv_task_name.text = item.title
        holder.itemView.tv_task_operate.text = item.buttonName
        // money is parsed as HTML, so any markup inside it renders as styling instead of literal
        // text.
        holder.itemView.tv_task_reward.text = item.money.toHtml()
        // The listener goes on the whole item view and is replaced on every bind, so a recycled
        // row's click uses the item from its latest binding.
        holder.itemView.setOnSingleClickListener(object : OnSingleClickListener{
            override fun onSingleClick(v: View) {
                ThirdGameUtil.jumpToSdk(mContext,item.jumpType,item.taskId)
            }
        })
    }
}
