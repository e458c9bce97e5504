/*
 * Shows a small clickable invitation overlay on top of an Activity by inflating a layout into a
 * full-size container that is added to the window's decor view. show(true) runs the base creation
 * step, then replaces any container with the float_invite_float id and adds the root view to it,
 * while show(false) removes that container. isShowing blocks repeated adds, and mDecorView keeps
 * the decor view so the overlay can be hidden later.
 */
package com.app.miaoaiwan.common.widget.float_view

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.StatusBarUtil
import cn.obsarix.common_config.util.UiUtils
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.float_view.base.AbsFloatView
import com.app.miaoaiwan.common.widget.float_view.base.FloatViewLayoutParams

class InviteFloatView : AbsFloatView() {
    private var mContext: Context? = null
    private var isShowing = false
    private var mDecorView: FrameLayout? = null

    /**
     * Stores the context that initDokitViewLayoutParams dereferences with !!, so this must run
     * before those params are set up.
     */
    override fun onCreate(context: Context) {
        mContext = context
    }

    override fun onCreateView(context: Context, rootView: FrameLayout): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.view_invite_float, rootView, false)
    }

    override fun onViewCreated(rootView: FrameLayout) {
        // A tap anywhere on the inflated root goes to mOperateListener, and nothing happens when
        // no listener is set.
        rootView.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                if (v != null) {
                    mOperateListener?.click()
                }
            }
        })
    }

    override fun initDokitViewLayoutParams(params: FloatViewLayoutParams) {
        // The box is a fixed 160 by 140 dp, anchored to the bottom-right corner of the container.
        params.width = UiUtils.dp2px(mContext!!, (160).toFloat())
        params.height = UiUtils.dp2px(mContext!!, (140).toFloat())
        params.gravity = Gravity.BOTTOM or Gravity.RIGHT
    }


    var mOperateListener: OperateListener? = null


    interface OperateListener {
        fun click()
    }


    fun show(context: Context, forShow: Boolean) {
        // Only an Activity has the window whose decor view hosts the overlay, so any other context
        // is ignored without error.
        if (context !is Activity) return
        if (forShow) {
            if (isShowing) return

            isShowing = true
            performCreate(context)

            if (getNormalLayoutParams() != null && mRootView != null) {
                mDecorView = context.window.decorView as FrameLayout
                // Removing the old container first means getDokitRootContentView never finds one
                // here, so it always builds a fresh container for this root view.
                var decorView = mDecorView?.findViewById<FrameLayout>(R.id.float_invite_float)
                mDecorView?.removeView(decorView)
                getDokitRootContentView(context, mDecorView!!).addView(
                        mRootView,
                        getNormalLayoutParams()
                )
            }
        } else {
            // If nothing was ever attached, mDecorView is null, and this branch only resets the
            // flag.
            var decorView = mDecorView?.findViewById<FrameLayout>(R.id.float_invite_float)
            mDecorView?.removeView(decorView)
            isShowing = false
        }
    }

    /**
     * 创建挂载DokitView的容器
     */
    private fun getDokitRootContentView(
            activity: Activity,
            decorView: FrameLayout
    ): FrameLayout {
        // An existing container with the id is reused as is. Otherwise a new one fills the decor
        // view, sits below the status bar by its height, and has child clipping turned off.
        var frameLayout = decorView.findViewById<View>(R.id.float_invite_float)
        if (frameLayout != null) {
            return frameLayout as FrameLayout
        }
        frameLayout = FrameLayout(activity)
        frameLayout.clipChildren = false
        frameLayout.isFocusable = true
        frameLayout.isFocusableInTouchMode = true
        frameLayout.requestFocus()
        frameLayout.setId(R.id.float_invite_float)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        hasStatusBar = true
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(activity)
        frameLayout.layoutParams = layoutParams
        decorView.addView(frameLayout)
        return frameLayout
    }

    override fun performDestroy() {
        mRootView?.clearAnimation()
        super.performDestroy()
        mContext = null
    }
}
