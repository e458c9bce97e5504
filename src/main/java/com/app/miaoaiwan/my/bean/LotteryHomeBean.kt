/*
 * Models a lottery home payload as two nested sections, records and tasks, each with its own
 * element type for its list. Every property has a default, so a no-argument instance holds empty
 * strings, zeros and empty lists.
 */
package com.app.miaoaiwan.my.bean

data class LotteryHomeBean (
    val records: Records = Records(),
    val tasks: Tasks = Tasks()) {

    data class Records(
        val list: MutableList<RecordBean> = mutableListOf(),
        val total: String = ""
    ){
        data class RecordBean(
            val createTime: String = "",
            val lotteryId: String = "",
            val status: String = "",
            val statusName:String = "",
            val title: String = "",
            val type: String = "",
            val typeName: String = ""
        )
    }
    data class Tasks(
        val finishNum: Int = 0,
        val list: MutableList<TaskBean> = mutableListOf(),
        val status: String = "",
        val buttonName:String = "",
        val remark:String = "",
        val taskNum: Int = 0,
        val title:String = ""
    ){
        data class TaskBean(
            val appIcon:String = "",
            val status: String = ""
        )
    }
}
