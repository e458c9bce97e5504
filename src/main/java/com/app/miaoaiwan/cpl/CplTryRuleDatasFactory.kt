/*
 * Creates a new, empty mutable list of reward rules on every call.
 */
package com.app.miaoaiwan.cpl

import com.app.miaoaiwan.cpl.bean.CplRewardBean

private object CplTryRuleDatasFactory : () -> MutableList<CplRewardBean.RewardRule> {

    override fun invoke(): MutableList<CplRewardBean.RewardRule> = arrayListOf()
}
