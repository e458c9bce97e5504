/*
 * Once the slide-hint animation ends, sets the hint image's translationX to 20 pixels less than
 * translationX1.
 */
package com.app.miaoaiwan.dpa

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView

/**
 * 滑动提示动画监听
 */
class CpaCardSlideAnimatorListener(
    private val tvSlideTip: ImageView,
    private val translationX1: Float
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        tvSlideTip.translationX = translationX1 - 20
    }
}
