/*
 * Shows a 91 by 107 dp float image at the bottom right of an Activity's window, below the status
 * bar, and passes taps on it to mOperateListener. show(true) runs the base create step. It then
 * replaces the float_contentview_id container in the decor view with a fresh one and adds the view
 * to it. A repeat show while visible only reloads the image through GlideUtil.load, and
 * show(false) removes the container. The image uses a plain load, not the circular one
 * CpaEntranceView uses.
 */
package com.app.miaoaiwan.common.widget.float_view

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.StatusBarUtil
import cn.obsarix.common_config.util.UiUtils
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.float_view.base.AbsFloatView
import com.app.miaoaiwan.common.widget.float_view.base.FloatViewLayoutParams

class HelpEntranceGameView : AbsFloatView() {

    interface OperateListener {
        fun click(view: View)
    }

    /**
     * Found in onViewCreated and null before that, in which case image loads are skipped.
     */
    private var iv_main_icon :ImageView? = null
    private var mContext: Context? = null
    /**
     * True between a show and the next hide. A show during that time reloads imgPath and returns
     * early.
     */
    private var isShowing = false
    var mOperateListener: OperateListener? = null
    private var decorView: FrameLayout? = null

    override fun onCreate(context: Context) {
        mContext = context
    }

    override fun onCreateView(context: Context, rootView: FrameLayout): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.view_help_entrance, rootView, false)
    }

    override fun onViewCreated(rootView: FrameLayout) {

        rootView.setOnSingleClickListener(object :OnSingleClickListener{
            override fun onSingleClick(v: View?) {
                v?.let {
                    mOperateListener?.click(it)
                }
            }
        })

        iv_main_icon = rootView.findViewById(R.id.iv_main_icon)

    }

    override fun initDokitViewLayoutParams(params: FloatViewLayoutParams) {

        // Depends on mContext from onCreate. After performDestroy the !! throws.
        params.width = UiUtils.dp2px(mContext!!,91f)
        params.height = UiUtils.dp2px(mContext!!,107f)
        params.gravity = Gravity.BOTTOM or Gravity.RIGHT
    }

    fun show(context: Context, forShow: Boolean,imgPath: String? = "") {
        if (context is Activity) {
            if (forShow) {
                //show
                if (isShowing) {
                    //重复点击 直接刷新内容
                    if (iv_main_icon != null){
                        GlideUtil.load(context,imgPath,iv_main_icon!!)
                    }
                    return
                }
                isShowing = true
                performCreate(context)
                // If the base create step yields no root view or no params, nothing is attached.
                // isShowing is already true, so later shows just reload the image.
                if (getNormalLayoutParams() != null && mRootView != null) {

                    decorView = context.window.decorView as FrameLayout
                    // Dropping any previous container makes the lookup in getDokitRootContentView
                    // miss, so each fresh show builds a new container.
                    val oldContentView = decorView!!.findViewById<FrameLayout>(R.id.float_contentview_id)
                    decorView!!.removeView(oldContentView)
                    getDokitRootContentView(
                        context, decorView!!
                    ).addView(mRootView, getNormalLayoutParams())
                }
            } else {
                //hide
                val oldContentView = decorView?.findViewById<FrameLayout>(R.id.float_contentview_id)
                // Removes the container with the view in it. decorView stays set for the next
                // show, and the safe calls skip this if there was no earlier show.
                decorView?.removeView(oldContentView)
                isShowing = false
            }
        }
        // Reached after a first show, after a hide and for non-Activity contexts, so the image is
        // loaded on each of those calls.
        if (iv_main_icon != null){
            GlideUtil.load(context,imgPath,iv_main_icon!!)
        }
    }

    /**
     * Returns the existing float_contentview_id container or creates a full-size, non-clipping,
     * focus-requesting FrameLayout. Its top margin equals the status bar height, and hasStatusBar
     * is set on the base class.
     */
    private fun getDokitRootContentView(activity: Activity, decorView: FrameLayout): FrameLayout {
        var rootContentView: FrameLayout? = decorView.findViewById(R.id.float_contentview_id)
        if (rootContentView != null) {
            return rootContentView
        }
        rootContentView = FrameLayout(activity)
        rootContentView.clipChildren = false
        rootContentView.isFocusable = true
        rootContentView.isFocusableInTouchMode = true
        rootContentView.requestFocus()
        rootContentView.id = R.id.float_contentview_id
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
        // Clears the animation before the base teardown, then nulls the context, so a later
        // layout-params call would throw.
        mRootView?.clearAnimation()
        super.performDestroy()
        mContext = null
    }
}
