package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.cpa.bean.CpaDetailBean

/**
 * Each call returns a new, empty mutable list for step data.
 */
object CpaDetailStepDatasInit : () -> MutableList<CpaDetailBean.Step> {
    override fun invoke(): MutableList<CpaDetailBean.Step> = mutableListOf()
}
