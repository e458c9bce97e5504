package com.app.miaoaiwan.cpa

import android.view.View

/**
 * Runs the block on click. The clicked view is ignored.
 */
class CpaDetailActivityShowBubbleTip2(private val block: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        block()
    }
}
