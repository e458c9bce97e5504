/*
 * Shared zero-argument function object whose invocation does nothing.
 */
package com.app.miaoaiwan.cpa

object CpaBubbleTipNoOpAction : () -> Unit {
    override fun invoke() {}
}
