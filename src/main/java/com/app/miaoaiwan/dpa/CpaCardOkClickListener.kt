/*
 * Handles the OK click on the step dialog. It detaches the page callback from the pager, passes
 * false to the dialog's task operate view, and removes the adapter's step listener from the
 * activity. It then tells each step listener in the activity to refresh, and only after that
 * dismisses the dialog.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.dpa.adapter.DpaStepAdapter

class CpaCardOkClickListener(
    private val dialog: AlertDialog,
    private val viewpager: ViewPager2?,
    private val pageCallback: SlidePageChangeCallback,
    private val dialogTaskOperateView: TaskOperateViewDpa?,
    private val cpaStepAdapter: DpaStepAdapter,
    private val activity: DpaDetailActivity,
    private val currentState: TaskOperateViewDpa.State,
    private val adapterPosition: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewpager?.unregisterOnPageChangeCallback(pageCallback)
        dialogTaskOperateView?.registerTaskListener(false)
        // 销毁监听
        if (activity.mContext is DpaDetailActivity) {
            (activity.mContext as DpaDetailActivity).unRegisterStepListener(cpaStepAdapter.mStepListener)
        }
        for (mStepListener in activity.mStepListeners) {
            mStepListener.notifyDataChange()
        }
        dialog.dismiss()
    }
}
