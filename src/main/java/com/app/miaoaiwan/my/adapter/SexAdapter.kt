/*
 * Shows each option string of the sex picker dialog in the row's tv_name; the adapter adds no
 * click handling of its own.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.TextView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R

/**
 * Description:
 * 修改性别的弹窗
 */
class SexAdapter (
        context: Context,
        mDatas: MutableList<String>
) : CommonRecyclerAdapter<String>(context, mDatas, R.layout.item_sex
) {
    override fun convert(holder: ViewHolder, item: String) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item
    }

}
