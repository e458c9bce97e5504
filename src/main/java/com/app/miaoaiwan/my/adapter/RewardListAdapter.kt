/*
 * Renders the tiered reward rules of a challenge stage as a numbered list. Each row shows its
 * threshold and reward, and tiers whose status is "1" get a highlighted background.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.ActivityChallengeBean

class RewardListAdapter(context: Context, mDatas: MutableList<ActivityChallengeBean.Stage.ConfigInfo>)
    : CommonRecyclerAdapter<ActivityChallengeBean.Stage.ConfigInfo>(context, mDatas, R.layout.item_reward_list) {

    override fun convert(holder: ViewHolder, item: ActivityChallengeBean.Stage.ConfigInfo) {
        val tvOrder = holder.itemView.findViewById<TextView>(R.id.tv_order)
        val ll_item_root = holder.itemView.findViewById<LinearLayout>(R.id.ll_item_root)
        // Rank numbers are 1-based from the adapter position, so the first row reads "1".
        tvOrder.text = (holder.adapterPosition + 1).toString()

        holder.itemView.findViewById<TextView>(R.id.tv_rule_money).text = ">=${item.totalMoney}元"
        holder.itemView.findViewById<TextView>(R.id.tv_rule_reward_money).text = "奖${item.rewardMoney}元"
        ll_item_root.setBackgroundResource(if (item.status == "1") R.drawable.rec_fcf2f2_stroke_1_4 else R.drawable.rec_f4f8fb_4)
        // The first three ranks each get their own badge background; position 3 and beyond share a
        // gray one.
        when (holder.adapterPosition) {
            0 -> tvOrder.setBackgroundResource(R.drawable.shape_circle_c89634_ffcb53_18)
            1 -> tvOrder.setBackgroundResource(R.drawable.shape_circle_f7b264_f75d0c_18)
            2 -> tvOrder.setBackgroundResource(R.drawable.shape_circle_6f8894_c0d1d9_18)
            else -> tvOrder.setBackgroundResource(R.drawable.shape_circle_999999_666666_18)
        }
    }

}
