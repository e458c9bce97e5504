/*
 * Closes the step-card dialog from a click. It detaches the page callback from the pager and calls
 * registerTaskListener(false) on the dialog's operate view. When mContext is a CpaDetailActivity,
 * it unregisters the adapter's step listener. It then asks every listener in mStepListeners to
 * refresh and dismisses the dialog.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.adapter.CpaStepAdapter

internal class ShowCpaCardDismissListener constructor(
    private val dialog: AlertDialog,
    private val viewpager: ViewPager2?,
    private val pageCallback: ShowCpaCardPageCallback,
    private val dialogTaskOperateView: TaskOperateView?,
    private val cpaStepAdapter: CpaStepAdapter,
    private val activity: CpaDetailActivity,
    private val currentState: TaskOperateView.State,
    private val adapterPosition: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        viewpager?.unregisterOnPageChangeCallback(pageCallback)
        dialogTaskOperateView?.registerTaskListener(false)
        if (activity.mContext is CpaDetailActivity) {
            (activity.mContext as CpaDetailActivity).unRegisterStepListener(cpaStepAdapter.mStepListener)
        }
        // Each registered step listener is notified once per click; with an empty list the code
        // goes straight to dismiss.
        for (listener in activity.mStepListeners) {
            listener.notifyDataChange()
        }
        dialog.dismiss()
    }
}
