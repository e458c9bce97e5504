/*
 * Factory that returns a new empty mutable list of reward records on each call.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean

object CpaDetailRewardDatasInit : () -> MutableList<CpaDetailBean.Task.AllRecord> {
    override fun invoke(): MutableList<CpaDetailBean.Task.AllRecord> = mutableListOf()
}
