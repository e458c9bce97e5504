/*
 * Handles clicks on the slide hint of the card dialog in two stages. While the hint image is
 * showing, a click only hides it. Once the hint is gone, the next click tears the dialog down the
 * same way the OK listener does: it removes the pager callback, passes false to the task listener,
 * unregisters the step listener, refreshes the other step listeners and dismisses the dialog.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.dpa.adapter.DpaStepAdapter
import com.app.miaoaiwan.util.gone

/**
 * CPA卡片滑动提示点击事件
 */
class CpaCardSlideTipClickListener(
    private val dialog: AlertDialog,
    private val tvSlideTip: ImageView?,
    private val viewpager: ViewPager2?,
    private val pageCallback: SlidePageChangeCallback,
    private val dialogTaskOperateView: TaskOperateViewDpa?,
    private val cpaStepAdapter: DpaStepAdapter,
    private val activity: DpaDetailActivity,
    private val currentState: TaskOperateViewDpa.State,
    private val adapterPosition: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If tvSlideTip is null, the safe call yields null, this test is false, and the else
        // branch does nothing, so clicks never close the dialog.
        if (tvSlideTip?.visibility == View.GONE) {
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
        } else {
            // Only hides the hint; the dialog stays open until the next click.
            tvSlideTip?.gone()
        }
    }


}
