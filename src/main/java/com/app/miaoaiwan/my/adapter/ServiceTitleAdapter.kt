/*
 * Lists the service center's category names. Each row shows the item's name and copies its select
 * flag onto the title's selected state, so callers highlight a category by changing select and
 * rebinding.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.TextView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.ServerBean

/**
 * Description: 服务中心标题适配器
 *
 */
class ServiceTitleAdapter(
        context: Context,
        mDatas: MutableList<ServerBean.QAlistBean>
) : CommonRecyclerAdapter<ServerBean.QAlistBean>(context, mDatas, R.layout.item_service_title
) {
    override fun convert(holder: ViewHolder, item: ServerBean.QAlistBean) {
        val mTvTitle = holder.itemView.findViewById<TextView>(R.id.tv_title)
        mTvTitle.text = item.name
        mTvTitle.isSelected = item.select
    }
}
