/*
 * Holds account security status: the WeChat binding, the mobile binding, the real-name state and
 * the mobile number. Every field defaults to an empty value.
 */
package com.app.miaoaiwan.my.bean

data class AccountSecurityBean (
    val bindWechatInfo: BindWechatInfo = BindWechatInfo(),
    val isBindMobile: String = "", //是否绑定手机
    val isRealText: String = "", // 是否实名认证
    val mobile: String = ""
) {
    data class BindWechatInfo(
        val headimgUrl: String = "",
        val nickname: String = ""
    )
}
