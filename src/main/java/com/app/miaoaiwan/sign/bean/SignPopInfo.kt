package com.app.miaoaiwan.sign.bean

/**
 * Every field has a default, so this can be built with no arguments. Money amounts are Strings,
 * not numbers.
 */
data class SignPopInfo(
    val buttonName: String = "",//按钮名称
    val records: List<SignRecord> = emptyList(),//签到记录
    val jumpType: String = "",  //跳转类型
    val totalDays: Int = 0, //签到周期总天数
    val signDays: Int = 0,  //已签到天数
    val todayMoney: String = "",    //今日签到总收益
    val tag: String = "",   //标签
    val remark: String = "",    //签到贴士
    val title: String = "", //标题
    val signRemark: String = "",    //签到说明
    val vipInfo: VipInfo? = VipInfo(),   //vip信息
    val type: Int = 0,//奖励类型
) {
    /**
     * vipInfo is nullable although it defaults to an empty VipInfo, so readers must still handle
     * null.
     */
    data class VipInfo(
        val title: String = "", //标题
        val remark: String = "",    //说明
    )
}
