package com.app.miaoaiwan.common.ad.server

/**
 * 广告状态反馈
 */
object AdStatusUpload {
    /**
     * Codes are strings and not consecutive: error is 99, and 9 is unused.
     */
    const val START_PLAY = "1"//广告开始
    const val PLAY_ERROR = "99"//广告报错
    const val PLAY_COMPLETE = "2"//完播
    const val CLICK = "3"//广告点击
    const val REWARD = "4"//达到任务 可以领取奖励
    const val CLOSE = "5"//广告关闭
    const val EXPOSE = "6"//广告曝光
    const val DOWNLOAD = "7"//开始下载
    const val DOWNLOAD_COMPLETE = "8"//下载完成
    const val INSTALL = "10"//开始安装
}
