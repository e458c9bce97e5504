/*
 * Binds each challenge level row to its rank number, money threshold and reward, and gives the top
 * three rows their own badge backgrounds.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.InviteHomeBean

class ExtendRankAdapter(context: Context, mDatas: List<InviteHomeBean.Challenge.LevelInfo>) :
    CommonRecyclerAdapter<InviteHomeBean.Challenge.LevelInfo>(
        context,
        mDatas,
        R.layout.item_extend_rank
    ) {
    override fun convert(
        holder: ViewHolder,
        item: InviteHomeBean.Challenge.LevelInfo
    ) {
        val tvOrder = holder.itemView.findViewById<TextView>(R.id.tv_order)
        // adapterPosition starts at 0, so the first row shows "1". While a layout is pending it
        // can be -1 (NO_POSITION); the row then shows "0" and gets the fallback background.
        tvOrder.text = "${holder.adapterPosition + 1}"
        holder.itemView.findViewById<TextView>(R.id.tv_rule_money).text =
            ">=${item.totalMoney}元"
        holder.itemView.findViewById<TextView>(R.id.tv_rule_reward_money).text =
            "奖${item.rewardMoney}元"
        // Positions 0 to 2 each get a distinct badge, and every later row shares the grey one. For
        // example, position 3 shows "4" with the fallback shape.
        when (holder.adapterPosition) {
            0 -> tvOrder.setBackgroundResource(R.drawable.shape_circle_c89634_ffcb53_18)
            1 -> tvOrder.setBackgroundResource(R.drawable.shape_circle_f7b264_f75d0c_18)
            2 -> tvOrder.setBackgroundResource(R.drawable.shape_circle_6f8894_c0d1d9_18)
            else -> tvOrder.setBackgroundResource(R.drawable.shape_circle_999999_666666_18)
        }

    }
}
