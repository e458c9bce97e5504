/*
 * Adapts a Kotlin lambda into a View click listener that ignores the clicked view.
 */
package com.app.miaoaiwan.cpl

import android.view.View

private class CplBubbleTipClickListener(private val block: () -> Unit) : View.OnClickListener {

    override fun onClick(view: View?) = block()
}
