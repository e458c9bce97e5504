/*
 * Reacts to page changes in the step ViewPager2. It toggles the slide hint and shows the
 * re-download view on the last page when the activity's needShowInstallTip is set. It may also
 * auto-launch the app and updates the step-number label. It shares state with DpaDetailActivity:
 * showSlideGesture, hasDrag and currentSlidePositon are read and written here, and
 * onPageScrollStateChanged sets hasDrag.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class SlidePageChangeCallback(
    private val slideTipView: ImageView?,
    private val reDownloadView: TextView?,
    private val viewPager: ViewPager2?,
    private val stepNumberView: TextView?,
    private val activity: DpaDetailActivity,
    private val currentState: TaskOperateViewDpa.State,
    private val adapterPosition: Int
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (activity.showSlideGesture) {
            // While the gesture hint is enabled, it is hidden on the last page and shown on the
            // others.
            if (position == activity.mCpaStepDatas.size - 1) {
                slideTipView?.gone()
            } else {
                slideTipView?.visible()
            }
            // A drag that lands on a different page turns the hint off for good. showSlideGesture
            // becomes false, so later page changes skip this block.
            if (activity.hasDrag && activity.currentSlidePositon != position) {
                slideTipView?.gone()
                activity.showSlideGesture = false
            }
            activity.currentSlidePositon = position
        }
        // The visibility checks avoid redundant setVisibility calls. When needShowInstallTip is
        // false, the view is hidden on every page.
        if (position == activity.mCpaStepDatas.size - 1 && activity.needShowInstallTip) {
            if (reDownloadView?.visibility != View.VISIBLE) {
                reDownloadView?.visible()
            }
        } else {
            if (reDownloadView?.visibility != View.GONE) {
                reDownloadView?.gone()
            }
        }

        // On the last page with cardAutoLaunchApp set, the app launches after 1500 ms unless the
        // card is gone by then. The flag is cleared when the delayed block is posted.
        if (position == activity.mCpaStepDatas.size - 1 && activity.cardAutoLaunchApp) {
            activity.cardAutoLaunchApp = false
            viewPager?.postDelayed({
                if (viewPager?.isAttachedToWindow == true) activity.launchApp()
            }, 1500)
        }
        // Step labels are 1-based, so position 0 shows step 1.
        stepNumberView?.text = "第" + (position + 1) + "步"
    }

    /**
     * Dragging is tracked only while the hint is active. The settling state leaves hasDrag
     * unchanged.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (activity.showSlideGesture) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                activity.hasDrag = true
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                activity.hasDrag = false
            }
        }
    }
}
