/*
 * Recycler adapter listing give-up reasons. Each row's tv_root shows the reason text, and its
 * selected state mirrors isSelect, so any state-based styling on that view follows the choice.
 */
package com.app.miaoaiwan.common.adapter

import android.content.Context
import android.widget.TextView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean

class GiveUpCauseAdapter(context: Context, mDatas: List<GiveUpReasonBean.GiveUpReason>): CommonRecyclerAdapter<GiveUpReasonBean.GiveUpReason>(context, mDatas, R.layout.item_give_up_cause){
    override fun convert(holder: CommonRecyclerAdapter.ViewHolder, t: GiveUpReasonBean.GiveUpReason) {
        val tvCause = holder.itemView.findViewById<TextView>(R.id.tv_root)
        tvCause.text =  t.giveUpReason
        tvCause.isSelected = t.isSelect
    }
}
