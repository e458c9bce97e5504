/*
 * Dialog button handler that calls the SDK jump with jump type 17 from the fragment's context and
 * then dismisses the dialog.
 */
package com.app.miaoaiwan.cpl.fragment

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpl.bean.CplReceiveBean
import com.app.miaoaiwan.util.ThirdGameUtil

class MoreRewardJumpClickListener(private val dialog: AlertDialog, private val fragment: CplRewardFragment, private val data: CplReceiveBean) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        // Only the fixed jump type is passed, with no package name.
        ThirdGameUtil.jumpToSdk(fragment.mContext, "17")
        dialog.dismiss()
    }
}
