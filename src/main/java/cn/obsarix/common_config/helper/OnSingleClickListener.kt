package cn.obsarix.common_config.helper

import android.view.View

/**
 * 功能说明：按钮单击事件
 *
 *
 */
interface OnSingleClickListener {
    /**
     * Receives the clicked view, so one listener can serve several views.
     */
    fun onSingleClick(v: View)
}
