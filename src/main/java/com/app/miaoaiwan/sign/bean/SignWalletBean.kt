/*
 * Groups sign-in wallet data: a top-level record nesting a message, a small-change balance and a
 * video-task block. Every field has a default, so each class gets a no-argument constructor on the
 * JVM.
 */
package com.app.miaoaiwan.sign.bean

data class SignWalletBean(
    val size: Int = 0,
    val rule: String = "",
    val msg: Msg = Msg(),
    val smallChange: SmallChange = SmallChange(),
    val video: VideoBean = VideoBean()
) {
    data class Msg(
        val type: String = "",
        val title: String = "",
        val remark: String = "",
        val buttonName: String = "",
        val subtitle: String = ""
    )

    /**
     * Amounts stay as text; only isReal and mobileBind are Int.
     */
    data class SmallChange(
        val isReal: Int = 0,
        val mobileBind: Int = 0,
        val remark: String = "",
        val compMoney: String = "",
        val status: String = "",
        val isExchange: String = "",
        val money: String = ""
    )

    /**
     * Counts are strings; intervalTime alone is a Long, defaulting to 0.
     */
    data class VideoBean(
        val title: String = "",
        val subTitle: String = "",
        val videoDesc: String = "",
        val condition: String = "",
        val total: String = "",
        val finish: String = "",
        val surplus: String = "",
        val intervalTime: Long = 0L
    )
}
