/*
 * Binds one coupon to each row. It builds a scrolling title, fills in amount, subtitle and
 * validity text, and picks the tag and card background from the reward type. It then applies the
 * status, which may replace that background and decides whether the card is clickable. Because
 * status runs after reward type, used and expired cards end up gray whatever their type, while
 * usable cards keep the yellow or red card. Click listeners are set or cleared for each status, so
 * a recycled row does not carry another coupon's action.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.CouponListBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.ThirdGameUtil

class MyTicketAdapter(context: Context, mDatas: MutableList<CouponListBean.Ticket>)
    : CommonRecyclerAdapter<CouponListBean.Ticket>(context, mDatas, R.layout.item_my_ticket) {

    override fun convert(holder: ViewHolder, item: CouponListBean.Ticket) {
        val ll_item_root = holder.itemView.findViewById<LinearLayout>(R.id.ll_item_root)
        //满减
        val tvTag1 = holder.itemView.findViewById<TextView>(R.id.tv_tag1)
        //直减
        val tvTag2 = holder.itemView.findViewById<TextView>(R.id.tv_tag2) //激活状态 已使用 logo
        val tvStatus = holder.itemView.findViewById<TextView>(R.id.tv_status)
        val ivStatus = holder.itemView.findViewById<ImageView>(R.id.iv_status)
        //带游戏加载的title
        val tvTopTitle = holder.itemView.findViewById<TextView>(R.id.tv_top_title)

        val ivIcon = holder.itemView.findViewById<ImageView>(R.id.iv_icon)
        GlideUtil.loadRec(mContext, item.icon, ivIcon,8f)
        // With an app name the title becomes "【name】title"; a null or blank name leaves only the
        // title.
        tvTopTitle.text = if (item.appName.isNullOrBlank()) item.title else "【${item.appName}】${item.title}"
        tvTopTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
        // Marquee scrolling needs a single-line view that is selected, so these flags are set
        // together.
        tvTopTitle.isSingleLine = true //必须加上强制跑马灯
        tvTopTitle.isSelected = true
        tvTopTitle.isFocusable = true
        tvTopTitle.isFocusableInTouchMode = true
        //奖励金额
        holder.itemView.findViewById<TextView>(R.id.tv_money).text = item.reward
        //任务名称
        holder.itemView.findViewById<TextView>(R.id.tv_subtitle).text = item.subtitle
        //时间
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = "使用期限：${item.useTime}"
        // Reward types "1" and "3" share the red full-reduction card and "2" gets the yellow
        // direct-reduction card. Any other value changes neither tag nor background.
        when (item.rewardType) {//1,3：满减; 2:直减
            "2" -> {
                tvTag1.gone()
                tvTag2.visible()
                ll_item_root.setBackgroundResource(R.drawable.ic_card_bg_yellow)
            }
            "1", "3" -> {
                tvTag1.visible()
                tvTag2.gone()
                ll_item_root.setBackgroundResource(R.drawable.ic_card_bg_red)
            }
        }
        when (item.status) {
            "0" -> {//可用
                tvStatus.visible()
                ivStatus.gone()
                ll_item_root.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View?) {
                        try {
                            // startTime is read as seconds and scaled to milliseconds before
                            // comparing it with the clock. For example, "1700000000" becomes
                            // 1700000000000 ms; if that is still ahead, a toast refuses the coupon
                            // instead of opening the game.
                            if (item.startTime.toLong()*1000 > System.currentTimeMillis()){
                                showToast("请在指定日期来使用!")
                            }else{
                                ThirdGameUtil.jumpToSdk(mContext, item.jumpType, item.taskId)
                            }
                        } catch (e: Exception) {
                            // A non-numeric startTime, or any exception from the jump, ends here
                            // with a generic error toast.
                            showToast("卡券状态异常，请稍后再试")
                        }
                    }
                })
            }
            "1" -> {//已使用
                tvStatus.gone()
                ivStatus.visible()
                ivStatus.setImageResource(R.drawable.ic_used)
                ll_item_root.setBackgroundResource(R.drawable.ic_card_bg_gray)
                ll_item_root.setOnSingleClickListener(null) //清除复用时残留的点击事件
            }
            "-1" -> {//已失效
                tvStatus.gone()
                ivStatus.visible()
                ivStatus.setImageResource(R.drawable.ic_invilide)
                ll_item_root.setBackgroundResource(R.drawable.ic_card_bg_gray)
                ll_item_root.setOnSingleClickListener(null) //清除复用时残留的点击事件
            }
        }
    }

}
