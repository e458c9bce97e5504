/*
 * Follows the timeout report request, showing loading at its start and, on either outcome,
 * restoring content, dismissing the listener's dialog and clearing hasDialog.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.util.ThirdGameUtil

class TaskTimeoutObserver(
    val owner:TaskTimeoutClickListener
) : BaseObserver<Any>() {
    override fun onStart() {
        owner.activity.showLoading(true)
    }

    override fun fail(e: CustomException, code: Int?, message: String?) {
        owner.activity.showContent()
        owner.activity.hasDialog = false
        owner.create.dismiss()
        // On failure the page reloads its data instead of leaving.
        owner.activity.requestData()
    }

    override fun success(data: Any?, code: Int?, message: String?) {
        owner.activity.showContent()
        owner.create.dismiss()
        owner.activity.hasDialog = false
        // On success it goes back and jumps to the SDK with "-7", as the no-report path does.
        owner.activity.back()
        ThirdGameUtil.jumpToSdk(owner.activity.mContext, "-7")
    }

}
