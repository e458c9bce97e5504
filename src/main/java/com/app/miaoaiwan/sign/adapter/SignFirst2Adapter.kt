/*
 * Binds each SignRecord to a row of item_sign_fist2, showing its reward as "+amount元" and
 * switching the row between a claimed look and an unclaimed look. Status "2" is the only claimed
 * value; every other string, null included, takes the unclaimed branch.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.SignRecord

class SignFirst2Adapter(context: Context, mDatas: List<SignRecord>) :
    CommonRecyclerAdapter<SignRecord>(context, mDatas, R.layout.item_sign_fist2) {
    override fun convert(holder: ViewHolder, item: SignRecord) {
        val ll_root = holder.itemView.findViewById<LinearLayout>(R.id.ll_root)
        val tv_status = holder.itemView.findViewById<TextView>(R.id.tv_status)
        val tv_money = holder.itemView.findViewById<TextView>(R.id.tv_money)
        val iv_status = holder.itemView.findViewById<ImageView>(R.id.iv_status)
        tv_money.text = "+${item.rewardMoney}元"
        // Both branches set the same views (root background, status background, icon, text size
        // and text), so a holder rebound from a claimed record to an unclaimed one is fully reset.
        if (item.status == "2") {
            ll_root.setBackgroundResource(R.drawable.rec_grdient_ffde37_to_feaa19_8_30)
            tv_status.setBackgroundResource(R.drawable.rec_grdient_2bd67b_to_29cc75_22)
            iv_status.setImageResource(R.drawable.ic_finish_red_un)
            tv_status.textSize = 12f
            tv_status.text = "已领取"
        } else {
            tv_status.text = item.day
            ll_root.setBackgroundResource(R.drawable.rec_grdient_ffde37_to_feaa19_8)
            iv_status.setImageResource(R.drawable.ic_finish_red)
            tv_status.background = null
            tv_status.textSize = 13f
        }
    }
}
