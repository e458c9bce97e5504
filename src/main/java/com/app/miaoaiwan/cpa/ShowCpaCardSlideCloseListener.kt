/*
 * Gives the dialog's slide-close control two-stage behaviour. While the slide hint has any
 * visibility other than GONE, a click only hides the hint. Once the hint is gone, a click runs the
 * same teardown as the other close paths and dismisses the dialog.
 */
package com.app.miaoaiwan.cpa

import android.view.View
import android.widget.ImageView

import androidx.viewpager2.widget.ViewPager2

import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.cpa.adapter.CpaStepAdapter
import com.app.miaoaiwan.util.gone

internal class ShowCpaCardSlideCloseListener constructor(
    private val dialog: AlertDialog,
    private val tvSlideTip: ImageView?,
    private val viewpager: ViewPager2?,
    private val pageCallback: ShowCpaCardPageCallback,
    private val dialogTaskOperateView: TaskOperateView?,
    private val cpaStepAdapter: CpaStepAdapter,
    private val activity: CpaDetailActivity,
    private val currentState: TaskOperateView.State,
    private val adapterPosition: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (tvSlideTip?.visibility == View.GONE) {
            // The page callback is unregistered before dismissal, so later page events no longer
            // update this dialog's views or the activity's hint flags.
            viewpager?.unregisterOnPageChangeCallback(pageCallback)
            dialogTaskOperateView?.registerTaskListener(false)
            if (activity.mContext is CpaDetailActivity) {
                (activity.mContext as CpaDetailActivity).unRegisterStepListener(cpaStepAdapter.mStepListener)
            }
            for (listener in activity.mStepListeners) {
                listener.notifyDataChange()
            }
            dialog.dismiss()
        } else {
            tvSlideTip?.gone()
        }
    }
}
