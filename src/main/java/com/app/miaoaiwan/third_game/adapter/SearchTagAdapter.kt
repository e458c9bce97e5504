/*
 * Styles each search tag string as a single TextView, choosing the text colour and background from
 * the tag's content.
 */
package com.app.miaoaiwan.third_game.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R

class SearchTagAdapter(mContext: Context, mDatas: List<String>) :
    CommonRecyclerAdapter<String>(mContext, mDatas, R.layout.item_search_tag) {
    override fun convert(holder: CommonRecyclerAdapter.ViewHolder, item: String) {
        holder.itemView.findViewById<TextView>(R.id.tv_tag).apply {
            text = item
            // The exact "秒审" match is checked first. Otherwise only tags longer than 10 characters
            // get #999999 text on rec_f7f7f7_3, so a 10-character tag still takes the default
            // gradient and an 11-character one does not.
            when {
                item == "秒审" ->  {
                    setTextColor(Color.parseColor("#ffffff"))
                    setBackgroundResource(R.drawable.grd_4fb5ff_3388ff_3)
                }
                item.length > 10 ->  {
                    setTextColor(Color.parseColor("#999999"))
                    setBackgroundResource(R.drawable.rec_f7f7f7_3)
                }
                else -> {
                    setTextColor(Color.parseColor("#ffffff"))
                    setBackgroundResource(R.drawable.grd_ffbb4d_fea219_3)
                }
            }
        }
    }
}
