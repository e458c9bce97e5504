/*
 * Binds reward records into item_cpa_reward_list rows. Each row shows dateTime, taskPrice as HTML
 * and the supplied statusName, and is then styled from the numeric status. Statuses 0 and -1 share
 * a gray look and 1 uses a red look, while 2 turns the text green and swaps the status text for
 * the ivStatus image.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.toHtml

class CpaRewardListAdapter(context: Context, mDatas: MutableList<CpaDetailBean.Task.AllRecord>) :
    CommonRecyclerAdapter<CpaDetailBean.Task.AllRecord>(context, mDatas, R.layout.item_cpa_reward_list) {

    override fun convert(holder: ViewHolder, item: CpaDetailBean.Task.AllRecord) {
        val rlRoot = holder.itemView.findViewById<RelativeLayout>(R.id.rl_root)
        val tvDate = holder.itemView.findViewById<TextView>(R.id.tv_date)
        val tvReward = holder.itemView.findViewById<TextView>(R.id.tv_reward)
        val tvStatus = holder.itemView.findViewById<TextView>(R.id.tv_status)
        val ivStatus = holder.itemView.findViewById<ImageView>(R.id.iv_status)

        tvDate.text = item.dateTime
        // <big> enlarges only the number, so a taskPrice of 8 shows "+8元" with a larger 8.
        tvReward.text = "+<big>${item.taskPrice}</big>元".toHtml()
        // The label text comes from statusName, not from status. Status only picks colours and
        // decides which of tvStatus or ivStatus is visible.
        tvStatus.text = item.statusName


        // Each branch sets both visibilities because rows are recycled, and a view that last
        // showed status 2 would otherwise keep tvStatus hidden. Statuses other than 0, 1, 2 and -1
        // match no branch and set nothing here.
        when (item.status) {
            0 -> {//未申请
                rlRoot.setBackgroundResource(R.drawable.rec_bg_f7f7f7_3)
                tvDate.setTextColor(Color.parseColor("#666666"))
                tvReward.setTextColor(Color.parseColor("#666666"))
                tvStatus.setBackgroundResource(R.drawable.rec_bg_999999_22)
                ivStatus.visibility = View.GONE
                tvStatus.visibility = View.VISIBLE
            }
            1 -> {//申请中
                rlRoot.setBackgroundResource(R.drawable.rec_bg_fff5f6_3)
                tvDate.setTextColor(Color.parseColor("#FF475E"))
                tvReward.setTextColor(Color.parseColor("#FF475E"))
                tvStatus.setBackgroundResource(R.drawable.rec_grdient_ff6679_to_ff4e64_22)
                ivStatus.visibility = View.GONE
                tvStatus.visibility = View.VISIBLE
            }
            2 -> {//完成
                // This branch leaves tvStatus's background untouched, since tvStatus is hidden for
                // this status.
                rlRoot.setBackgroundResource(R.drawable.rec_bg_f7fffb_3)
                tvDate.setTextColor(Color.parseColor("#42D285"))
                tvReward.setTextColor(Color.parseColor("#42D285"))

                ivStatus.visibility = View.VISIBLE
                tvStatus.visibility = View.GONE
            }
            -1 -> {
                // -1 is styled exactly like status 0.
                rlRoot.setBackgroundResource(R.drawable.rec_bg_f7f7f7_3)
                tvDate.setTextColor(Color.parseColor("#666666"))
                tvReward.setTextColor(Color.parseColor("#666666"))
                tvStatus.setBackgroundResource(R.drawable.rec_bg_999999_22)
                ivStatus.visibility = View.GONE
                tvStatus.visibility = View.VISIBLE
            }
        }

    }
}
