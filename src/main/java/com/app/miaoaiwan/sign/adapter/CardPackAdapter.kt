/*
 * Binds red pack entries into item_card_pack rows and always writes the reward. isOpen then
 * chooses between a closed look, with the detail block and status label hidden, and an opened
 * look, with both shown and restyled.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.graphics.Color
import android.view.View

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.NewSignBean.RedPack

import kotlinx.android.synthetic.main.item_card_pack.view.*

class CardPackAdapter(context: Context, mDatas: MutableList<RedPack>) :
    CommonRecyclerAdapter<RedPack>(context, mDatas, R.layout.item_card_pack) {

    override fun convert(holder: ViewHolder, item: RedPack) {
        with(holder) {
            val llMoney = itemView.ll_money
            val tvMoney = itemView.tv_money
            val tvStatus = itemView.tv_status
            val llMoneyDetail = itemView.ll_money_detail
            val tvMoneyTag = itemView.tv_money_tag
            tvMoney.text = item.reward.toString()

            // Exactly "0" means closed and anything else means opened. The status text and color
            // are still set while the label is hidden, so the view already holds matching content.
            if (item.isOpen == "0") { //未打开
                llMoney.setBackgroundResource(R.drawable.ic_pack_close)
                llMoneyDetail.visibility = View.GONE
                tvStatus.visibility = View.GONE
                tvStatus.text = "待领取"
                tvStatus.setTextColor(Color.parseColor("#FFFFEF9B"))
                tvMoneyTag.setTextColor(Color.parseColor("#EAF0BE"))
                tvMoney.setTextColor(Color.parseColor("#EAF0BE"))
            } else {
                //已打开
                llMoney.setBackgroundResource(R.drawable.ic_pack_open)
                // Visibility is restored here because a recycled row may arrive with these views
                // set to GONE by a closed binding.
                llMoneyDetail.visibility = View.VISIBLE
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = "已领取"
                tvStatus.setTextColor(Color.parseColor("#88FFEF9B"))
                tvMoneyTag.setTextColor(Color.parseColor("#BC7423"))
                tvMoney.setTextColor(Color.parseColor("#BC7423"))
            }
        }
    }
}
