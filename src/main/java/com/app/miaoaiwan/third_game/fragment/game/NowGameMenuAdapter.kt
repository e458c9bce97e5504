/*
 * Binds one category menu entry by showing its name and styling it from isSelect: white text on
 * one drawable when selected, gray text on the other otherwise. Both branches set the color and
 * the background, so a recycled row never keeps the previous entry's look.
 */
package com.app.miaoaiwan.third_game.fragment.game

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.EarnHomeBean

class NowGameMenuAdapter(mContext: Context, mDatas: MutableList<EarnHomeBean>) :
    CommonRecyclerAdapter<EarnHomeBean>(mContext, mDatas, R.layout.item_now_game_menu) {
    override fun convert(holder: ViewHolder, item: EarnHomeBean) {
        val tvName = holder.itemView.findViewById<TextView>(R.id.tv_name)
        tvName.text = item.name
        if (item.isSelect) {
            tvName.setTextColor(Color.parseColor("#FFFFFF"))
            tvName.setBackgroundResource(R.drawable.now_grd_430684_684d82_12)
        } else {
            tvName.setTextColor(Color.parseColor("#666666"))
            tvName.setBackgroundResource(R.drawable.now_s_grd_430684_684d82_12)
        }
    }
}
