/*
 * Lists lottery tickets in item_lucky_ticket rows. Each row shows the creation time behind a 领取日期
 * (claim date) label, the bean's statusText, and a status background.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.LotteryList
import kotlinx.android.synthetic.main.item_lucky_ticket.view.*

class LuckyTicketsAdapter(context: Context, mDatas: MutableList<LotteryList>) : CommonRecyclerAdapter<LotteryList>(context, mDatas, R.layout.item_lucky_ticket) {
    override fun convert(holder: ViewHolder, item: LotteryList) {
        val tvStatus = holder.itemView.tv_status_name
        holder.itemView.tv_time.text = "领取日期：" + item.createTime
        tvStatus.text = item.statusText
        // The label's text comes from statusText, but its background comes from status. Only the
        // codes "0", "1" and "-1" select a background drawable.
        when (item.status) {
            "0" -> {
                tvStatus.setBackgroundResource(R.drawable.rec_ff5e64_3)
            }
            "1" -> {
                tvStatus.setBackgroundResource(R.drawable.rec_2bd67b_3)
            }
            "-1" -> {
                tvStatus.setBackgroundResource(R.drawable.rec_666666_3)
            }
        }
    }

}
