/*
 * Handles the two title-bar buttons of the detail activity: left goes back, right builds and shows
 * an operations dialog. Views are looked up from the dialog builder, the reset-install row is
 * shown only for a non-zero record id, and every row's click dismisses the dialog before running
 * its own action.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import android.view.ViewGroup

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.TitleViewDpa
import com.app.miaoaiwan.util.showToast

class TitleClickListener(
    private val activity: DpaDetailActivity
) : TitleViewDpa.OnTitleClickListener {

    override fun leftClick() {
        activity.back()
    }

    override fun rightClick() {
        // Every later step reaches the builder through ?., so if create yields null no views are
        // wired and nothing is shown.
        val builder = SimpleDialogUtil.create(
            context = activity.mContext,
            layoutRes = R.layout.dialog_cpa_operate,
            canceledOnTouchOutside = false
        )

        val rootView = builder?.getView<ViewGroup>(
            com.app.miaoaiwanplus.R.id.ll_root
        )
        val llContent = builder?.getView<ViewGroup>(
            com.app.miaoaiwanplus.R.id.ll_content
        )
        val tvService = builder?.getView<ViewGroup>(R.id.ll_item1)
        val tvExperience = builder?.getView<ViewGroup>(R.id.ll_item2)
        val tvResetInstall = builder?.getView<ViewGroup>(R.id.ll_item3)

        // Example: a recordId that is null, blank or "0" hides the row, while "15" shows it;
        // toInt() throws on a non-numeric value such as "abc".
        if (
            activity.mData?.task?.recordId.isNullOrBlank()
            || activity.mData?.task?.recordId?.toInt() == 0
        ) {
            tvResetInstall?.visibility = View.GONE
        } else {
            tvResetInstall?.visibility = View.VISIBLE
        }

        // Tapping the root area outside the content closes the dialog.
        rootView?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                builder?.dismiss()
            }
        })
        llContent?.setOnSingleClickListener(null)
        tvService?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                builder?.dismiss()
                SimpleDialogUtil.service(activity.mContext)
            }
        })
        tvExperience?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                builder?.dismiss()
                showToast("体验技巧")
            }
        })
        // Reset-install closes this dialog first and then asks the activity to show its give-up
        // dialog.
        tvResetInstall?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                builder?.dismiss()
                activity.showGiveUpDialog()
            }
        })

        // Shown only after all the listeners above are attached.
        builder?.show()
    }
}
