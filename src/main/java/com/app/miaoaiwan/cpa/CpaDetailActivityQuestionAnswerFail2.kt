package com.app.miaoaiwan.cpa

import com.app.miaoaiwan.common.widget.onkeylogin.BindAlipayCallback

object CpaDetailActivityQuestionAnswerFail2 : BindAlipayCallback {
    /**
     * The bind-Alipay result is ignored, whether it succeeded or failed.
     */
    override fun result(success: Boolean) {
    }
}
