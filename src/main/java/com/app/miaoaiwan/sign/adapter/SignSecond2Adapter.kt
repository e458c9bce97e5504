/*
 * Applies the same claimed/unclaimed rule as the item_sign_fist2 rows, but takes the row layout
 * from the supplied MultiTypeSupport and looks views up through holder.getView. View ids resolve
 * through com.app.miaoaiwanplus.R, while drawables are named through com.app.miaoaiwan.R.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import cn.obsarix.common_ui.adapter.MultiTypeSupport

import com.app.miaoaiwan.sign.bean.SignRecord
import com.app.miaoaiwanplus.R

class SignSecond2Adapter(context: Context, mDatas: List<SignRecord>, multiTypeSupport: MultiTypeSupport<SignRecord>) :
    CommonRecyclerAdapter<SignRecord>(context, mDatas, multiTypeSupport) {
    override fun convert(holder: ViewHolder, item: SignRecord) {
        val ll_root = holder.getView<ViewGroup>(R.id.ll_root)
        val tv_money = holder.getView<TextView>(R.id.tv_money)
        val tv_status = holder.getView<TextView>(R.id.tv_status)
        val iv_status = holder.getView<ImageView>(R.id.iv_status)
        tv_money.text = "+${item.rewardMoney}元"
        // Status "2" gets the claimed backgrounds, smaller text and a label reading "claimed". Any
        // other status shows the day with no label background, and each branch sets the same
        // properties so a rebound row is reset.
        if (item.status == "2") {
            ll_root.setBackgroundResource(com.app.miaoaiwan.R.drawable.rec_grdient_ffde37_to_feaa19_8_30)
            tv_status.setBackgroundResource(com.app.miaoaiwan.R.drawable.rec_grdient_2bd67b_to_29cc75_22)
            tv_status.textSize = 12f
            tv_status.text = "已领取"
        } else {
            tv_status.text = item.day
            ll_root.setBackgroundResource(com.app.miaoaiwan.R.drawable.rec_grdient_ffde37_to_feaa19_8)
            tv_status.background = null
            tv_status.textSize = 13f
        }
    }
}
