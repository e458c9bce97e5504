/*
 * Binds each HomeTaskBean.RedPack to item_card_pack2, showing its reward and switching the pack
 * background, status text and money colours on isOpen.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.HomeTaskBean

class CardPackAdapter2(
    context: Context,
    mDatas: MutableList<HomeTaskBean.RedPack>
) : CommonRecyclerAdapter<HomeTaskBean.RedPack>(
    context,
    mDatas,
    R.layout.item_card_pack2
) {

    override fun convert(holder: ViewHolder, item: HomeTaskBean.RedPack) {
        val ll_money = holder.itemView.findViewById<FrameLayout>(R.id.ll_money)
        val tvMoney = holder.itemView.findViewById<TextView>(R.id.tv_money)
        val tvStatus = holder.itemView.findViewById<TextView>(R.id.tv_status)
        val tvMoneyTag = holder.itemView.findViewById<TextView>(R.id.tv_money_tag)
        tvMoney.text = item.reward.toString()
        // isOpen is compared as a string, so only exactly "0" counts as unclaimed ("待领取",
        // ic_pack_close, #EAF0BE); any other value such as "1" or empty takes the claimed branch.
        // Both branches set the background, status and both colours, so a recycled holder never
        // keeps the previous item's look.
        if (item.isOpen == "0") {
            ll_money.setBackgroundResource(R.drawable.ic_pack_close)
            tvStatus.text = "待领取"
            tvMoneyTag.setTextColor(Color.parseColor("#EAF0BE"))
            tvMoney.setTextColor(Color.parseColor("#EAF0BE"))
        } else {
            ll_money.setBackgroundResource(R.drawable.ic_pack_open)
            tvMoneyTag.setTextColor(Color.parseColor("#BC7423"))
            tvMoney.setTextColor(Color.parseColor("#BC7423"))
            tvStatus.text = "已领取"
        }

    }

}
