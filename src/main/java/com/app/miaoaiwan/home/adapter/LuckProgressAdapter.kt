/*
 * Draws a progress track from LuckProgresBean steps, each row colouring its segment, the connector
 * after it and a circle marker by isSelect. A selected row's connector reads the next item's
 * isSelect, so changing one item's selection also changes how the previous row must be drawn.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.LuckProgresBean

class LuckProgressAdapter(context: Context, mDatas: MutableList<LuckProgresBean>) :
    CommonRecyclerAdapter<LuckProgresBean>(
        context, mDatas, R.layout.item_luck_progress
    ) {
    override fun convert(holder: ViewHolder, item: LuckProgresBean) {
        val progress = holder.itemView.findViewById<View>(R.id.view_progress)
        val progressBg = holder.itemView.findViewById<View>(R.id.view_progress_bg)
        val ivProgress = holder.itemView.findViewById<ImageView>(R.id.iv_progress)
        if (item.isSelect) {
            // Only position 0 uses the rec_ff4a50_11 drawable; later selected segments get the
            // plain #FF4A50 colour.
            if (holder.adapterPosition == 0) progress.setBackgroundResource(R.drawable.rec_ff4a50_11) else
                progress.setBackgroundColor(Color.parseColor("#FF4A50"))
            // For selections [true, true, false], row 0's connector is #FF4A50 and row 1's is
            // #FFB3B5 because row 2 is unselected. The last row always gets #FFB3B5.
            if (holder.adapterPosition + 1 < mDatas.size && mDatas[holder.adapterPosition + 1].isSelect)
                progressBg.setBackgroundColor(Color.parseColor("#FF4A50")) else
                progressBg.setBackgroundColor(Color.parseColor("#FFB3B5"))
            ivProgress.setBackgroundResource(R.drawable.shpe_circle_ff4a50_26)
        } else {
            progressBg.setBackgroundColor(Color.parseColor("#FFB3B5"))
            progress.setBackgroundResource(R.drawable.rec_ffb3b5_11)
            ivProgress.setBackgroundResource(R.drawable.shpe_circle_ffb3b5_26)
        }

    }

}
