/*
 * Shows a small image-and-text overlay on top of an Activity inside a full-size decor-view
 * container whose id is resId, so instances built with different ids get separate containers. show
 * attaches or removes that container, then loads imgPath into the icon and sets des as the text.
 * startAnimator starts or cancels a breathing animation on the icon through one AnimatorSet.
 * isShowing blocks repeated adds, and mDecorView keeps the decor view for hiding.
 */
package com.app.miaoaiwan.common.widget.float_view

import android.animation.AnimatorSet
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
import cn.obsarix.common_config.util.ScreenUtil
import cn.obsarix.common_config.util.StatusBarUtil
import cn.obsarix.common_config.util.UiUtils
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.float_view.base.AbsFloatView
import com.app.miaoaiwan.common.widget.float_view.base.FloatViewLayoutParams
import com.app.miaoaiwan.util.AnimatorUtil

class RankActivityFloatView(
    private val resId: Int = R.id.float_rank_activity_id
) : AbsFloatView() {
    private var mContext: Context? = null
    private var isShowing = false
    private var iv_main_icon: ImageView? = null
    private var tv_desc: TextView? = null
    private var mDecorView: FrameLayout? = null

    /**
     * The set is created on first use, so the one startAnimator cancels is the same one it
     * started. Cancelling before any start only creates an empty set.
     */
    private val animateSet1: AnimatorSet by lazy {
        AnimatorSet()
    }

    override fun onCreate(context: Context) {
        mContext = context
    }

    override fun onCreateView(context: Context, rootView: FrameLayout): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.view_rank_activity_float, rootView, false)
    }

    override fun onViewCreated(rootView: FrameLayout) {
        rootView.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                if (v != null) {
                    mOperateListener?.click(v)
                }
            }
        })

        iv_main_icon = rootView.findViewById(R.id.iv_main_icon)
        tv_desc = rootView.findViewById(com.app.miaoaiwanplus.R.id.tv_desc)
    }

    override fun initDokitViewLayoutParams(params: FloatViewLayoutParams) {
        // The box is 100 by 70 dp. mRootView must already exist when this runs, because its
        // context is dereferenced with !!.
        params.width = UiUtils.dp2px(mContext!!, (100).toFloat())
        params.height = UiUtils.dp2px(mContext!!, (70).toFloat())
        params.isCustom = true

        if (resId != R.id.float_rank_activity_id_3) {
            params.gravity = Gravity.TOP or Gravity.RIGHT
            // Division happens before multiplication on ints. For example, on a 2340 px screen,
            // 2340 / 3 * 2 gives 1560 px, while the float_rank_activity_id_3 branch below gives
            // 2340 / 4 * 3 = 1755 px and moves the box to the left edge.
            params.topMargin = ScreenUtil.getHeight(mRootView!!.context) / 3 * 2
        } else {
            params.gravity = Gravity.TOP or Gravity.LEFT
            params.topMargin = ScreenUtil.getHeight(mRootView!!.context) / 4 * 3
        }
    }

    fun startAnimator(forShow: Boolean) {
        if (forShow) {
            // iv_main_icon stays null until onViewCreated runs, so call this after the view is
            // created.
            AnimatorUtil.startBreathAnimal(iv_main_icon, animateSet1)
        } else {
            animateSet1.cancel()
        }
    }

    var mOperateListener: OperateListener? = null


    interface OperateListener {
        fun click(view: View)
    }


    fun show(
        context: Context,
        forShow: Boolean,
        imgPath: Any? = "",
        des: String? = ""
    ) {
        if (context is Activity) {
            if (forShow) {
                // When the overlay is already shown, only the image is reloaded before returning,
                // so des is not applied on this path.
                if (isShowing) {

                    if (iv_main_icon != null) {
                        GlideUtil.load(context, imgPath, iv_main_icon!!)
                    }

                    return
                }

                isShowing = true
                performCreate(context)

                if (getNormalLayoutParams() != null && mRootView != null) {
                    mDecorView = context.window.decorView as FrameLayout
                    var decorView = mDecorView?.findViewById<FrameLayout>(resId)
                    // Dropping the old container forces getDokitRootContentView to build a new one
                    // for this root view.
                    mDecorView?.removeView(decorView)
                    getDokitRootContentView(context, mDecorView!!).addView(
                        mRootView,
                        getNormalLayoutParams()
                    )
                }
            } else {
                var decorView = mDecorView?.findViewById<FrameLayout>(resId)
                mDecorView?.removeView(decorView)
                isShowing = false
            }
        }

        // This runs after both Activity branches, including hiding, and also for non-Activity
        // contexts, but only if the views were created earlier.
        if (iv_main_icon != null) {
            GlideUtil.load(context, imgPath, iv_main_icon!!)
        }

        // If onViewCreated has not run yet, tv_desc is null and the text is skipped.
        tv_desc?.apply {
            tv_desc?.text = des
        }
    }

    /**
     * 创建挂载DokitView的容器
     */
    private fun getDokitRootContentView(
        activity: Activity,
        decorView: FrameLayout
    ): FrameLayout {
        // An existing container with resId is reused as is. Otherwise a new one fills the decor
        // view, sits below the status bar by its height, and lets children draw past its bounds.
        var frameLayout = decorView.findViewById<View>(resId)
        if (frameLayout != null) {
            return frameLayout as FrameLayout
        }
        frameLayout = FrameLayout(activity)
        frameLayout.clipChildren = false
        frameLayout.isFocusable = true
        frameLayout.isFocusableInTouchMode = true
        frameLayout.requestFocus()
        frameLayout.setId(resId)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        hasStatusBar = true
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(activity)
        frameLayout.layoutParams = layoutParams
        decorView.addView(frameLayout)
        return frameLayout
    }

    /**
     * Clears the root's view animation before the base teardown, then releases the stored context.
     */
    override fun performDestroy() {
        mRootView?.clearAnimation()
        super.performDestroy()
        mContext = null
    }
}
