/*
 * Runs the number animation on tvDescMoney toward signInTaskData.afterExpandRewardMoney converted
 * with toFloat(), wrapped as a Runnable for posting.
 */
package com.app.miaoaiwan.cpa

import android.widget.TextView

import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.util.AnimatorUtil

class RewardNumberChangeRunnable(
    private val tvDescMoney: TextView,
    private val data: TaskRewardResultBean
) :
    Runnable {
    override fun run() {
        AnimatorUtil.numberChangeAnimal(
            tvDescMoney,
            data.signInTaskData.afterExpandRewardMoney.toFloat()
        )
    }
}
