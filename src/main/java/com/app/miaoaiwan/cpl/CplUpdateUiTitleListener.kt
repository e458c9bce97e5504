/*
 * Handles the title bar's two buttons for CplActivity: left goes back, right builds and shows an
 * operations dialog from R.layout.dialog_cpa_operate. On a right click it looks up the dialog's
 * root, content and three item views, and sets the third item's visibility from the activity's
 * task record. It then wires each view to its own listener class before showing the dialog.
 */
package com.app.miaoaiwan.cpl

import android.view.View
import android.view.ViewGroup
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.TitleView

class CplUpdateUiTitleListener(val activity: CplActivity) : TitleView.OnTitleClickListener {
    override fun leftClick() {
        activity.back()
    }

    override fun rightClick() {
        //右侧点击
        val dialog = SimpleDialogUtil.create(
            activity.mContext, layoutRes = R.layout.dialog_cpa_operate
        )
        // Every lookup and call below uses a safe call, so if create returns null nothing is wired
        // or shown.
        val rootView = dialog?.getView<ViewGroup>(com.app.miaoaiwanplus.R.id.ll_root)
        val contentView = dialog?.getView<ViewGroup>(com.app.miaoaiwanplus.R.id.ll_content)

        val itemView1 = dialog?.getView<ViewGroup>(R.id.ll_item1)
        val itemView2 = dialog?.getView<ViewGroup>(R.id.ll_item2)
        val itemView3 = dialog?.getView<ViewGroup>(R.id.ll_item3)

        // the third item is shown only for a non-blank task record id other than 0
        if (activity.mData?.taskRecord?.taskRecordId.isNullOrBlank()
            || activity.mData?.taskRecord?.taskRecordId?.toInt() == 0
        ) {
            itemView3?.visibility = View.GONE
        } else {
            itemView3?.visibility = View.VISIBLE
        }

        rootView?.setOnSingleClickListener(CplRightClickDismissListener(dialog))
        contentView?.setOnSingleClickListener(null)
        // Items one and three get this listener as well as the dialog, while item two gets only
        // the dialog.
        itemView1?.setOnSingleClickListener(CplRightClickServiceListener(this, dialog))
        itemView2?.setOnSingleClickListener(CplRightClickTrickListener(dialog))
        itemView3?.setOnSingleClickListener(CplRightClickGiveUpListener(this, dialog))

        dialog?.show()
    }
}
