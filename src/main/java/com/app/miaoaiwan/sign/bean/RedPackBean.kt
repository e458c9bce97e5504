/*
 * Describes a red-pack task card with one day-based task that holds SignKeepTaskBean entries and
 * two link tasks, each tracked by finish and need counts. All fields default to empty or zero
 * values.
 */
package com.app.miaoaiwan.sign.bean

import com.app.miaoaiwan.common.widget.sign.bean.SignKeepTaskBean

/**
 * Although remainTask, video and aliTask default to instances, their types are nullable, so a
 * reader of these fields has to handle null.
 */
data class RedPackBean(
    val buttonName: String = "",
    val remainTask: Days? = Days(),
    val recordId:String="",
    val status:Int =0,
    val subtitle: String = "",
    val title: String = "",
    val video: Video? = Video(),
    val aliTask: Video? = Video()
) {
    data class Days(
        val finish: Int = 0,
        val list: MutableList<SignKeepTaskBean> = mutableListOf(),
        val title: String = "",
        val need: Int = 0
    )

    /**
     * One shape serves both video and aliTask.
     */
    data class Video(
        val finish: Int = 0,
        val need: Int = 0,
        val subtitle: String = "",
        val title: String = "",
        val jumpType: String = "",
        val link: String = ""
    )
}
