/*
 * Confirm button of the task timeout dialog. When needReport is true, it reports the timeout for
 * the current task's recordId through the activity's presenter and shows loading meanwhile. On
 * failure it dismisses the dialog and reloads the data. On success it dismisses the dialog, goes
 * back and jumps to the SDK with "-7". Without reporting, it goes back and jumps at once.
 */
package com.app.miaoaiwan.dpa

import android.view.View
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_ui.dialog.AlertDialog
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.util.ThirdGameUtil

/**
 * 任务超时弹窗，确定按钮
 */
internal class TaskTimeoutDialogListener(
    private val activity: DpaDetailActivity,
    private val needReport: Boolean,
    private val dialog: AlertDialog
) : OnSingleClickListener {

    override fun onSingleClick(v: View) {
        if (needReport) {
            // recordId is null when mData or its task is null, and it is passed on as is.
            activity.mCpaTimeoutPresenter.cpaTimeout(activity.mData?.task?.recordId, object :
                BaseObserver<Any>() {
                override fun onStart() {
                    activity.showLoading(true)
                }

                override fun fail(e: CustomException, code: Int?, message: String?) {
                    activity.showContent()
                    activity.hasDialog = false
                    dialog.dismiss()
                    activity.requestData()
                }

                override fun success(data: Any?, code: Int?, message: String?) {
                    activity.showContent()
                    dialog.dismiss()
                    activity.hasDialog = false
                    activity.back()
                    ThirdGameUtil.jumpToSdk(activity.mContext, "-7")
                }
            })

        } else {
            activity.back()
            ThirdGameUtil.jumpToSdk(activity.mContext, "-7")
        }
    }
}
