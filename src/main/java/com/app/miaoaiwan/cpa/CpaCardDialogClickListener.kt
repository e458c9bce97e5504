/*
 * A single shared click listener whose onClick does nothing.
 */
package com.app.miaoaiwan.cpa

import android.view.View

/**
 * 弹框的点击事件
 */
object CpaCardDialogClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
