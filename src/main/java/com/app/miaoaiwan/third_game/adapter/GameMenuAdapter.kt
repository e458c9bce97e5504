/*
 * Shows one menu tab name per EarnHomeBean. Selection is read only from item.isSelect at bind
 * time: selected tabs get #FF585E text on white and others #999999 text with no background. A
 * change of selection shows only after the affected rows are rebound.
 */
package com.app.miaoaiwan.third_game.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.EarnHomeBean

class GameMenuAdapter(mContext: Context, mDatas: MutableList<EarnHomeBean>) :
    CommonRecyclerAdapter<EarnHomeBean>(mContext,mDatas, R.layout.item_game_menu) {

    override fun convert(holder: ViewHolder, item: EarnHomeBean) {
        val tvName:TextView=holder.itemView.findViewById(R.id.tv_name)
        tvName.text=item.name
        if (item.isSelect){
            tvName.setTextColor(Color.parseColor("#FF585E"))
            tvName.setBackgroundColor(Color.WHITE)
        }else{
            tvName.setTextColor(Color.parseColor("#999999"))
            // Clearing the background matters because a reused row may still hold the white
            // background from a selected item.
            tvName.background=null
        }

    }
}
