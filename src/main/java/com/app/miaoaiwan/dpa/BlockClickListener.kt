/*
 * Wraps a lambda as a View.OnClickListener, and every click runs it once.
 */
package com.app.miaoaiwan.dpa

import android.view.View

internal class BlockClickListener(
    private val block: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        block()
    }
}
