/*
 * Renders reward records in one of two layouts, chosen by view type. Both layouts show the
 * record's dateTime and taskPrice, an optional HTML banner from levelReward above the first row,
 * and an indicator icon that is hidden on the last row. item_cpa_reward also recolours its frame,
 * divider, title and amount from status and isNow, while item_cpa_reward2 only swaps the indicator
 * icon. levelReward is read at bind time, so callers must change it before notifying the adapter
 * for the new text to appear.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import cn.obsarix.common_ui.adapter.MultiTypeSupport

import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.visible

/**
 * 连续任务奖励
 */
class CpaRewardAdapter(
    context: Context,
    mDatas: MutableList<CpaDetailBean.Task.AllRecord>,
    multiTypeSupport: MultiTypeSupport<CpaDetailBean.Task.AllRecord>
) : CommonRecyclerAdapter<CpaDetailBean.Task.AllRecord>(context, mDatas, multiTypeSupport) {

    //等级任务奖励内容
    var levelReward: String = ""
    override fun convert(holder: ViewHolder, item: CpaDetailBean.Task.AllRecord) {
        // The view type is compared with layout resource ids below. The MultiTypeSupport given to
        // the constructor therefore has to return item_cpa_reward or item_cpa_reward2 as types,
        // and any other type binds nothing.
        val layoutId: Int = holder.getItemViewType()
        // Both icons are drawable resource ids, which are loaded into iv_indicator through
        // GlideUtil.load.
        val ivClock = R.drawable.ic_trig_unselect
        val ivGreen = R.drawable.ic_trig_select

        when (layoutId) {
            R.layout.item_cpa_reward -> {
                val llContent = holder.itemView.findViewById<LinearLayout>(R.id.ll_content)
                val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_reward_title)
                val tvMoney = holder.itemView.findViewById<TextView>(R.id.tv_reward_money)
                val ivIndicator = holder.itemView.findViewById<ImageView>(R.id.iv_indicator)
                val tvLevelReward = holder.itemView.findViewById<TextView>(R.id.tv_level_reward)
                val line = holder.itemView.findViewById<View>(R.id.view_line)

                // The banner appears only at adapter position 0, and only when levelReward has a
                // non-whitespace character. Every other row hides it, which also clears it from a
                // recycled view that previously held the first row.
                if (levelReward.isNotBlank() && holder.adapterPosition == 0) {
                    tvLevelReward.text = levelReward.toHtml()
                    tvLevelReward.visible()
                } else {
                    tvLevelReward.gone()
                }

                tvTitle.text = item.dateTime

                // The amount is HTML, so a taskPrice of 12 renders "+12元" with the 12 in bold.
                tvMoney.text = "+<b>${item.taskPrice}</b>元".toHtml()

                // Status 0 gets a gray outline, gray text and the unselected icon. Any other
                // status gets the translucent red style and the selected icon.
                if (item.status == 0) {
                    llContent.setBackgroundResource(R.drawable.rec_stroke_999999_1)
                    line.setBackgroundColor(Color.parseColor("#88999999"))

                    tvTitle.setTextColor(Color.parseColor("#999999"))
                    tvMoney.setTextColor(Color.parseColor("#999999"))

                    tvMoney.setBackgroundResource(R.drawable.rec_f7f7f7_bl_br4)
                    GlideUtil.load(mContext, ivClock, ivIndicator)
                } else {

                    llContent.setBackgroundResource(R.drawable.rec_stroke_88ff475e_1)

                    line.setBackgroundColor(Color.parseColor("#88FF475E"))

                    tvTitle.setTextColor(Color.parseColor("#88FF475E"))
                    tvMoney.setTextColor(Color.parseColor("#88FF475E"))

                    tvMoney.setBackgroundResource(R.drawable.rec_bg_red4_bl_br_2)
                    GlideUtil.load(mContext, ivGreen, ivIndicator)
                }

                // This runs after the status branch, so the current record (isNow 1) overrides
                // whatever that branch set. It applies full-opacity red text, the solid red
                // outline and the selected icon, even when status is 0.
                if (item.isNow == 1) {
                    llContent.setBackgroundResource(R.drawable.rec_stroke_ff475e_1)
                    line.setBackgroundColor(Color.parseColor("#88FF475E"))

                    tvTitle.setTextColor(Color.parseColor("#FF475E"))
                    tvMoney.setTextColor(Color.parseColor("#FF475E"))

                    tvMoney.setBackgroundResource(R.drawable.rec_fff5f5_bl_br4)
                    GlideUtil.load(mContext, ivGreen, ivIndicator)
                }

                // With itemCount 5, position 4 hides the indicator and positions 0 to 3 show it.
                // The else branch restores visibility on recycled views.
                if (holder.adapterPosition == itemCount - 1) {
                    ivIndicator.visibility = View.GONE
                } else {
                    ivIndicator.visibility = View.VISIBLE
                }
            }

            R.layout.item_cpa_reward2 -> {
                val llContent = holder.itemView.findViewById<LinearLayout>(R.id.ll_content)
                val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_reward_title)
                val tvMoney = holder.itemView.findViewById<TextView>(R.id.tv_reward_money)
                val ivIndicator = holder.itemView.findViewById<ImageView>(R.id.iv_indicator)
                val tvLevelReward = holder.itemView.findViewById<TextView>(R.id.tv_level_reward)
                val llTopBg = holder.itemView.findViewById<LinearLayout>(R.id.ll_top_bg)
                val line = holder.itemView.findViewById<View>(R.id.view_line)
                val ivRedPack = holder.itemView.findViewById<ImageView>(R.id.iv_red_pack)

                // Same banner rule as the first layout: shown only at position 0 with non-blank
                // levelReward, hidden otherwise.
                if (levelReward.isNotBlank() && holder.adapterPosition == 0) {
                    tvLevelReward.text = levelReward.toHtml()
                    tvLevelReward.visible()
                } else {
                    tvLevelReward.gone()
                }

                tvTitle.text = item.dateTime

                tvMoney.text = "+<b>${item.taskPrice}</b>元".toHtml()

                // This layout keeps its backgrounds and text colours from XML. Only the indicator
                // icon follows status, and isNow is not consulted.
                if (item.status == 0) {
                    GlideUtil.load(mContext, ivClock, ivIndicator)
                } else {
                    GlideUtil.load(mContext, ivGreen, ivIndicator)
                }

                if (holder.adapterPosition == itemCount - 1) {
                    ivIndicator.visibility = View.GONE
                } else {
                    ivIndicator.visibility = View.VISIBLE
                }
            }
        }

    }
}
