package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback

object CpaDetailActivityQuestionAnswerFail1 : BindPhoneCallback {

    /**
     * The bind-phone result is ignored, whether it succeeded or failed.
     */
    override fun result(success: Boolean) {}
}
