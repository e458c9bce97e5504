/*
 * Binds one wallet record to each row of a list. It first picks a display time and amount from
 * fallback fields, then formats the amount by the record's type, and finally decides which of the
 * status label, amount and failure reason are shown. Visibility is set twice: first from whether
 * the status name and failure message are empty, then again by the status code. The status branch
 * wins for every code it handles, and any other code keeps the emptiness-based result.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.ResourceUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.WalletDetailBean

class MyAccountAdapter(context: Context, mDatas: MutableList<WalletDetailBean>)
    : CommonRecyclerAdapter<WalletDetailBean>(context, mDatas, R.layout.item_my_account) {


    override fun convert(holder: ViewHolder, item: WalletDetailBean) {
        val ivAvator: ImageView = holder.itemView.findViewById<ImageView>(R.id.iv_avator)
        //项目名称
        val tvName: TextView = holder.itemView.findViewById<TextView>(R.id.tv_name)
        //奖励金额
        val tvReward: TextView = holder.itemView.findViewById<TextView>(R.id.tv_reward)
        //订单时间
        val tvTime: TextView = holder.itemView.findViewById<TextView>(R.id.tv_time)
        //订单状态
        val tvOrderStatus: TextView = holder.itemView.findViewById<TextView>(R.id.tv_order_status)
        //失败原因
        val tvFailResson: TextView = holder.itemView.findViewById<TextView>(R.id.tv_fail_resson)

        // A blank createdTime falls back to submitTime, so rows without a creation time show the
        // submit time instead.
        tvTime.text = if (item.createdTime.isNotBlank()) item.createdTime else {
            item.submitTime
        }
        GlideUtil.loadCircle(mContext, item.icon, ivAvator)
        // The amount uses the same fallback: money first, then encashMoney when money is blank.
        // The sign and colour below depend only on type.
        val money = if (item.money.isNotBlank()) item.money else item.encashMoney
        // Only types "-1" and "1" set the reward text and colour; any other type leaves both
        // unchanged on the row.
        when (item.type) {
            "-1" -> {//提现
                tvReward.text = "-${money}元"
                tvReward.setTextColor(ResourceUtil.getColor(R.color.textGreen))
            }
            "1" -> {//收入
                try {
                    // Income gets a plus sign unless it is already negative: "5.00" gives "+5.00元"
                    // and "-3" gives "-3元". A value that does not parse as a float, including both
                    // fields blank, goes to the catch and is shown unsigned, e.g. "元".
                    tvReward.text = if (money.toFloat() < 0) "${money}元" else "+${money}元"
                } catch (e: Exception) {
                    tvReward.text = "${money}元"
                }
                tvReward.setTextColor(ResourceUtil.getColor(R.color.textRed))
            }

        }
        tvOrderStatus.text = item.statusName
        tvOrderStatus.visibility = if (TextUtils.isEmpty(item.statusName)) View.GONE else View.VISIBLE
        tvFailResson.text = item.failedMessage
        tvFailResson.visibility = if (TextUtils.isEmpty(item.failedMessage)) View.GONE else View.VISIBLE
        /**
         * 状态类型
         * 0:待处理(审核中),1：审核通过 2：可用 -2:不通过 -1无效
         */
        when (item.status) {

            "0" -> {//审核中
                tvOrderStatus.visibility = View.VISIBLE
                tvReward.visibility = View.GONE
                tvFailResson.visibility = View.GONE
                tvOrderStatus.setBackgroundResource(R.drawable.rec_bg_green16)
            }
            "1" -> {//审核通过
                tvOrderStatus.visibility = View.VISIBLE
                tvReward.visibility = View.GONE
                tvFailResson.visibility = View.GONE
                tvOrderStatus.setBackgroundResource(R.drawable.rec_bg_green16)
            }
            "2" -> {//可用
                // Available is the only status that shows the amount, and the only one that hides
                // the status label.
                tvOrderStatus.visibility = View.GONE
                tvReward.visibility = View.VISIBLE
                tvFailResson.visibility = View.GONE
            }
            "-2" -> {//拒绝
                tvOrderStatus.visibility = View.VISIBLE
                tvReward.visibility = View.GONE
                tvFailResson.visibility = View.VISIBLE
                tvOrderStatus.setBackgroundResource(R.drawable.rec_bg_red16)
            }
            "-1" -> {
                tvOrderStatus.visibility = View.VISIBLE
                tvReward.visibility = View.GONE
                tvFailResson.visibility = View.VISIBLE
                tvOrderStatus.setBackgroundResource(R.drawable.rec_bg_red16)
            }

        }

        tvName.text = item.showMark
    }

}
