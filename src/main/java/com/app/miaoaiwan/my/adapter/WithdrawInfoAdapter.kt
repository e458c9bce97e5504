/*
 * Renders each withdrawal amount option with the amount plus a 元 suffix, its remark, an optional
 * tag, and a highlighted or plain look. The look depends only on the Rule's selected flag.
 * Whatever changes that flag must rebind the row before the new look appears, since convert is the
 * only place it is read.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.WithdrawInfoBean

class WithdrawInfoAdapter(
    context: Context,
    mDatas: List<WithdrawInfoBean.Rule>,
) : CommonRecyclerAdapter<WithdrawInfoBean.Rule>(context, mDatas, R.layout.item_withdraw_info) {
    override fun convert(holder: ViewHolder, item: WithdrawInfoBean.Rule) {
        val tvMoney = holder.itemView.findViewById<TextView>(R.id.tv_money)
        val tvTag = holder.itemView.findViewById<TextView>(R.id.tv_is_activity)
        val ivSelected = holder.itemView.findViewById<ImageView>(R.id.tv_selected)
        val tvDesc = holder.itemView.findViewById<TextView>(R.id.tv_desc)
        val flRoot = holder.itemView.findViewById<FrameLayout>(R.id.fl_root)
        tvMoney.text = "${item.money}元"
        tvDesc.text = item.remark
        tvTag.text = item.tag

        // TextUtils.isEmpty is true for both null and empty tags. GONE then removes the tag from
        // the layout, so it takes up no space.
        tvTag.visibility = if (!TextUtils.isEmpty(item.tag)) View.VISIBLE else View.GONE

        // Both branches set the marker, both text colours and the background. RecyclerView reuses
        // rows, so a branch that left one out could carry the previous item's pink highlight onto
        // a plain row.
        if (item.selected) {
            ivSelected.visibility = View.VISIBLE
            tvMoney.setTextColor(Color.parseColor("#FF6376"))
            tvDesc.setTextColor(Color.parseColor("#FF6376"))
            flRoot.setBackgroundResource(R.drawable.rec_bg_stroke_ff6477_4)
        }else if (!item.selected) {
            ivSelected.visibility = View.GONE
            tvMoney.setTextColor(Color.parseColor("#666666"))
            tvDesc.setTextColor(Color.parseColor("#666666"))
            flRoot.setBackgroundResource(R.drawable.rec_bg_stroke_e6e6e6_4)
        }

    }
}
