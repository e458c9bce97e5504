/*
 * Binds one game tag per row by picking a background drawable and a matching text color from the
 * tag's type, then showing its label. Types "1", "2" and "3" each have their own pair.
 */
package com.app.miaoaiwan.third_game.fragment.game

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.GameDetailBean

class GameTypeTagAdapter(mContext: Context, mDatas: List<GameDetailBean.TagBean>) : CommonRecyclerAdapter<GameDetailBean.TagBean>(mContext, mDatas, R.layout.item_cpl_tag) {
    override fun convert(holder: ViewHolder, item: GameDetailBean.TagBean) {
        val tvTag = holder.itemView.findViewById<TextView>(R.id.tv_tag)
        val drawableId: Int
        // Each branch assigns drawableId and yields the color, so the val is set exactly once on
        // every path. Any type other than "1", "2" or "3" falls to else, which reuses the "3" pair
        // so the tag still gets styled.
        val textColor = when (item.type) {
            "1" -> {
                drawableId = R.drawable.solid_f7b500_s_1
                Color.parseColor("#f7b500")
            }
            "2" -> {
                drawableId = R.drawable.solid_ff8f5f_s_1
                Color.parseColor("#ff8f5f")
            }
            "3" -> {
                drawableId = R.drawable.solid_ff585e_s_1
                Color.parseColor("#ff585e")
            }
            else -> {
                drawableId = R.drawable.solid_ff585e_s_1
                Color.parseColor("#ff585e")
            }
        }
        tvTag.setBackgroundResource(drawableId)
        tvTag.setTextColor(textColor)
        tvTag.text = item.label
    }
}
