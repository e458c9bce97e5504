/*
 * Mutable record with a preset value on every field, so a no-argument instance is already complete
 * and single fields can be overwritten.
 */
package com.app.miaoaiwan.common.bean

data class ServeInfo(
    var type: String = "2",
    var searchKeyword: String = "喵喵爱玩",
    var btnText: String = "关注公众号联系客服",
    var startWorkTime: String = "9:00",
    var endWorkTime: String = "18:30",
    var shangwuWechat: String = "ServiceDesk01",
    var darenWechat: String = "PartnerDesk01",
    var title: String = "打开微信搜索微信号，添加客服微信"
)
