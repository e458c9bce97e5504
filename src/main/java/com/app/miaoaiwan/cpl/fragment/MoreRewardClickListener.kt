/*
 * Dialog button handler that has the hosting CplActivity reload its data and then sends the user
 * on. Jump type 12 opens the app through the activity, and any other type goes to the SDK jump
 * with the reward's package name.
 */
package com.app.miaoaiwan.cpl.fragment

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpl.CplActivity
import com.app.miaoaiwan.cpl.bean.CplReceiveBean
import com.app.miaoaiwan.util.ThirdGameUtil

class MoreRewardClickListener(private val dialog: AlertDialog, private val fragment: CplRewardFragment, private val data: CplReceiveBean) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        (fragment.requireActivity() as CplActivity).requestData()
        // The reload is requested first, so it runs whichever branch is taken.
        if (data.jumpType == "12") {
            (fragment.requireActivity() as CplActivity).openApp()
        } else {
            ThirdGameUtil.jumpToSdk(fragment.mContext, data.jumpType, packageName = data.appPackageName)
        }
        dialog.dismiss()
    }
}
