/*
 * Makes the tapped give-up reason the only selected one, refreshes the adapter, and shows flReason
 * only when the last reason is tapped.
 */
package com.app.miaoaiwan.cpa

import android.view.ViewGroup

import cn.obsarix.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.common.adapter.GiveUpCauseAdapter
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class GiveUpReasonClickListener(
    val list: MutableList<GiveUpReasonBean.GiveUpReason>,
    val flReason: ViewGroup?,
    val giveUpCauseAdapter: GiveUpCauseAdapter
) : OnItemClickListener {
    override fun onItemClick(position: Int) {
        // Negative positions change nothing.
        if (position >= 0) {
            // With four reasons, only position 3 shows flReason and positions 0 to 2 hide it; a
            // null flReason is skipped.
            if (position == list.size - 1) {
                flReason?.apply {
                    visible()
                }
            } else {
                flReason?.apply {
                    gone()
                }
            }
            // Clearing every flag first leaves exactly one reason selected.
            for (item in list) {
                item.isSelect = false
            }
            list[position].isSelect = true
            giveUpCauseAdapter.notifyDataSetChanged()
        }
    }

}
