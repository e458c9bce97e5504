/*
 * Shows a 32 by 32 dp float button at the top right of an Activity's window, below the status bar,
 * and a tap on it asks mOperateListener to close. show(true) runs the base create step once per
 * showing. It then replaces any float_game_menu container in the decor view with a fresh one and
 * adds the view to it. show(false) removes that container. Unlike CpaEntranceView it has no
 * content to refresh, so a repeat show while visible does nothing.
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

class GameMenuView : AbsFloatView() {

    interface OperateListener {
        fun close()
        fun refresh()
    }

    private var mContext: Context? = null
    /**
     * Set on show and cleared on hide. It keeps the view from being created and attached twice.
     */
    private var isShowing = false
    var mOperateListener: OperateListener? = null
    private var decorView: FrameLayout? = null

    override fun onCreate(context: Context) {
        mContext = context
    }

    override fun onCreateView(context: Context, rootView: FrameLayout): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.view_game_menu, rootView, false)
    }

    override fun onViewCreated(rootView: FrameLayout) {

        // Any tap on the root calls close(). The listener decides what closing means.
        rootView.setOnSingleClickListener(object :OnSingleClickListener{
            override fun onSingleClick(v: View?) {
                v?.let {
                    mOperateListener?.close()
                }
            }
        })

    }

    override fun initDokitViewLayoutParams(params: FloatViewLayoutParams) {

        // Uses mContext!!, so this must run after onCreate and before performDestroy.
        params.width = UiUtils.dp2px(mContext!!,32f)
        params.height = UiUtils.dp2px(mContext!!,32f)
        params.gravity = Gravity.TOP or Gravity.RIGHT
    }

    fun show(context: Context, forShow: Boolean) {
        // Non-Activity contexts are ignored, since the container lives in an Activity window's
        // decor view.
        if (context is Activity) {
            if (forShow) {
                //show
                if (isShowing) {
                    return
                }
                isShowing = true
                performCreate(context)
                if (getNormalLayoutParams() != null && mRootView != null) {

                    decorView = context.window.decorView as FrameLayout
                    // Removing the old container first makes the lookup in getDokitRootContentView
                    // miss, so a new container with the status bar margin is built.
                    val oldContentView = decorView!!.findViewById<FrameLayout>(R.id.float_game_menu)
                    decorView!!.removeView(oldContentView)
                    getDokitRootContentView(
                        context, decorView!!
                    ).addView(mRootView, getNormalLayoutParams())
                }
            } else {
                //hide
                val oldContentView = decorView?.findViewById<FrameLayout>(R.id.float_game_menu)
                // Removes the whole container. With no earlier show, decorView is null and nothing
                // happens.
                decorView?.removeView(oldContentView)
                isShowing = false
            }
        }

    }

    /**
     * Finds or builds the full-size float_game_menu container. The other float views here use
     * different ids, so their containers can sit in the same decor view at once. The top margin is
     * the status bar height, and hasStatusBar is set on the base class.
     */
    private fun getDokitRootContentView(activity: Activity, decorView: FrameLayout): FrameLayout {
        var rootContentView: FrameLayout? = decorView.findViewById(R.id.float_game_menu)
        if (rootContentView != null) {
            return rootContentView
        }
        rootContentView = FrameLayout(activity)
        rootContentView.clipChildren = false
        rootContentView.isFocusable = true
        rootContentView.isFocusableInTouchMode = true
        rootContentView.requestFocus()
        rootContentView.id = R.id.float_game_menu
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        hasStatusBar = true
        lp.topMargin = StatusBarUtil.getStatusBarHeight(activity)
        rootContentView.layoutParams = lp
        decorView.addView(rootContentView)
        return rootContentView
    }

    override fun performDestroy() {
        // Stops any animation, runs the base teardown, then releases the context.
        mRootView?.clearAnimation()
        super.performDestroy()
        mContext = null
    }
}
