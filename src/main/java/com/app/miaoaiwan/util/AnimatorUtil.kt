/*
 * Starts property animations on views: a scale pulse, a vertical bob, a number count-up, cycling
 * text and a width change with an end callback. The pulse and the bob repeat forever. The pulse
 * runs inside the caller's AnimatorSet, so the caller cancels it. stringSplashAnimal stores its
 * animator in the view's tag under the view's id, which is how clearAnimal finds and cancels it.
 */
package com.app.miaoaiwan.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

/**
 *
 * 类名： AnimatorUtil
 *
 * 包名： com.app.miaoaiwan.util
 *
 */
object AnimatorUtil {

    /**
     * 呼吸灯动画
     */
    fun startBreathAnimal(targetView: View?, animSet: AnimatorSet, scaleRate: Float = 1.1f) {
        // A null view is a no-op and the set is left untouched.
        if (targetView == null) {
            return
        }
        targetView.clearAnimation()
        val scaleXAnimator = ObjectAnimator.ofFloat(targetView, "scaleX", 1.0f, scaleRate)
        scaleXAnimator.interpolator = AccelerateDecelerateInterpolator()
        scaleXAnimator.repeatCount = ValueAnimator.INFINITE
        scaleXAnimator.repeatMode = ValueAnimator.REVERSE
        val scaleYAnimator = ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f, scaleRate)
        scaleYAnimator.interpolator = AccelerateDecelerateInterpolator()
        scaleYAnimator.repeatCount = ValueAnimator.INFINITE
        scaleYAnimator.repeatMode = ValueAnimator.REVERSE
        // Both axes play together; the set's 400 ms duration applies to each child, so with
        // scaleRate 1.1 the view grows 10% in 400 ms and shrinks back in another 400 ms.
        animSet.play(scaleYAnimator)?.with(scaleXAnimator)
        animSet.duration = 400
        animSet.start()
    }

    /**
     * 上下跳动动画
     */
    fun translateAnimal(targetView: View) {
        targetView.clearAnimation()
        // Moves the view up 10 pixels and back forever, using the animator's default duration for
        // each direction.
        val moveYAnimator = ObjectAnimator.ofFloat(targetView, "translationY", 0.0f, -10.0f)
        moveYAnimator.interpolator = AccelerateDecelerateInterpolator()
        moveYAnimator.repeatCount = ValueAnimator.INFINITE
        moveYAnimator.repeatMode = ValueAnimator.REVERSE
        moveYAnimator.start()
    }

    /**
     * 数字变化动画
     */
    fun numberChangeAnimal(targetView: TextView?, number: Float) {
        // Counts from 0 to number over 1000 ms, showing two decimals; number 12.5 ends showing
        // "12.50", with the separator taken from the default locale.
        val valueAnimator = ValueAnimator.ofFloat(0f, number)
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue
            targetView?.run { this.text = String.format("%.2f", value) }
        }
        valueAnimator.duration = 1000
        valueAnimator.start()
    }

    fun stringSplashAnimal(targetView: TextView?, vararg strings: String) {
        if (strings.isNotEmpty()) {
            // The range ends at strings.size, which the check below skips; with three strings,
            // values 0, 1 and 2 show entries and value 3 leaves strings[2] on screen before the
            // sweep reverses.
            val animator = ValueAnimator.ofInt(0, strings.size)
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                if (value < strings.size) {
                    targetView?.run { this.text = strings[value] }
                }
            }
            animator.duration = 1000
            animator.repeatMode = ValueAnimator.REVERSE
            animator.repeatCount = ValueAnimator.INFINITE
            animator.start()
            targetView?.run { setTag(this.id, animator) }
        } else {
            // With no strings the text is cleared and no animator is stored.
            targetView?.run { this.text = "" }
        }
    }

    fun clearAnimal(targetView: View?) {
        // Cancels only an animator stored by stringSplashAnimal; clearAnimation then stops only
        // view Animations, not property animators.
        if (targetView?.getTag(targetView.id) != null && targetView.getTag(targetView.id) is ValueAnimator) {
            (targetView.getTag(targetView.id) as ValueAnimator).cancel()
        }
        targetView?.clearAnimation()
    }

    fun widthChange(targetView: View?, startVal: Int, endVal: Int, block: () -> Unit) {
        if (targetView == null) {
            return
        }
        ValueAnimator.ofInt(startVal,endVal).apply {
            this.addUpdateListener {
                val value = it.animatedValue as Int
                // Reassigning layoutParams each frame makes the view lay out again at the new
                // width.
                targetView.layoutParams = targetView.layoutParams.apply {
                    this.width = value
                }
            }
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // The framework also calls onAnimationEnd after a cancel, so block runs in that
                // case too.
                override fun onAnimationEnd(animation: Animator) {
                    block.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            this.duration = 350
            this.start()
        }
    }
}
