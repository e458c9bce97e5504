/*
 * When the lucky-draw dialog reports a result, calls back() on the activity held by the confirming
 * listener.
 */
package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.common.widget.LuckDialogView

class Reward1ResultListener(
    private val owner: Reward1ConfirmListener
)
    : LuckDialogView.ResultListener{
    override fun result() {
        owner.activity.back()
    }

}
