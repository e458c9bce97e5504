/*
 * Builds a draggable floating view and keeps it inside the screen. performCreate runs the subclass
 * hooks in this order: onCreate, onCreateView (whose view is wrapped in a FrameLayout root),
 * onViewCreated, then initDokitViewLayoutParams. It then turns the FloatViewLayoutParams it filled
 * into margins on normalLayoutParams. Touches on the root go to a TouchProxy, which calls back
 * onMove with deltas. onMove shifts the margins, and updateViewLayout clamps them before applying
 * them to the root. performCreate must run first, because the later steps dereference mRootView
 * with !!.
 */
package com.app.miaoaiwan.common.widget.float_view.base

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import cn.obsarix.common_config.util.ScreenUtil
import cn.obsarix.common_config.util.StatusBarUtil
import cn.obsarix.common_config.util.UiUtils

abstract class AbsFloatView : IFloatView, TouchProxy.OnTouchEventListener {

    var hasStatusBar: Boolean = true

    var mRootView: FrameLayout? = null

    fun getNormalLayoutParams(): FrameLayout.LayoutParams {
        return normalLayoutParams
    }

    private val mDokitViewLayoutParams = FloatViewLayoutParams()
    private val normalLayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    )
    /**
     * Measured root size, read once by resetBorderline; 0 means it has not been read yet.
     */
    private var mDokitViewHeight = 0
    private var mDokitViewWidth = 0
    /**
     * Created on first touch; passing this makes onDown, onMove and onUp the proxy's callbacks.
     */
    val mTouchProxy by lazy { TouchProxy(this) }


    fun performCreate(context: Context) {
        try {
            onCreate(context)
            mRootView = FrameLayout(context)
            mChildView = onCreateView(context, mRootView!!)
            mRootView!!.addView(mChildView)
            mRootView!!.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    return if (mRootView != null) {
                        mTouchProxy.onTouchEvent(v, event)
                    } else false
                }
            })
            onViewCreated(mRootView!!)
            // Margins are measured from the top-left by default; the custom and RIGHT|BOTTOM
            // branches below may replace this gravity.
            normalLayoutParams.gravity = Gravity.LEFT or Gravity.TOP
            initDokitViewLayoutParams(mDokitViewLayoutParams)
            onNormalLayoutParamsCreated(normalLayoutParams)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    open fun performDestroy() {
        mRootView = null
    }

    val isShow: Boolean? by lazy { mRootView?.isShown }

    private var mChildView: View? = null

    private fun onNormalLayoutParamsCreated(mNormalLayoutParams: FrameLayout.LayoutParams) {
        // The subclass size from initDokitViewLayoutParams is copied before any branch subtracts
        // it from the screen size.
        mNormalLayoutParams.width = mDokitViewLayoutParams.width
        mNormalLayoutParams.height = mDokitViewLayoutParams.height
        if (mDokitViewLayoutParams.isCustom) {
            getNormalLayoutParams().gravity = mDokitViewLayoutParams.gravity
            mNormalLayoutParams.topMargin = mDokitViewLayoutParams.topMargin
        } else {
            when (mDokitViewLayoutParams.gravity) {
                Gravity.RIGHT or Gravity.CENTER_VERTICAL -> {
                    // Pins the view to the right edge: on a 1080px-wide screen a 200px view gets
                    // leftMargin 880.
                    mNormalLayoutParams.leftMargin = ScreenUtil.getWidth(
                        mRootView!!.context
                    ) - mNormalLayoutParams.width
                    mNormalLayoutParams.topMargin =
                        ScreenUtil.getHeight(mRootView!!.context) / 2 - mNormalLayoutParams.height + UiUtils.dp2px(
                            mRootView?.context!!,
                            15f
                        )
                }
                Gravity.RIGHT or Gravity.TOP -> {
                    mNormalLayoutParams.leftMargin = ScreenUtil.getWidth(
                        mRootView!!.context
                    ) - mNormalLayoutParams.width - UiUtils.dp2px(
                        mRootView?.context!!,
                        10f
                    )
                    mNormalLayoutParams.topMargin = UiUtils.dp2px(mRootView?.context!!, 10f)
                }
                Gravity.RIGHT or Gravity.BOTTOM -> {
                    // Switches to top-based gravity so that topMargin can place the view 200dp
                    // above the bottom of the screen.
                    getNormalLayoutParams().gravity = Gravity.RIGHT or Gravity.TOP
                    mNormalLayoutParams.topMargin = ScreenUtil.getHeight(
                        mRootView!!.context
                    ) - UiUtils.dp2px(
                        mRootView?.context!!,
                        200f
                    )
                }
                else -> {
                }
            }
        }
    }


    override fun onMove(x: Int, y: Int, dx: Int, dy: Int) {
        if (!canDrag()) {
            return
        }
        // Adds the drag delta to the current margins, for example leftMargin 100 with dx 15 gives
        // 115, before the clamp in updateViewLayout.
        getNormalLayoutParams().leftMargin = getNormalLayoutParams().leftMargin + dx
        getNormalLayoutParams().topMargin = getNormalLayoutParams().topMargin + dy
        updateViewLayout()
    }

    override fun onUp(x: Int, y: Int) {
        if (!canDrag()) {
            return
        }
    }

    override fun onDown(x: Int, y: Int) {
        if (!canDrag()) {
            return
        }
    }

    override fun canDrag(): Boolean {
        return true
    }

    fun restrictBorderline(): Boolean {
        return true
    }

    /**
     * 更新view布局
     */
    fun updateViewLayout() {
        if (mRootView == null || mChildView == null || getNormalLayoutParams() == null) {
            return
        }
        resetBorderline(getNormalLayoutParams())
        mRootView?.setLayoutParams(getNormalLayoutParams())
    }

    /**
     * 边界检校，防止view被拖拽到屏幕可视范围之外的
     */
    private fun resetBorderline(normalFrameLayoutParams: FrameLayout.LayoutParams) {
        // The size is read here rather than in performCreate because the root has not been
        // measured at creation time.
        if (mDokitViewWidth == 0) {
            mDokitViewWidth = mRootView!!.width
            mDokitViewHeight = mRootView!!.height
        }
        if (!restrictBorderline()) {
            return
        }
        // Negative margins are clamped to 0 so the view cannot pass the top or left edge.
        if (normalFrameLayoutParams.topMargin <= 0) {
            normalFrameLayoutParams.topMargin = 0
        }
        if (normalFrameLayoutParams.leftMargin <= 0) {
            normalFrameLayoutParams.leftMargin = 0
        }
        if (hasStatusBar) {
            // The status bar height is also subtracted: with a 1920px screen, a 100px view and a
            // 60px bar, a topMargin of 1800 becomes 1760.
            if (normalFrameLayoutParams.topMargin > ScreenUtil.getHeight(mRootView!!.context) - mDokitViewHeight - StatusBarUtil.getStatusBarHeight(
                    mRootView?.context!!
                )
            ) {
                normalFrameLayoutParams.topMargin =
                    ScreenUtil.getHeight(mRootView!!.context) - mDokitViewHeight - StatusBarUtil.getStatusBarHeight(
                        mRootView?.context!!
                    )
            }
        } else {
            if (normalFrameLayoutParams.topMargin > ScreenUtil.getHeight(mRootView!!.context) - mDokitViewHeight) {
                normalFrameLayoutParams.topMargin =
                    ScreenUtil.getHeight(mRootView!!.context) - mDokitViewHeight
            }
        }
        // The right edge is clamped in the same way, using the view width cached above.
        if (normalFrameLayoutParams.leftMargin > ScreenUtil.getWidth(
                mRootView!!.context
            ) - mDokitViewWidth
        ) {
            normalFrameLayoutParams.leftMargin =
                ScreenUtil.getWidth(mRootView!!.context) - mDokitViewWidth
        }
    }

}
