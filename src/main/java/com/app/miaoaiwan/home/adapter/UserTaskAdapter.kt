/*
 * Binds each user task from the home data to one row by filling its title, type, price, round
 * picture, tag list and completion count. Each bind builds a fresh TaskTagAdapter for the row's
 * nested tag list.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.HomeData

class UserTaskAdapter(context: Context, mDatas: List<HomeData.UserTask>) : CommonRecyclerAdapter<HomeData.UserTask>(context, mDatas, R.layout.item_user_task) {
    override fun convert(holder: ViewHolder, item: HomeData.UserTask) {
        // The !! calls here and below throw NullPointerException if the getter gives null, since
        // these UserTask fields are declared nullable.
        val taskTitle = item.taskTitle!!
        holder.setText(com.app.miaoaiwanplus.R.id.tv_name,taskTitle)
        holder.setText(R.id.tv_type_name,item.taskTypeName!!)
        // The price string is shown with the yuan unit appended as is, so "1.5" becomes "1.5元".
        holder.setText(R.id.tv_price,item.taskPrice+"元")

        GlideUtil.loadCircle(mContext, item.img, holder.getView<ImageView>(com.app.miaoaiwanplus.R.id.iv_pic), R.drawable.ic_default_circle_pic,R.drawable.ic_default_circle_pic)

        val tagView = holder.getView<RecyclerView>(com.app.miaoaiwanplus.R.id.rv_tag)
        // The layout manager and adapter are replaced on every bind, so a recycled row never keeps
        // the tags of the task it showed before.
        tagView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        tagView.adapter = TaskTagAdapter(mContext,item.tags!!)

        // For example, validCount 3 and surplus 7 give "3人已完成/剩余：7". If the getter gave null,
        // toString would print "null".
        holder.setText(R.id.tv_extra_count, item.validCount.toString()+ "人已完成/剩余："+ item.surplus)
    }
}
