/*
 * Dialog button handler for the result-success dialog that chooses the next dialog, then closes
 * this one.
 */
package com.app.miaoaiwan.cpl.fragment

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpl.bean.CplReceiveBean

class ResultSucOkClickListener(private val dialog: AlertDialog, private val fragment: CplRewardFragment, private val data: CplReceiveBean) : OnSingleClickListener {
    override fun onSingleClick(v: View) {
        // For example, receiveLotteryNum 2 with isAutoCarveUp "1" shows the red packet dialog; 0
        // draws, or any other flag, shows more rewards instead.
        if (data.receiveLotteryNum > 0 && data.isAutoCarveUp == "1") {
            fragment.showRewardSucDialog(data.redPacketData)
        } else {
            fragment.showMoreReward(data)
        }
        dialog.dismiss()
    }
}
