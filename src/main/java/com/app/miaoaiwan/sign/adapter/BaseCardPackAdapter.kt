/*
 * Binds red pack entries into item_card_pack rows, showing the reward and switching the
 * background, status label and text colors between a closed look and an opened look based on
 * isOpen.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.graphics.Color

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.NewSignBean.RedPack

import kotlinx.android.synthetic.main.item_card_pack.view.*

class BaseCardPackAdapter(context: Context, mDatas: MutableList<RedPack>) :
    CommonRecyclerAdapter<RedPack>(context, mDatas, R.layout.item_card_pack) {

    override fun convert(holder: ViewHolder, item: RedPack) {
        with(holder) {
            val llMoney = itemView.ll_money
            val tvMoney = itemView.tv_money
            val tvStatus = itemView.tv_status
            val tvMoneyTag = itemView.tv_money_tag
            // The reward text is set before the branch because both looks show it.
            tvMoney.text = item.reward.toString()

            // Only an isOpen of exactly "0" counts as closed, and any other value gets the opened
            // look. Both branches set the same five properties, so a recycled row never keeps the
            // other state's styling.
            if (item.isOpen == "0") { //未打开
                llMoney.setBackgroundResource(R.drawable.ic_pack_close)
                tvStatus.text = "待领取"
                tvMoneyTag.setTextColor(Color.parseColor("#EAF0BE"))
                tvMoney.setTextColor(Color.parseColor("#EAF0BE"))
                tvStatus.setTextColor(Color.parseColor("#FFFFEF9B"))
            } else {
                //已打开
                llMoney.setBackgroundResource(R.drawable.ic_pack_open)
                tvMoneyTag.setTextColor(Color.parseColor("#BC7423"))
                tvMoney.setTextColor(Color.parseColor("#BC7423"))
                tvStatus.text = "已领取"
                tvStatus.setTextColor(Color.parseColor("#88FFEF9B"))
            }
        }
    }
}
