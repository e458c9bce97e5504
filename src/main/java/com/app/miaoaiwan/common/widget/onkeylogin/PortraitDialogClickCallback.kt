/*
 * Gives the one-key login dialog's custom header a click callback that does nothing.
 */
package com.app.miaoaiwan.common.widget.onkeylogin

import android.content.Context
import android.view.View
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback

object PortraitDialogClickCallback : JVerifyUIClickCallback {
    override fun onClicked(context: Context?, view: View?) {

    }
}
