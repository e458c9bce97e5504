/*
 * Fills one row of a reward progress track from one RookieGiftBean.Progres item. The row shows the
 * tier name, connector views chosen by the row's place in the list, and a status bubble and icon
 * chosen by the status string. Row placement and item status are decided separately. Every
 * placement branch sets all three connector visibilities, and each known status sets the text,
 * background and icon together.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.RookieGiftBean

class RookieProgressAdapter(
    context: Context,
    mDatas: MutableList<RookieGiftBean.Progres>
) : CommonRecyclerAdapter<RookieGiftBean.Progres>(context, mDatas, R.layout.item_rookie_progress) {

    override fun convert(
        holder: CommonRecyclerAdapter.ViewHolder,
        item: RookieGiftBean.Progres
    ) {

        val viewLeft = holder.itemView.findViewById<View>(R.id.view_left)
        val viewRight = holder.itemView.findViewById<View>(R.id.view_right)
        val tvStatus = holder.itemView.findViewById<TextView>(R.id.tv_status)
        val flLast = holder.itemView.findViewById<FrameLayout>(R.id.fl_last)
        val ivProgress = holder.itemView.findViewById<ImageView>(R.id.iv_progress)
        val tvProgressName = holder.itemView.findViewById<TextView>(R.id.tv_progress_name)

        tvProgressName.text = item.levelName

        // The first row hides the left connector and the last row hides the right one and removes
        // flLast. A one-item list has itemCount 1, so position 0 takes the first branch and keeps
        // its right connector and flLast visible.
        if(holder.adapterPosition == 0){
            viewLeft.visibility = View.INVISIBLE
            viewRight.visibility = View.VISIBLE
            flLast.visibility = View.VISIBLE
        }else if(holder.adapterPosition == itemCount -1){
            viewLeft.visibility = View.VISIBLE
            viewRight.visibility = View.INVISIBLE
            flLast.visibility = View.GONE
        }else{
            viewLeft.visibility = View.VISIBLE
            viewRight.visibility = View.VISIBLE
            flLast.visibility = View.VISIBLE
        }


        // Statuses "0" and "1" share the red bubble and lock icon and differ only in text. "0"
        // shows the item's own rewardRemark and "1" shows a fixed pending label. "2" switches to
        // the green bubble, a fixed claimed label and the finish icon. Any other status changes
        // none of the three views.
        when(item.status){
            "0" -> {
                tvStatus.text = item.rewardRemark
                tvStatus.setBackgroundResource(R.drawable.ic_red_bubble)
                ivProgress.setImageResource(R.drawable.ic_rookie_lock)
            }
            "1" -> {
                tvStatus.text = "待领取"
                tvStatus.setBackgroundResource(R.drawable.ic_red_bubble)
                ivProgress.setImageResource(R.drawable.ic_rookie_lock)
            }
            "2" -> {
                tvStatus.text = "已领取"
                tvStatus.setBackgroundResource(R.drawable.ic_green_bubble)
                ivProgress.setImageResource(R.drawable.ic_rookie_finish)
            }
        }

    }

}
