/*
 * Animates tvDescMoney toward the reward result's afterExpandRewardMoney, converted to Float.
 * Being a Runnable, it can be posted so the animation starts later.
 */
package com.app.miaoaiwan.dpa

import android.widget.TextView
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.util.AnimatorUtil

//金额动画任务
class RewardSucAnimRunnable(
    private val tvDescMoney: TextView,
    private val data: TaskRewardResultBean
) : Runnable {
    override fun run() {
        AnimatorUtil.numberChangeAnimal(
            tvDescMoney,
            data.signInTaskData.afterExpandRewardMoney.toFloat()
        )
    }
}
