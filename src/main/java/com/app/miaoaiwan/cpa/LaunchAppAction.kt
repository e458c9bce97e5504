/*
 * A function object that calls launchApp on the activity of the listener that created it.
 */
package com.app.miaoaiwan.cpa

class LaunchAppAction(private val listener: CpaStartClickListener) : () -> Unit {
	override fun invoke() {
		listener.activity.launchApp()
	}
}
