/*
 * Shows each string in the list as the text of tv_tag. That view id is taken from the
 * com.app.miaoaiwanplus R class, while the layout comes from com.app.miaoaiwan.R.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R

class TaskTagAdapter2(context: Context, mDatas: MutableList<String>) :
    CommonRecyclerAdapter<String>(context, mDatas, R.layout.item_task_tag2) {
    override fun convert(holder: ViewHolder, item: String) {
        holder.setText(com.app.miaoaiwanplus.R.id.tv_tag, item)
    }

}
