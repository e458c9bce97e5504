/*
 * Animates the money text view toward the answer data's afterExpandRewardMoney when run.
 */
package com.app.miaoaiwan.dpa

import android.widget.TextView
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.util.AnimatorUtil

/**
 * 答题后，金额跳动动画
 */
internal class RewardMoneyAnimRunnable(
    private val tvDescMoney: TextView,
    private val data: QuestionAnswerBean.ReceiveData
) : Runnable {

    override fun run() {
        // The amount is converted to Float for the animator.
        AnimatorUtil.numberChangeAnimal(tvDescMoney, data.afterExpandRewardMoney.toFloat())
    }
}
