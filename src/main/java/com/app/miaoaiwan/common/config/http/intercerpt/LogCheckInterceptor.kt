/*
 * Network interceptor that logs the method, URL and headers of each request as sent, then the
 * response code and body.
 */
package com.app.miaoaiwan.common.config.http.intercerpt

import com.app.miaoaiwan.util.logcom
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 调试用网络拦截器：打印实际发出的请求头与返回内容（只在 SHOW_LOG 时加入）
 */
class LogCheckInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logcom("--> ${request.method()} ${request.url()}\n${request.headers()}")
        val response = chain.proceed(request)
        // peekBody copies up to 1 MiB without consuming the body, so the caller can still read all
        // of it.
        val body = response.peekBody(1024 * 1024L).string()
        logcom("<-- ${response.code()} ${request.url()}\n$body")
        return response
    }
}
