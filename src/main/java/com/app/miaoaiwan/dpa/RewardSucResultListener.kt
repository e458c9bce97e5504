/*
 * When the luck dialog reports its result, calls back() on the activity held by the owning confirm
 * listener.
 */
package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.common.widget.LuckDialogView

internal class RewardSucResultListener(private val owner: RewardSucDialogConfirmListener) : LuckDialogView.ResultListener {
    override fun result() {
        owner.activity.back()
    }
}
