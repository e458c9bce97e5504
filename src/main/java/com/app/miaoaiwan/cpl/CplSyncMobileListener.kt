/*
 * Reads and trims the typed phone number, then sends it to the view model's cplSyncMobile.
 */
package com.app.miaoaiwan.cpl

import android.view.View
import android.widget.EditText
import cn.obsarix.common_config.helper.OnSingleClickListener
import com.app.miaoaiwan.util.showToast

class CplSyncMobileListener(
    private val etContent: EditText?,
    private val activity: CplActivity
) : OnSingleClickListener {

    override fun onSingleClick(v: View?) {
        val mobile = etContent?.text?.toString()?.trim()
        // A null field, null text or whitespace-only input all end up here, so nothing is sent.
        if (mobile.isNullOrBlank()) {
            showToast("请输入手机号!")
            return
        }
        activity.mViewModel.cplSyncMobile(mobile)
    }
}
