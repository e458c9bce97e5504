/*
 * Returns a fresh empty ArrayList of the activity's TaskObserver items each time it is invoked.
 */
package com.app.miaoaiwan.dpa

import kotlin.jvm.functions.Function0

internal object TaskObserversInitializer : Function0<List<DpaDetailActivity.TaskObserver>> {
    override fun invoke(): List<DpaDetailActivity.TaskObserver> {
        return ArrayList()
    }
}
