/*
 * A function object that calls launchAppBySEO on the activity of the listener that created it.
 */
package com.app.miaoaiwan.cpa

class LaunchAppBySeoAction(private val listener: CpaStartBySeoClickListener) : () -> Unit {
	override fun invoke() {
		listener.activity.launchAppBySEO()
	}
}
