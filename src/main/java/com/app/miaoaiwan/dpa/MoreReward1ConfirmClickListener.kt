/*
 * The confirm click does exactly what the close click beside it does: it dismisses the dialog,
 * then calls the activity's back().
 */
package com.app.miaoaiwan.dpa

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.cpa.bean.QuestionAnswerBean

class MoreReward1ConfirmClickListener(
    private val dialog: AlertDialog,
    private val activity: DpaDetailActivity,
    private val data: QuestionAnswerBean.ReceiveData
) : OnSingleClickListener {

    override fun onSingleClick(v: View?) {
        dialog.dismiss()
        activity.back()
    }

}
