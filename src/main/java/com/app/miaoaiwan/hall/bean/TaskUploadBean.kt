/*
 * Plain holder for one step's upload, where only userUpData can be reassigned.
 */
package com.app.miaoaiwan.hall.bean

class TaskUploadBean(
    val stepId: String = "",
    val stepType: String = "",
    val stepData: String = "",
    var userUpData: String = "",
)
