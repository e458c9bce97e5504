/*
 * Lists rookie gift levels, each with a reward range, a status button and, once unlocked, a nested
 * RookieGiftDetailAdapter list built from its config entries. Button clicks and nested clicks both
 * go to the single OperateListener that the owner assigns, tagged with the gift's row position.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.RookieGiftBean.Gift
import com.app.miaoaiwan.util.showToast

import kotlinx.android.synthetic.main.item_rookie_gift.view.*

class RookieGiftAdapter(context: Context, mDatas: MutableList<Gift>) :
    CommonRecyclerAdapter<Gift>(context, mDatas, R.layout.item_rookie_gift) {

    // If this is left null, claims and nested clicks are dropped without any effect.
    var mOperateListener: OperateListener? = null

    override fun convert(holder: ViewHolder, item: Gift) {
        with(holder) {
            val rvBagDetail = itemView.rv_bag_detail
            val tvGiftName = itemView.tv_gift_name
            val tvGiftReward = itemView.tv_gift_reward
            val ivNext = itemView.iv_next
            val tvGiftStatus = itemView.tv_gift_status
            val tvLock = itemView.tv_lock

            // The next arrow is hidden only on the last row. With three gifts, row 2 hides it
            // while rows 0 and 1 show it.
            if (adapterPosition == itemCount - 1) {
                ivNext.visibility = View.GONE
            } else {
                ivNext.visibility = View.VISIBLE
            }

            tvGiftName.text = item.levelName
            // For example, lowerMoney 1 and upperMoney 5 show "1~5".
            tvGiftReward.text = "${item.lowerMoney}~${item.upperMoney}"

            // The handler is installed again on every bind. It reads the bound item's status, and
            // reads adapterPosition at the moment of the click rather than at bind time.
            tvGiftStatus.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    when (item.status) {
                        "0" -> {
                            if (item.unlockStatus == "0") {
                                showToast("领取上一个礼包奖励后解锁")
                            } else {
                                showToast("完成以上任务即可领取礼包奖励")
                            }
                        }
                        "1" -> {
                            // Only status "1" reaches the listener; "2" and any unknown value do
                            // nothing.
                            mOperateListener?.getReward(adapterPosition)
                        }
                        "2" -> {

                        }
                    }
                }
            })

            tvGiftStatus.text = item.buttonName
            // Enabled is reset first because a recycled row may still be disabled from status "2".
            // Values other than "0", "1" or "2" keep the previous background.
            tvGiftStatus.isEnabled = true
            when (item.status) {
                "0" -> tvGiftStatus.setBackgroundResource(R.drawable.rec_grdient_ffefb3_to_ffb00c_22)
                "1" -> tvGiftStatus.setBackgroundResource(R.drawable.rec_grdient_ffefb3_to_ffb00c_22)
                "2" -> {
                    tvGiftStatus.setBackgroundResource(R.drawable.rec_grdient_ffefb3_to_ffb00c_22_60)
                    tvGiftStatus.isEnabled = false
                }
            }

            // Values other than "0" and "1" leave both views as the recycled row had them.
            when (item.unlockStatus) {
                "0" -> {
                    tvLock.visibility = View.VISIBLE
                    rvBagDetail.visibility = View.GONE
                }
                "1" -> {
                    tvLock.visibility = View.GONE
                    rvBagDetail.visibility = View.VISIBLE
                    // A new layout manager and detail adapter are built on every bind, wrapping
                    // item.config directly.
                    rvBagDetail.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                    val adapter = RookieGiftDetailAdapter(mContext, item.config)
                    rvBagDetail.adapter = adapter
                    adapter.mOperateListener = object : RookieGiftDetailAdapter.OperateListener {
                        override fun operate(position: Int) {
                            // The child position is paired with this gift's row position, which is
                            // read at click time.
                            mOperateListener?.operateEvent(adapterPosition, position)
                        }
                    }
                }
            }
        }
    }

    interface OperateListener {
        fun getReward(position: Int)
        fun operateEvent(parentPositon: Int, childPosition: Int)
    }
}
