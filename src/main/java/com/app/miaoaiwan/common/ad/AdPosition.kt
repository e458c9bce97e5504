package com.app.miaoaiwan.common.ad

/**
 * Position ids are strings, unlike the Int platform and slot types.
 */
object AdPosition {

    const val SIGN = "1"//点击签到
    const val RED_BAG = "2"//拆红包页面
    const val WITHDRAW = "3"//提现页面
    const val SPLASH = "4"//开屏
    const val SIGN_REWARD ="5"//签到成功奖励
}
