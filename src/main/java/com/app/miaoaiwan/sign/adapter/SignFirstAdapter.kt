/*
 * Binds each SignRecord to a row of item_sign_fist, writing the reward as "+amount元" and the day,
 * then styling the amount by status.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.SignRecord

class SignFirstAdapter(context: Context, mDatas: List<SignRecord>) :
    CommonRecyclerAdapter<SignRecord>(context, mDatas, R.layout.item_sign_fist) {

    override fun convert(holder: ViewHolder, item: SignRecord) {
        val tv_money = holder.itemView.findViewById<TextView>(R.id.tv_money)
        tv_money.text = "+${item.rewardMoney}元"
        val tv_time = holder.itemView.findViewById<TextView>(R.id.tv_time)
        tv_time.text = item.day
        // Only "0", "1" and "2" restyle the amount: "0" gets fixed-color text on a flat
        // background, while "1" and "2" get white text on gradient backgrounds that differ only in
        // their drawable. Any other value sets neither, so the text keeps whatever color and
        // background it had.
        when (item.status) {
            "0" -> {
                tv_money.setTextColor(Color.parseColor("#FF9D1B"))
                tv_money.setBackgroundResource(R.drawable.rec_f7f7f7_6)
            }
            "1" -> {
                tv_money.setTextColor(Color.parseColor("#ffffff"))
                tv_money.setBackgroundResource(R.drawable.rec_grdient_ffde37_to_feaa19_6)
            }
            "2" -> {
                tv_money.setTextColor(Color.parseColor("#ffffff"))
                tv_money.setBackgroundResource(R.drawable.rec_grdient_ffde37_to_feaa19_6_30)
            }
        }
    }
}
