/*
 * Binds each tag string in the list to one row's text view, filling the horizontal tag list shown
 * inside every user task row.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R

class TaskTagAdapter(context: Context, mDatas: List<String>) : CommonRecyclerAdapter<String>(context, mDatas, R.layout.item_task_tag) {
    override fun convert(holder: ViewHolder, item: String) {
        holder.setText(com.app.miaoaiwanplus.R.id.tv_tag,item)
    }
}
