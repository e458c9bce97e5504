/*
 * Binds invite leaderboard rows: a 1-based rank taken from the adapter position, the nickname, and
 * the invite money followed by 元. The rank follows list order, so the data must already arrive
 * sorted.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.InviteHomeBean

class InviteRankAdapter(context: Context, mDatas: MutableList<InviteHomeBean.User>) :
    CommonRecyclerAdapter<InviteHomeBean.User>(context, mDatas, R.layout.item_invite_rank) {
    override fun convert(holder: ViewHolder, item: InviteHomeBean.User) {
        holder.itemView.findViewById<TextView>(R.id.tv_sort).text =
            "${holder.adapterPosition + 1}"
        holder.itemView.findViewById<TextView>(R.id.tv_nickname).text = item.nickname
        holder.itemView.findViewById<TextView>(R.id.tv_reward).text = "${item.inviteMoney}元"
    }
}
