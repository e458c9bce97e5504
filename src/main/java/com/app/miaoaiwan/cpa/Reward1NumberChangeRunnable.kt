/*
 * Runs the number animation on tvDescMoney toward afterExpandRewardMoney converted with toFloat(),
 * packaged as a Runnable so it can be posted.
 */
package com.app.miaoaiwan.cpa

import android.widget.TextView

import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean
import com.app.miaoaiwan.util.AnimatorUtil

class Reward1NumberChangeRunnable(
    private val tvDescMoney: TextView,
    private val data: QuestionAnswerBean.ReceiveData
) :
    Runnable {
    override fun run() {
        AnimatorUtil.numberChangeAnimal(
            tvDescMoney,
            data.afterExpandRewardMoney.toFloat()
        )
    }
}
