/*
 * Gives back a fresh empty mutable list of reward rules each time it is invoked.
 */
package com.app.miaoaiwan.cpl.fragment

import com.app.miaoaiwan.cpl.bean.CplRewardBean

object CplTempRewardedDatasFactory : () -> MutableList<CplRewardBean.RewardRule> {
    override fun invoke(): MutableList<CplRewardBean.RewardRule> = ArrayList()
}
