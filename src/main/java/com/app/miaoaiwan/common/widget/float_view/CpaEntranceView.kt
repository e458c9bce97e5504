/*
 * Shows a small tappable float view, with a round image and an optional caption, at the bottom
 * right of an Activity's window and below its status bar. A caller drives it through show. The
 * first show runs the base create step, builds a full-size container in the window's decor view
 * and adds the inflated view to it. Later shows while visible only refresh the image and caption,
 * and a hide removes the container. isShowing and decorView carry state between these calls, and
 * taps are passed on to mOperateListener.
 */
package com.app.miaoaiwan.common.widget.float_view

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.StatusBarUtil
import cn.obsarix.common_config.util.UiUtils
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.float_view.base.AbsFloatView
import com.app.miaoaiwan.common.widget.float_view.base.FloatViewLayoutParams

class CpaEntranceView : AbsFloatView() {

    interface OperateListener {
        fun click(view: View)
    }

    /**
     * Both views are found in onViewCreated and stay null until then, so content refreshes before
     * the first show are skipped.
     */
    private var iv_main_icon: ImageView? = null
    private var tv_text_des: TextView? = null
    private var mContext: Context? = null
    /**
     * Set on show and cleared on hide. While it is true, a further show only refreshes the
     * content, so the view is not created and attached twice.
     */
    private var isShowing = false
    var mOperateListener: OperateListener? = null
    private var decorView: FrameLayout? = null

    override fun onCreate(context: Context) {
        mContext = context
    }

    override fun onCreateView(context: Context, rootView: FrameLayout): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.view_cpa_entrance_view, rootView, false)
    }

    override fun onViewCreated(rootView: FrameLayout) {

        rootView.setOnSingleClickListener(object :OnSingleClickListener{
            override fun onSingleClick(v: View?) {
                v?.let {
                    mOperateListener?.click(it)
                }
            }
        })

        iv_main_icon = rootView.findViewById(com.app.miaoaiwanplus.R.id.iv_des_pic)
        tv_text_des = rootView.findViewById(com.app.miaoaiwanplus.R.id.tv_text_des)

    }

    override fun initDokitViewLayoutParams(params: FloatViewLayoutParams) {

        // Reads mContext, which only onCreate sets and performDestroy clears, so this must run
        // between those two or the !! throws. The view is 100 by 36 dp.
        params.width = UiUtils.dp2px(mContext!!,100f)
        params.height = UiUtils.dp2px(mContext!!,36f)
        params.gravity = Gravity.BOTTOM or Gravity.RIGHT
    }

    fun show(context: Context, forShow: Boolean, imgPath: String? = "", textContent: String? = "") {
        if (context is Activity) {
            if (forShow) {
                //show
                if (isShowing) {
                    //重复点击 直接刷新内容
                    if (iv_main_icon != null) {
                        GlideUtil.loadCircle(context, imgPath, iv_main_icon!!)
                    }
                    if (!textContent.isNullOrBlank()) {
                        tv_text_des?.text = textContent
                    }
                    return
                }
                isShowing = true
                performCreate(context)
                // Guards the attach in case the base create step left the root view or the params
                // unset. isShowing is already true at this point, so later shows only refresh the
                // content.
                if (getNormalLayoutParams() != null && mRootView != null) {

                    decorView = context.window.decorView as FrameLayout
                    // Any container left under this id is removed first, so the lookup in
                    // getDokitRootContentView misses and a fresh container is built.
                    val oldContentView = decorView!!.findViewById<FrameLayout>(R.id.float_cpa_id)
                    decorView!!.removeView(oldContentView)
                    getDokitRootContentView(
                        context, decorView!!
                    ).addView(mRootView, getNormalLayoutParams())
                }
            } else {
                //hide
                val oldContentView = decorView?.findViewById<FrameLayout>(R.id.float_cpa_id)
                // Hiding drops the whole container, not just the view. decorView stays set, and if
                // show was never called the safe calls do nothing.
                decorView?.removeView(oldContentView)
                isShowing = false
            }
        }
        // Runs after both the show and hide branches and also for non-Activity contexts, so the
        // image is reloaded on each such call. A null or blank caption keeps the previous text.
        if (iv_main_icon != null) {
            GlideUtil.loadCircle(context, imgPath, iv_main_icon!!)
        }
        if (!textContent.isNullOrBlank()) {
            tv_text_des?.text = textContent
        }
    }

    /**
     * Returns the float_cpa_id container from the decor view, or creates it. A new container is a
     * full-size FrameLayout that does not clip its children and requests focus. Its top margin
     * equals the status bar height, so the float view sits below the bar. It also sets
     * hasStatusBar on the base class.
     */
    private fun getDokitRootContentView(activity: Activity, decorView: FrameLayout): FrameLayout {
        var rootContentView: FrameLayout? = decorView.findViewById(R.id.float_cpa_id)
        if (rootContentView != null) {
            return rootContentView
        }
        rootContentView = FrameLayout(activity)
        rootContentView.clipChildren = false
        rootContentView.isFocusable = true
        rootContentView.isFocusableInTouchMode = true
        rootContentView.requestFocus()
        rootContentView.id = R.id.float_cpa_id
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
        // Clears any running animation before the base teardown, then drops the context so it is
        // not held after destroy.
        mRootView?.clearAnimation()
        super.performDestroy()
        mContext = null
    }
}
