/*
 * Handles the jump button after a failed sync: it calls ThirdGameUtil.jumpToSdk with the
 * activity's context and the fixed argument "-7", then dismisses the dialog.
 */
package com.app.miaoaiwan.cpl

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.util.ThirdGameUtil

class CplSyncFailJumpListener(private val dialog: AlertDialog, private val activity: CplActivity) : OnSingleClickListener {

    override fun onSingleClick(v: View?) {
        ThirdGameUtil.jumpToSdk(activity.mContext, "-7")
        dialog.dismiss()
    }
}
