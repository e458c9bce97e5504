/*
 * Fills each ticket row with four texts from one CardList item: the reward amount after a ¥ sign,
 * the title, the subtitle, and the expire time placed inside a fixed expiry sentence. Nothing is
 * hidden or restyled, so every row keeps the same layout.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.CardList

class RookieTicketAdapter(
    context: Context,
    mDatas: List<CardList>
) : CommonRecyclerAdapter<CardList>(context, mDatas, R.layout.item_rookie_ticket) {

    override fun convert(
        holder: CommonRecyclerAdapter.ViewHolder,
        item: CardList
    ) {

        val tvReward = holder.itemView.findViewById<TextView>(R.id.tv_reward)
        tvReward.text = "¥ ${item.rewardMoney}"

        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = item.title

        val tvSubtitle = holder.itemView.findViewById<TextView>(R.id.tv_subtitle)
        tvSubtitle.text = item.subTitle

        val tvExpire = holder.itemView.findViewById<TextView>(R.id.tv_expire)
        tvExpire.text = "使用期限：${item.expireTime}后失效"

    }

}
