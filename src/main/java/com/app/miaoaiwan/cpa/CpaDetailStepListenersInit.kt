package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.cpa.CpaDetailActivity.StepListener

/**
 * Each call returns a new, empty mutable list of step listeners.
 */
object CpaDetailStepListenersInit : () -> MutableList<StepListener> {
    override fun invoke(): MutableList<StepListener> = mutableListOf()
}
