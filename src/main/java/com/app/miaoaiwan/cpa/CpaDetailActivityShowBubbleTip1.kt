package com.app.miaoaiwan.cpa

/**
 * A no-op block for places where a callback is required but nothing should run.
 */
object CpaDetailActivityShowBubbleTip1 : () -> Unit {
    override fun invoke() {}
}
