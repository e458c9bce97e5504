package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.cpa.CpaDetailActivity.TaskObserver

/**
 * Each call returns a new, empty mutable list of task observers.
 */
object CpaDetailTaskObserversInit : () -> MutableList<TaskObserver> {
    override fun invoke(): MutableList<TaskObserver> = mutableListOf()
}
