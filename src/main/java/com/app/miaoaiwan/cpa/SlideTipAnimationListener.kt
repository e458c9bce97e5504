/*
 * Restores the slide-tip image after each animation, setting translationX 20 pixels left of
 * translationX1, so 100 becomes 80.
 */
package com.app.miaoaiwan.cpa

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

internal class SlideTipAnimationListener constructor(
    private val tvSlideTip: ImageView,
    private val translationX1: Float
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        //动画结束后重置提示图标位置
        tvSlideTip?.translationX = translationX1 - 20
    }

}
