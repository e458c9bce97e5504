/*
 * Swallows clicks with no effect; one instance, kept in the companion object, is shared by all
 * callers.
 */
package com.app.miaoaiwan.dpa

import android.view.View

class CpaCardEmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // 留空
    }

    companion object {
        //单例
        val instance = CpaCardEmptyClickListener()
    }
}
