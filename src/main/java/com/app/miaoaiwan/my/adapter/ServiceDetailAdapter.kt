/*
 * Binds each question-and-answer group to a row with a title, an ExtendView and a nested
 * RecyclerView of answers. Tapping the title flips the ExtendView. Its callback then shows or
 * hides the answer list and writes the new state back into the item's extend flag, so a recycled
 * row restores that state when it is bound again.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.ServerBean
import com.app.miaoaiwan.common.widget.ExtendView
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class ServiceDetailAdapter(
    context: Context,
    mDatas: MutableList<ServerBean.QAlistBean.InnerBean>
) : CommonRecyclerAdapter<ServerBean.QAlistBean.InnerBean>(
    context,
    mDatas,
    R.layout.item_service_detail
) {

    override fun convert(holder: ViewHolder, item: ServerBean.QAlistBean.InnerBean) {

        val tv_detail_title = holder.itemView.findViewById<TextView>(R.id.tv_detail_title)
        tv_detail_title.text = item.question
        val rv_list = holder.itemView.findViewById<RecyclerView>(R.id.rv_list)
        val extendView = holder.itemView.findViewById<ExtendView>(R.id.extendView)
        tv_detail_title.setOnClickListener {
            extendView.toggleStatus(!extendView.isExtend)
        }
        // This is set on every bind, before the restoring toggle below, so callbacks act on this
        // row's list and this item rather than on a row bound earlier.
        extendView.mOperateListener = object : ExtendView.OperateListener {
            override fun operate(isExtend: Boolean) {
                if (isExtend) {
                    rv_list.visible()
                } else {
                    rv_list.gone()
                }
                item.extend = extendView.isExtend
            }
        }
        extendView.toggleStatus(item.extend)
        val adapter = ServiceDetailLIstAdapter(mContext, item.answer)
        rv_list.adapter = adapter
    }
}
