/*
 * A function object that does nothing when invoked, usable wherever an empty callback is needed.
 */
package com.app.miaoaiwan.cpl

private object CplBubbleTipNoop : () -> Unit {

    override fun invoke() = Unit
}
