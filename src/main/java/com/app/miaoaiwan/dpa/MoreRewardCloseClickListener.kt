/*
 * Close handler for the reward result dialog: it dismisses the dialog, then calls the activity's
 * back(), the same two steps as the other close handlers.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean

class MoreRewardCloseClickListener(
    private val dialog: AlertDialog,
    private val activity: DpaDetailActivity,
    private val data: TaskRewardResultBean
) : OnSingleClickListener {

    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        activity.back()
    }

}
