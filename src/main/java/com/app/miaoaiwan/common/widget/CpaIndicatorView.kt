/*
 * Drives a ViewPager2 from a step indicator row. initIndicators shows the page count, wires the
 * previous/next buttons and a page-change callback, and selects the starting page. selectPosition
 * is the one place that sets the buttons' visibility and moves the pager, and page changes made by
 * the buttons come back into it through onPageSelected. On the last page, or when there is a
 * single page, the TaskOperateView returned by getTaskOperateView is shown instead of the next
 * button. The callback is unregistered on detach.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.app.miaoaiwan.R
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.visible

class CpaIndicatorView : LinearLayout, View.OnClickListener {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 全局总数
     */
    private var mSize = 0

    /**
     * 当前位置
     */
    private var currentPositon = 0

    private var viewPager2: ViewPager2? = null;

    /**
     * 滑动监听
     */
    private val mOnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectPosition(position, true)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.view_cpa_indicator, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewPager2?.unregisterOnPageChangeCallback(mOnPageChangeCallback);
    }

    fun initIndicators(num :Int,viewPager2: ViewPager2,initPosition :Int = 0) {
        mSize = num
        findViewById<TextView>(R.id.tv_step).text = "$num"
        // With fewer than one page the count is still shown, but no pager, listeners or selection
        // are set up.
        if(mSize < 1) return;
        this.viewPager2 = viewPager2
        initListener()
        selectPosition(initPosition, false)
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_pre_step).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next_step).setOnClickListener(this)
        viewPager2?.registerOnPageChangeCallback(mOnPageChangeCallback);
    }

    /**
     * 选中指定页码
     */
    fun selectPosition(position: Int, smoothScroll: Boolean) {
        // Stored before the range check, so an out-of-range position is still remembered and
        // becomes the base for the next prev/next click, while nothing else changes.
        currentPositon = position
        if (position < 0 || mSize <= position) {
            return
        }
        // A single page is both first and last, so only the play view shows; the sub label is made
        // invisible rather than gone so that it keeps its layout space.
        if (mSize == 1) {
            findViewById<TextView>(R.id.tv_pre_step).gone()
            findViewById<TextView>(R.id.tv_next_step).gone()
            findViewById<TaskOperateView>(R.id.tv_to_play).visible()
            findViewById<TextView>(R.id.tv_to_play_sub).invisible()
        } else {
            when (position) {
                0 -> {
                    findViewById<TextView>(R.id.tv_pre_step).gone()
                    findViewById<TextView>(R.id.tv_next_step).visible()
                    findViewById<TaskOperateView>(R.id.tv_to_play).gone()
                    findViewById<TextView>(R.id.tv_to_play_sub).gone()
                }
                // Example with three pages: position 0 shows only next, 1 shows prev and next, and
                // 2 (mSize - 1) shows prev and the play view.
                mSize - 1 -> {
                    findViewById<TextView>(R.id.tv_pre_step).visible()
                    findViewById<TextView>(R.id.tv_next_step).gone()
                    findViewById<TaskOperateView>(R.id.tv_to_play).visible()
                    findViewById<TextView>(R.id.tv_to_play_sub).invisible()
                }
                else -> {
                    findViewById<TextView>(R.id.tv_pre_step).visible()
                    findViewById<TextView>(R.id.tv_next_step).visible()
                    findViewById<TaskOperateView>(R.id.tv_to_play).gone()
                    findViewById<TextView>(R.id.tv_to_play_sub).gone()
                }
            }
        }
        // The page callback also calls this, with smoothScroll true, so the pager is asked to move
        // to the page it has just selected.
        viewPager2?.setCurrentItem(position, smoothScroll)
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<TextView>(R.id.tv_pre_step) -> {
                // Only the pager is moved here; its onPageSelected callback then runs
                // selectPosition, which updates the buttons and currentPositon.
                viewPager2?.setCurrentItem(currentPositon - 1)
            }
            findViewById<TextView>(R.id.tv_next_step) -> {
                viewPager2?.setCurrentItem(currentPositon + 1)
            }
        }
    }

    fun getTaskOperateView() : TaskOperateView {
        return findViewById(R.id.tv_to_play)
    }

}
