/*
 * Picks the row layout for each reward rule by its reward type, and for type 2 also by its reward
 * way, so a single adapter can show several row styles.
 */
package com.app.miaoaiwan.cpl.fragment

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.mvvm.adapter.MultiTypeSupport
import com.app.miaoaiwan.cpl.bean.CplRewardBean

object CplRewardLayoutSupport : MultiTypeSupport<CplRewardBean.RewardRule> {
    override fun getLayoutId(item: CplRewardBean.RewardRule, position: Int): Int {
        // An unknown or null reward type falls back to the tasks layout, so every rule gets a
        // layout.
        return when (item.rewardType) {
            "1" -> //激励任务
                R.layout.cpl_reward_tasks
            "2" -> { //充值奖励
                // For type 2, reward way 1 reuses the tasks layout; any other way, null included,
                // gets the recharge layout.
                when (item.rewardWay) {
                    "1" -> R.layout.cpl_reward_tasks
                    else -> R.layout.cpl_reward_recharge
                }
            }
            "3" -> R.layout.cpl_reward_rank //排行奖励
            else -> R.layout.cpl_reward_tasks
        }
    }
}
