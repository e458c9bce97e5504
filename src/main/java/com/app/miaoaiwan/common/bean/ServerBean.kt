/*
 * Describes customer-service info: contact type, search keyword, button text, working hours,
 * WeChat handles and a title, plus an FAQ tree. In that tree, QAlist holds QAlistBean categories,
 * and each category's list holds InnerBean questions with answers given as string lists.
 */
package com.app.miaoaiwan.common.bean

/**
 * 客服说明文档
 */
data class ServerBean(
    var type: String = "2",
    var searchKeyword: String = "喵喵爱玩",
    var btnText: String = "关注公众号联系客服",
    var startWorkTime: String = "9:00",
    var url: String = "",
    var corpId: String = "",
    var endWorkTime: String = "18:30",
    var shangwuWechat: String = "example_business_wechat",
    var darenWechat: String = "example_talent_wechat",
    val title: String = "打开微信搜索微信号，添加客服微信",
    val QAlist: List<QAlistBean> = listOf()
) {
    /**
     * select starts false and is the only mutable field of this class.
     */
    data class QAlistBean(
        val name: String = "账号",
        var select: Boolean = false,
        val type: String = "1",
        val list: List<InnerBean> = listOf()
    ) {
        /**
         * extend starts true and is the only mutable field of this class.
         */
        data class InnerBean(
            var extend: Boolean = true,
            val type: String = "1",
            val question: String = "1",
            val answer: List<String> = listOf(),
            val sort: String = "1"
        )
    }
}
