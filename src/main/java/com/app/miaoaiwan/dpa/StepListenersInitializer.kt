/*
 * Returns a fresh empty ArrayList of the activity's StepListener items each time it is invoked.
 */
package com.app.miaoaiwan.dpa

import kotlin.jvm.functions.Function0

internal object StepListenersInitializer : Function0<List<DpaDetailActivity.StepListener>> {
    override fun invoke(): List<DpaDetailActivity.StepListener> {
        return ArrayList()
    }
}
