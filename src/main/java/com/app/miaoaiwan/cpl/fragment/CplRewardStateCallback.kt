package com.app.miaoaiwan.cpl.fragment

/**
 * Success handler for the reward page's plain requests (bind phone, send code): the result
 * carries nothing to show, so nothing is done; errors are handled by parseState.
 */
class CplRewardStateCallback(private val observer: CplRewardStateObserver) : (Any) -> Unit {
    override fun invoke(it: Any) {
    }
}
