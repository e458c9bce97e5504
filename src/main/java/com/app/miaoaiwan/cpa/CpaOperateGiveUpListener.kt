/*
 * Give-up menu item that closes the operations dialog first, then has the activity show its
 * give-up dialog, reached through the title listener.
 */
package com.app.miaoaiwan.cpa

import android.view.View

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

class CpaOperateGiveUpListener(private val outer: CpaDetailTitleClickListener, private val dialog: AlertDialog?) : OnSingleClickListener {

    override fun onSingleClick(v: View) {
        dialog?.dismiss()
        outer.activity.showGiveUpDialog()
    }
}
