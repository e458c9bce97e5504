/*
 * Binds one game task card: icon, name, total price, stage, claimed count, remaining days, a
 * new-online badge, a reward line and a nested tag list. Whether the reward views show depends on
 * rewardRule.rewardMoney. Every bind builds a fresh GameTypeTagAdapter over the item's labelList
 * for the inner RecyclerView.
 */
package com.app.miaoaiwan.third_game.fragment.game

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.GameDetailBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class NowDetailAdapter(mContext: Context, mDatas: MutableList<GameDetailBean>) :
    CommonRecyclerAdapter<GameDetailBean>(mContext, mDatas, R.layout.item_now_detail) {
    override fun convert(holder: ViewHolder, item: GameDetailBean) {
        val ivGamePic = holder.itemView.findViewById<ImageView>(R.id.iv_game_pic)
        GlideUtil.loadRec(mContext, item.appIcon, ivGamePic, 8f)
        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = item.appName
        val tvTotalMoney = holder.itemView.findViewById<TextView>(R.id.tv_total_money)
        val clRoot = holder.itemView.findViewById<ConstraintLayout>(R.id.cl_root)
        // Price gets the 元 suffix, e.g. taskPrice "10" shows as 10元.
        tvTotalMoney.text = "${item.taskPrice}元"
        val tvStage = holder.itemView.findViewById<TextView>(R.id.tv_stage)
        tvStage.text = "第${item.stage}期"
        val tvCount = holder.itemView.findViewById<TextView>(R.id.tv_count)
        tvCount.text = "${item.taskReceiveUserCount}人已领"
        val tvSurplus = holder.itemView.findViewById<TextView>(R.id.tv_surplus)
        tvSurplus.text = item.surplusDays
        val ivTagPic = holder.itemView.findViewById<ImageView>(R.id.iv_tag_pic)
        // The badge shows only when isNewOnline is exactly "1". Both branches set visibility
        // because a recycled holder keeps the previous row's state.
        if ("1" == item.isNewOnline) ivTagPic.visible() else ivTagPic.gone()
        val tvMoney = holder.itemView.findViewById<TextView>(R.id.tv_money)
        val tvReceive = holder.itemView.findViewById<TextView>(R.id.tv_receive)
        val rewardMoney = item.rewardRule.rewardMoney
        // Text is set before the blank check, so a blank rewardMoney still writes "¥", but that
        // view is hidden just below.
        tvMoney.text = "¥$rewardMoney"
        if (rewardMoney.isNotBlank()) {
            val tvDesc = holder.itemView.findViewById<TextView>(R.id.tv_desc)
            tvDesc.text = item.rewardRule.showText
            tvMoney.visible()
            tvReceive.visible()
        } else {
            // A blank (empty or whitespace) rewardMoney means there is nothing left to claim: the
            // description becomes a completion message and the money and claim views are hidden.
            val tvDesc = holder.itemView.findViewById<TextView>(R.id.tv_desc)
            tvDesc.text = "太棒啦，你已完成所有任务"
            tvMoney.gone()
            tvReceive.gone()
        }
        val rvTag = holder.itemView.findViewById<RecyclerView>(R.id.rv_tag)
        // A new tag adapter is set on each bind so a recycled card never keeps the previous item's
        // tags.
        rvTag.adapter = GameTypeTagAdapter(mContext, item.labelList)
    }

}
