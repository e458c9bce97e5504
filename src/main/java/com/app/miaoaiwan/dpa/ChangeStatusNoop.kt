/*
 * Callback object for () -> Unit parameters whose invocation does nothing.
 */
package com.app.miaoaiwan.dpa

internal object ChangeStatusNoop : () -> Unit {
    override fun invoke() {

    }
}
