/*
 * Keeps exactly one give-up reason selected: a click clears every flag, marks the clicked item and
 * redraws the whole adapter. Only the last reason shows flReason; any other choice hides it.
 */
package com.app.miaoaiwan.dpa

import android.view.ViewGroup
import cn.obsarix.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.common.adapter.GiveUpCauseAdapter
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class GiveUpItemClickListener(
    private val list: List<GiveUpReasonBean.GiveUpReason>,
    private val flReason: ViewGroup?,
    private val giveUpCauseAdapter: GiveUpCauseAdapter
) : OnItemClickListener {
    override fun onItemClick(position: Int) {
        // Negative positions are ignored, leaving the selection and flReason as they were.
        if (position >= 0) {
            // With five reasons, position 4 shows flReason and positions 0 to 3 hide it.
            if (position == list.size - 1) {
                flReason?.visible()
            } else {
                flReason?.gone()
            }
            list.forEach {
                it.isSelect = false
            }
            list[position].isSelect = true
            giveUpCauseAdapter.notifyDataSetChanged()
        }

    }
}
