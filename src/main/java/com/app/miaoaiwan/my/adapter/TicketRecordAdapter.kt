/*
 * Fills each ticket-record row from a lottery record bean. CommonRecyclerAdapter inflates
 * item_ticket_record and calls convert for every row it binds.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.TextView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.LotteryHomeBean

class TicketRecordAdapter(
    context: Context,
    mDatas: List<LotteryHomeBean.Records.RecordBean>,
) : CommonRecyclerAdapter<LotteryHomeBean.Records.RecordBean>(context, mDatas, R.layout.item_ticket_record){
    /**
     * Every view is found by id again on each bind. Nothing is cached in the holder, so each
     * scroll repeats four lookups.
     */
    override fun convert(holder: ViewHolder, item: LotteryHomeBean.Records.RecordBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = "领取日期：${item.createTime}"
        holder.itemView.findViewById<TextView>(R.id.tv_ticket_name).text = item.typeName
        holder.itemView.findViewById<TextView>(R.id.tv_status).text = item.statusName
    }
}
