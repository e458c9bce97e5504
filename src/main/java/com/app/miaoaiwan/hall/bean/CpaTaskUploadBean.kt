package com.app.miaoaiwan.hall.bean

/**
 * Upload payload for one step. Only userUpData is a var, so it can be filled in after the step
 * fields are set. stepOptType holds String codes 1 to 4.
 */
class CpaTaskUploadBean(
    val stepId: String = "",
    val stepType: String = "",
    val stepData: String = "",
    val stepOptType: String = "",  //领取信息类型 1文字 2单选 3多选 4图片
    var userUpData: String = "",
)
