/*
 * Renders each GameDetailBean.TagBean as a labelled TextView whose background drawable is picked
 * from the tag's type string.
 */
package com.app.miaoaiwan.third_game.adapter

import android.content.Context
import android.widget.TextView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.GameDetailBean

class TypeTagAdapter(mContext: Context, mDatas: List<GameDetailBean.TagBean>) :
    CommonRecyclerAdapter<GameDetailBean.TagBean>(mContext, mDatas, R.layout.item_cpl_tag) {
    override fun convert(holder: CommonRecyclerAdapter.ViewHolder, item: GameDetailBean.TagBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_tag).apply {
            // Type is matched as a string, so only "1" to "3" select a drawable. Any other value,
            // including empty, passes resource id 0, and setBackgroundResource(0) removes a
            // background left by a recycled row.
            setBackgroundResource(
                when(item.type) {
                    "1" -> R.drawable.ic_cpl_type_blue
                    "2" -> R.drawable.ic_cpl_type_yellow
                    "3" -> R.drawable.ic_cpl_type_red
                    else -> 0
                }
            )
            text = item.label
        }

    }
}
