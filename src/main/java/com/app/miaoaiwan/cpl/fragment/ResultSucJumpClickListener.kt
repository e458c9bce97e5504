/*
 * Dialog button handler that closes the dialog and then jumps to the SDK using the jump type from
 * the inner sign-in task data.
 */
package com.app.miaoaiwan.cpl.fragment

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpa.bean.SignInTaskData
import com.app.miaoaiwan.cpl.bean.CplReceiveBean
import com.app.miaoaiwan.util.ThirdGameUtil

class ResultSucJumpClickListener(private val dialog: AlertDialog, private val innerSignkData: SignInTaskData.SignInTaskDataInner, private val fragment: CplRewardFragment, private val data: CplReceiveBean) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        dialog.dismiss()
        // Only the sign-in task's jump type is passed, with no package name, unlike the
        // more-reward jump.
        ThirdGameUtil.jumpToSdk(fragment.mContext, innerSignkData.jumpType)
    }
}
