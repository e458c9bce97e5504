/*
 * Shows each answer string of one question in its own row. The text goes through toHtml, so markup
 * inside the answer string is formatted rather than shown as raw text.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.TextView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.util.toHtml

/**
 * Description: 服务详情 Qa中的list 适配器
 *
 */
class ServiceDetailLIstAdapter(
        context: Context,
        mDatas: List<String>
) : CommonRecyclerAdapter<String>(context, mDatas, R.layout.item_service_detail_list
) {
    override fun convert(holder: ViewHolder, item: String) {
        val tv_detail_inner_title = holder.itemView.findViewById<TextView>(R.id.tv_detail_inner_title)
        tv_detail_inner_title.text = item.toHtml()
    }
}
