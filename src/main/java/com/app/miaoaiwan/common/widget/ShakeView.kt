/*
 * Draws a looping shake hint: a tag that bobs up and down, a gesture icon that swings diagonally,
 * and two wave rings that grow and fade. After the view is inflated, the layout's children are
 * added and startAnim is posted to run once. If a LifecycleOwner is given through setLifecycle,
 * ON_START restarts all four animations and ON_STOP clears them. Every start method clears its
 * view's current animation first. A repeat call, such as the posted start followed by ON_START,
 * restarts each animation rather than running two.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.app.miaoaiwan.R

/**
 * 摇一摇视图（动画已经写死）
 */

class ShakeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Adds the view_shake children to this layout; the views looked up below exist only after
        // this call.
        View.inflate(context, R.layout.view_shake, this)
        val tvTag = findViewById<TextView>(R.id.tv_tag)
        if (tvTag != null) {
            // Posting defers startAnim to the main thread's queue, after inflation completes; if
            // the layout has no tv_tag, nothing starts until ON_START.
            tvTag.post(object : Runnable {
                override fun run() {
                    startAnim()
                }
            })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startAnim() {
        setAnim1()
        setAnim2()
        startGestureAnim()
        startTagAnim()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopAnim() {
        // Clearing returns each view to its un-animated position and look.
        findViewById<TextView?>(R.id.tv_tag)?.clearAnimation()
        findViewById<ImageView?>(R.id.iv_gesture)?.clearAnimation()

        findViewById<ImageView?>(R.id.iv_wave_1)?.clearAnimation()
        findViewById<ImageView?>(R.id.iv_wave_2)?.clearAnimation()
    }

    /**
     * Without this call the view never restarts on ON_START or stops on ON_STOP; only the posted
     * start runs.
     */
    fun setLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private fun startTagAnim() {
        if (findViewById<TextView>(R.id.tv_tag) != null) {
            findViewById<TextView>(R.id.tv_tag)?.clearAnimation()
            // ABSOLUTE values are pixels, so the tag moves from its position to 20 px above it.
            val animation =
                TranslateAnimation(
                    Animation.ABSOLUTE, 0F,
                    Animation.ABSOLUTE, 0F,
                    Animation.ABSOLUTE, 0F,
                    Animation.ABSOLUTE, -20F
                )
            // -1 equals Animation.INFINITE; with REVERSE each 400 ms run alternates direction,
            // giving an 800 ms up-and-down cycle.
            animation.repeatCount = -1
            animation.repeatMode = Animation.REVERSE
            animation.duration = 400
            findViewById<TextView>(R.id.tv_tag).startAnimation(animation)
        }
    }

    private fun startGestureAnim() {
        if (findViewById<ImageView>(R.id.iv_gesture) != null) {
            findViewById<ImageView>(R.id.iv_gesture)?.clearAnimation()

            // Moves the gesture icon 25 px left and 25 px up, then back because of REVERSE.
            val animation =
                TranslateAnimation(
                    Animation.ABSOLUTE, 0F,
                    Animation.ABSOLUTE, -25F,
                    Animation.ABSOLUTE, 0F,
                    Animation.ABSOLUTE, -25F
                )
            animation.repeatCount = -1
            animation.repeatMode = Animation.REVERSE
            // Speeds up toward each end of the swing; with REVERSE, the return leg replays the
            // same curve backward.
            animation.interpolator = AccelerateInterpolator()
            animation.duration = 300
            findViewById<ImageView>(R.id.iv_gesture).startAnimation(animation)
        }
    }

    private fun setAnim1() {
        if (findViewById<ImageView>(R.id.iv_wave_1) != null) {

            findViewById<ImageView>(R.id.iv_wave_1)?.clearAnimation()

            // true makes the set's interpolator apply to both child animations.
            val animationSet = AnimationSet(true)
            // Scales about the view's center, from 100% to 120% of its size.
            val scaleAnimation =
                ScaleAnimation(
                    1f,
                    1.2f,
                    1f,
                    1.2f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
            val alphaAnimation = AlphaAnimation(1f, 0.5f)
            scaleAnimation.repeatCount = -1
            alphaAnimation.repeatCount = -1
            // A duration set on the AnimationSet applies to each child, so scale and fade both
            // take 600 ms.
            animationSet.duration = 600
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(alphaAnimation)
            findViewById<ImageView>(R.id.iv_wave_1)?.startAnimation(animationSet)
        }
    }

    private fun setAnim2() {
        if (findViewById<ImageView>(R.id.iv_wave_2) != null) {
            findViewById<ImageView>(R.id.iv_wave_2).clearAnimation()
            val animationSet = AnimationSet(true)
            // Wave 2 starts at scale 1.2 and alpha 0.5, the values where wave 1 ends, and goes on
            // to 1.4 and 0.1.
            val scaleAnimation =
                ScaleAnimation(
                    1.2f,
                    1.4f,
                    1.2f,
                    1.4f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
            val alphaAnimation = AlphaAnimation(0.5f, 0.1f)
            scaleAnimation.repeatCount = -1
            alphaAnimation.repeatCount = -1
            animationSet.duration = 600
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(alphaAnimation)
            findViewById<ImageView>(R.id.iv_wave_2).startAnimation(animationSet)
        }

    }
}
