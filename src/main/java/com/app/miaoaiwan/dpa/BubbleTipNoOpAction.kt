/*
 * This is a zero-argument callback whose invoke does nothing, for places that need an empty
 * action.
 */
package com.app.miaoaiwan.dpa

import kotlin.jvm.functions.Function0

internal object BubbleTipNoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
