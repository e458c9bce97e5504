/*
 * Binds each SignRecord to a row whose layout comes from the supplied MultiTypeSupport, showing
 * the reward as "+amount元" and the day and styling the amount by status, as the item_sign_fist
 * rows do. Ids resolve through com.app.miaoaiwanplus.R and drawables through com.app.miaoaiwan.R.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import cn.obsarix.common_ui.adapter.MultiTypeSupport

import com.app.miaoaiwan.sign.bean.SignRecord
import com.app.miaoaiwanplus.R

class SignSecondAdapter(context: Context, mDatas: List<SignRecord>, multiTypeSupport: MultiTypeSupport<SignRecord>) :
    CommonRecyclerAdapter<SignRecord>(context, mDatas, multiTypeSupport) {


    override fun convert(holder: ViewHolder, item: SignRecord) {
        val tv_money = holder.getView<TextView>(R.id.tv_money)
        val tv_time = holder.getView<TextView>(R.id.tv_time)
        tv_money.text = "+${item.rewardMoney}元"
        tv_time.text = item.day
        // Only "0", "1" and "2" set a text color and background, "0" with a flat fill and the
        // other two with gradients. Other values set neither.
        when (item.status) {
            "0" -> {
                tv_money.setTextColor(Color.parseColor("#FF9D1B"))
                tv_money.setBackgroundResource(com.app.miaoaiwan.R.drawable.rec_f7f7f7_6)
            }
            "1" -> {
                tv_money.setTextColor(Color.parseColor("#ffffff"))
                tv_money.setBackgroundResource(com.app.miaoaiwan.R.drawable.rec_grdient_ffde37_to_feaa19_6)
            }
            "2" -> {
                tv_money.setTextColor(Color.parseColor("#ffffff"))
                tv_money.setBackgroundResource(com.app.miaoaiwan.R.drawable.rec_grdient_ffde37_to_feaa19_6_30)
            }
        }
    }
}
