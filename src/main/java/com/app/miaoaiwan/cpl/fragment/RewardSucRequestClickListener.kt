/*
 * Plain click handler, not the single-click helper, that asks the hosting CplActivity to reload
 * its data and then dismisses the dialog.
 */
package com.app.miaoaiwan.cpl.fragment

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpl.CplActivity
import com.app.miaoaiwan.sign.bean.ReadPacketData

class RewardSucRequestClickListener(private val dialog: AlertDialog, private val fragment: CplRewardFragment, private val data: ReadPacketData) : View.OnClickListener {
    override fun onClick(v: View) {
        (fragment.requireActivity() as CplActivity).requestData()
        dialog.dismiss()
    }
}
