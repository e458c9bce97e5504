/*
 * Handles taps on a give-up reason item by making the tapped reason the only selected one in the
 * shared list, then refreshing the adapter so the rows redraw.
 */
package com.app.miaoaiwan.cpl

import android.view.ViewGroup
import cn.obsarix.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.common.adapter.GiveUpCauseAdapter
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class CplGiveUpReasonClickListener(
    private val list: List<GiveUpReasonBean.GiveUpReason>,
    private val flReason: ViewGroup?,
    private val giveUpCauseAdapter: GiveUpCauseAdapter
) : OnItemClickListener {

    override fun onItemClick(position: Int) {
        if (position >= 0) {
            // Only the last reason shows the extra reason container. For example, with 4 reasons,
            // position 3 shows it and positions 0 to 2 hide it.
            if (position == list.size - 1) {
                flReason?.visible()
            } else {
                flReason?.gone()
            }
            // All flags are cleared first so that exactly one reason ends up selected.
            list.forEach {
                it.isSelect = false
            }
            list[position].isSelect = true
            giveUpCauseAdapter.notifyDataSetChanged()
        }
    }
}
