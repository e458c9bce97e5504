package com.app.miaoaiwan.dpa

import com.app.miaoaiwan.common.widget.LuckDialogView

class RewardSucResultListener(private val owner: RewardSucClickListener) : LuckDialogView.ResultListener {
    /**
     * When the luck dialog reports its result, the owner's activity leaves the page.
     */
    override fun result() {
        owner.activity.back()
    }
}
