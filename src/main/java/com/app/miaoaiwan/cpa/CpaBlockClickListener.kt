/*
 * Click listener that runs the stored lambda on every click.
 */
package com.app.miaoaiwan.cpa

import android.view.View

class CpaBlockClickListener(private val block: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        block()
    }
}
