/*
 * Handles the detail screen's title bar. The left button calls the activity's back, and the right
 * button opens an operations dialog with three items. Each item gets its own listener class that
 * dismisses the dialog before acting. The give-up item is shown only when the task has a record id
 * other than zero.
 */
package com.app.miaoaiwan.cpa

import android.view.View
import android.view.ViewGroup

import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.TitleView

class CpaDetailTitleClickListener(val activity: CpaDetailActivity) :
    TitleView.OnTitleClickListener {

    override fun leftClick() {
        activity.back()
    }


    override fun rightClick() {

        val dialog = SimpleDialogUtil.create(activity.mContext,
            layoutRes = R.layout.dialog_cpa_operate,
            canceledOnTouchOutside = false)
        val ll_root = dialog?.getView<ViewGroup>(com.app.miaoaiwanplus.R.id.ll_root)
        val ll_content = dialog?.getView<ViewGroup>(com.app.miaoaiwanplus.R.id.ll_content)
        val ll_item1 = dialog?.getView<ViewGroup>(R.id.ll_item1)
        val ll_item2 = dialog?.getView<ViewGroup>(R.id.ll_item2)
        val ll_item3 = dialog?.getView<ViewGroup>(R.id.ll_item3)
        // The give-up item is hidden when the record id is null, blank or parses to 0, such as "0"
        // or "00". Any other numeric id, such as "15", shows it.
        if (activity.mData?.task?.recordId.isNullOrBlank()) {
            ll_item3?.visibility = View.GONE
        } else if (activity.mData?.task?.recordId?.toInt() == 0) {
            ll_item3?.visibility = View.GONE
        } else {
            ll_item3?.visibility = View.VISIBLE
        }

        // Every view lookup above may be null, so each listener is attached only where its view
        // was found.
        ll_root?.setOnSingleClickListener(CpaOperateDismissListener(dialog))
        ll_content?.setOnSingleClickListener(null)
        ll_item1?.setOnSingleClickListener(CpaOperateServiceListener(this, dialog))
        ll_item2?.setOnSingleClickListener(CpaOperateTipsListener(dialog))
        ll_item3?.setOnSingleClickListener(CpaOperateGiveUpListener(this, dialog))

        dialog?.show()
    }
}
