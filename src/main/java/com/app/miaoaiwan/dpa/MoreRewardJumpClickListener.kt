/*
 * Jump handler for the reward result dialog: it dismisses the dialog, calls the activity's back(),
 * and then asks ThirdGameUtil to jump to the SDK with the fixed code "17".
 */
package com.app.miaoaiwan.dpa

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.util.ThirdGameUtil

class MoreRewardJumpClickListener(
    private val dialog: AlertDialog,
    private val activity: DpaDetailActivity,
    private val data: TaskRewardResultBean
) : OnSingleClickListener {

    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        activity.back()
        // Runs after back(), using the mContext of the same activity that back() was just called
        // on.
        ThirdGameUtil.jumpToSdk(activity.mContext, "17")
    }

}
