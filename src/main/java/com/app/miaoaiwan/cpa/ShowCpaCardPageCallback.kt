/*
 * Drives the card dialog's per-page UI as the user swipes through steps, using state stored on
 * CpaDetailActivity. onPageSelected updates the slide hint, the reinstall hint, a delayed
 * auto-launch on the last step and the step label. onPageScrollStateChanged records whether a drag
 * is under way, so the next page selection can tell a user swipe apart from other page changes.
 */
package com.app.miaoaiwan.cpa

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.app.miaoaiwan.common.widget.TaskOperateView
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

internal class ShowCpaCardPageCallback constructor(
    private val tvSlideTip: ImageView?,
    private val tvReDownload: TextView?,
    private val viewpager: ViewPager2?,
    private val tvStepNumber: TextView?,
    private val activity: CpaDetailActivity,
    private val currentState: TaskOperateView.State,
    private val adapterPosition: Int
) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        //显示拖拽提示
        if (activity.showSlideGesture) {
            // The last page is index size - 1, for example 3 when there are four steps; the hint
            // is hidden there and shown on every other page.
            if (position == activity.mCpaStepDatas.size - 1) {
                tvSlideTip?.gone()
            } else {
                tvSlideTip?.visible()
            }
            // A drag that lands on a page different from the one last recorded hides the hint and
            // clears showSlideGesture, which stops this whole block from running on later pages.
            if (activity.hasDrag && activity.currentSlidePositon != position) {
                tvSlideTip?.gone()
                activity.showSlideGesture = false
            }
            activity.currentSlidePositon = position
        }
        //显示重新安装的提示
        if (position == activity.mCpaStepDatas.size - 1 && activity.needShowInstallTip) {
            if (tvReDownload?.visibility != View.VISIBLE) {
                tvReDownload?.visible()
            }
        } else {
            if (tvReDownload?.visibility != View.GONE) {
                tvReDownload?.gone()
            }
        }
        if (position == activity.mCpaStepDatas.size - 1 && activity.cardAutoLaunchApp) {
            // The flag is cleared when the delayed action is posted, and restored if the card is
            // gone by the time it runs, 1500 ms later.
            activity.cardAutoLaunchApp = false
            viewpager?.postDelayed({
                if (viewpager?.isAttachedToWindow == true) {
                    activity.launchApp()
                } else {
                    activity.cardAutoLaunchApp = true
                }
            }, 1500)
        }
        // Positions are zero-based, so page 0 is labelled 第1步.
        tvStepNumber?.text = "第${position + 1}步"
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (activity.showSlideGesture) {
            when (state) {
                // SETTLING falls through to else, so hasDrag stays true from the start of a drag
                // until the pager becomes idle again.
                ViewPager2.SCROLL_STATE_DRAGGING -> //拖拽
                    activity.hasDrag = true
                ViewPager2.SCROLL_STATE_IDLE -> //空闲
                    activity.hasDrag = false
                else -> {
                }
            }
        }
    }
}
