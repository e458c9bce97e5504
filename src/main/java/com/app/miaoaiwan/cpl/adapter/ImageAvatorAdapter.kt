/*
 * Shows avatar image strings in item_cpl_image_head and changes only each item's right margin, so
 * avatars overlap along the row.
 */
package com.app.miaoaiwan.cpl.adapter

import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.mvvm.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.util.dp

class ImageAvatorAdapter(context: Context, datas: MutableList<String>) :
    CommonRecyclerAdapter<String>(context, datas, R.layout.item_cpl_image_head) {

    override val variableId: Int
        get() = 7

    override fun convert(holder: ViewHolder, item: String) {
        val view = holder.getView<ImageView>(com.app.miaoaiwanplus.R.id.iv_avator)
        // The cast assumes the avatar ImageView is the item's root view, placed directly in a
        // RecyclerView. Any other parent's layout params would make the cast throw.
        val layoutParams=view.layoutParams as RecyclerView.LayoutParams
        // Avatars overlap each other except the last one
        if (holder.adapterPosition!=mDatas.size-1){
            // A margin of minus 4dp pulls the next avatar 4dp over this one.
            layoutParams.rightMargin=-4f.dp.toInt()
        }else{
            // The margin is reset here because a holder that once showed a middle avatar may be
            // reused for the last one.
            layoutParams.rightMargin=0f.dp.toInt()
        }
    }
}
