/*
 * Lists the config entries of one unlocked rookie gift. Each row shows its title through toHtml
 * and a status button whose style and enabled state follow configStatus. Clicks are reported as a
 * row position to the OperateListener that RookieGiftAdapter assigns, and that listener adds the
 * parent gift position.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.graphics.Color
import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.RookieGiftBean.Gift
import com.app.miaoaiwan.util.toHtml

import kotlinx.android.synthetic.main.item_rookie_gift_detail.view.*

class RookieGiftDetailAdapter(context: Context, mDatas: List<Gift.Config>) :
    CommonRecyclerAdapter<Gift.Config>(context, mDatas, R.layout.item_rookie_gift_detail) {

    // If this is null, button clicks are ignored.
    var mOperateListener: OperateListener? = null

    override fun convert(holder: ViewHolder, item: Gift.Config) {
        with(holder) {
            val tvDetailDesc = itemView.tv_detail_desc
            val tvDetailStatus = itemView.tv_detail_status
            tvDetailDesc.text = toHtml(item.title)

            // The handler does not check configStatus itself; it forwards the adapterPosition read
            // at click time.
            tvDetailStatus.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    mOperateListener?.operate(adapterPosition)
                }
            })

            tvDetailStatus.text = item.buttonName
            // "0" gives an active, enabled button and "1" gives a dimmed, disabled one. Any other
            // value keeps the recycled row's previous style and enabled state.
            when (item.configStatus) {
                "0" -> {
                    tvDetailStatus.setBackgroundResource(R.drawable.rec_grdient_ffefb3_to_ffb00c_14)
                    tvDetailStatus.setTextColor(Color.parseColor("#A60E00"))
                    tvDetailStatus.isEnabled = true
                }
                "1" -> {
                    tvDetailStatus.setBackgroundResource(R.drawable.rec_grdient_ffefb3_to_ffb00c_14_60)
                    tvDetailStatus.setTextColor(Color.parseColor("#99A60E00"))
                    tvDetailStatus.isEnabled = false
                }
            }
        }
    }

    interface OperateListener {
        fun operate(position: Int)
    }
}
