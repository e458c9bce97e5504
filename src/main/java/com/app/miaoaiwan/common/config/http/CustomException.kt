/*
 * Holds an integer code and a display message for a failure. One constructor takes a server code
 * and message. The other maps a Throwable to a code and adds to UrlConstainer.errorCount for
 * network failures.
 */
package com.app.miaoaiwan.common.config.http

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 处理统一异常+对错误码统一处理
 */
class CustomException : RuntimeException {
    var msg: String? = null
    var code: Int? = 0

    constructor(code: Int?, message: String?) : super(message) {
        msg = message
        this.code = code
    }

    /**
     * Example: UnknownHostException gives 80001, while a timeout or connect failure gives 80002,
     * and each adds one to errorCount. Any other throwable keeps 80000 and its toString as msg.
     */
    constructor(throwable: Throwable) : super(throwable) {
        var meg = throwable.toString()
        var code = 80000//未知错误
        if (throwable is UnknownHostException) {//域名无法解析
            UrlConstainer.errorCount += 1
            meg = "网络异常，请检查您的网络连接"
            code = 80001
        } else if (throwable is SocketTimeoutException || throwable is ConnectException) {//网络异常
            code = 80002
            UrlConstainer.errorCount += 1
            meg = "网络连接超时，请重试"
        }
        this.code = code
        msg = meg
    }

    override fun toString(): String {
        return "错误码：$code" + "," + msg + "'"
    }

}
