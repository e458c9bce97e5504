/*
 * Shows a step indicator for a ViewPager2: the total count, previous and next buttons, and a play
 * view that appears only on the last page or on a single page. initIndicators supplies the count
 * and the pager, wires the buttons and registers the page callback. selectPosition sets visibility
 * and moves the pager, and the callback feeds each selected page back into it. Attach and detach
 * unregister and re-register the callback, so at most one registration is active while the view is
 * attached.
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

class DpaIndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
        View.OnClickListener {

    private var viewPager2: ViewPager2? = null

    /**
     * The instance is lazy and single, so unregister and register always refer to the same
     * callback object.
     */
    private val mOnPageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectPosition(position,true)
            }
        }
    }

    private var mSize = 0

    private var currentPositon = 0

    /**
     * The layout is inflated into this view after XML inflation. Every findViewById below depends
     * on it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.view_dpa_indicator, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewPager2?.let {
            // Unregistering first prevents a second registration of the callback. The
            // selectPosition call resyncs the buttons to the pager's current page.
            it.unregisterOnPageChangeCallback(mOnPageChangeCallback)
            it.registerOnPageChangeCallback(mOnPageChangeCallback)
            selectPosition(it.currentItem, false)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewPager2?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
    }

    fun initIndicators(num: Int, viewPager2: ViewPager2,initPosition:Int = 0) {
        mSize = num
        val tvStep:TextView = findViewById(R.id.tv_step)
        tvStep.text = num.toString()
        // When num is below 1, the method returns before the pager is stored. The count is still
        // shown, but no buttons or callback are wired.
        if (num < 1)
            return
        this.viewPager2 = viewPager2
        initListener()
        selectPosition(initPosition,false)
    }

    private fun initListener(){
        findViewById<TextView>(R.id.tv_pre_step).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next_step).setOnClickListener(this)
        viewPager2?.registerOnPageChangeCallback(mOnPageChangeCallback)
    }
    fun getTaskOperateView() = findViewById<TaskOperateViewDpa>(R.id.tv_to_play)
    /**
     * The position is stored even when it is out of range, but then nothing else changes. With
     * mSize 3, position 0 shows only next, 1 shows previous and next, and 2 shows previous and
     * play. On the last page, tv_to_play_sub is set invisible, so it keeps its space.
     */
    fun selectPosition(position: Int,smoothScroll:Boolean) {
        this.currentPositon = position
        if (position >= 0 && mSize > position) {
            val tvToPlay:TaskOperateViewDpa = findViewById(R.id.tv_to_play)
            val tvToPlaySub:TextView = findViewById(R.id.tv_to_play_sub)
            val tvPreStep:TextView = findViewById(R.id.tv_pre_step)
            val tvNextStep:TextView = findViewById(R.id.tv_next_step)
            if (mSize == 1){
                tvPreStep.gone()
                tvNextStep.gone()
                tvToPlay.visible()
                tvToPlaySub.invisible()
            }else if (position == 0){
                tvPreStep.gone()
                tvNextStep.visible()
                tvToPlay.gone()
                tvToPlaySub.gone()
            }else if (position == mSize - 1){
                tvPreStep.visible()
                tvNextStep.gone()
                tvToPlay.visible()
                tvToPlaySub.invisible()
            }else{
                tvPreStep.visible()
                tvNextStep.visible()
                tvToPlay.gone()
                tvToPlaySub.gone()
            }
            // When this is called from the page callback, the pager is already on that page, so
            // nothing moves.
            viewPager2?.setCurrentItem(position,smoothScroll)
        }
    }

    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tv_pre_step)){
            // setCurrentItem without a flag scrolls smoothly, and the resulting page callback
            // updates currentPositon. The buttons are hidden at the ends, so clicks never aim at
            // -1 or mSize.
            viewPager2?.setCurrentItem(currentPositon-1)
        }else if (v == findViewById<TextView>(R.id.tv_next_step)){
            viewPager2?.setCurrentItem(currentPositon+1)
        }
    }
}
