/*
 * Groups ongoing games and tasks into two lists, each empty unless supplied.
 */
package com.app.miaoaiwan.home.bean

data class TaskOnGoing(

    val games: List<Game> = listOf(),
    val tasks: List<Task> = listOf()
) {

   data class Game (

        val adId: String = "",
        val adName: String = "",
        val days: Int = 0,
        val icon: String = "",
        val money: String = "",
        val sdkType: String = ""
    )

    /**
     * Only countdown is a var, so it can change on an existing instance while every other field
     * stays fixed.
     */
    data class Task (

        val appealStartTime: Int = 0,
        var countdown: Long = 0,
        val icon: String = "",
        val limit_time: Int = 0,
        val startTime: Int = 0,
        val subStatus: Int = 0,
        val taskId: String = "",
        val taskPrice: String = "",
        val taskTitle: String = ""
    )

}
