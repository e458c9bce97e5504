/*
 * Application interceptor that rewrites requests for the configured servers onto the host at
 * currentServerPosition. When a host throws an IOException it moves to the next one, and it tries
 * each host at most once per request. Requests to other hosts, or made while the list is empty,
 * are only signed. The position and error count live in UrlConstainer, so every request shares
 * them.
 */
package com.app.miaoaiwan.common.config.http.intercerpt

import com.app.miaoaiwan.common.config.http.SignUtil
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.util.logcom
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 域名容灾：请求发往 UrlConstainer.serverUrls[currentServerPosition]，连不上就换下一个域名重试；
 * 网络错误累计到 limitCount 次时也换域名。每个请求带上签名头 sign / Authorization。
 */
class UrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val urls = UrlConstainer.serverUrls
        val original = chain.request()
        if (urls.isEmpty() || !isServerHost(original.url().host())) {
            return chain.proceed(sign(original))
        }
        // Once errorCount has reached limitCount, the next host is chosen before the first
        // attempt.
        if (UrlConstainer.errorCount >= UrlConstainer.limitCount) {
            switchServer(urls.size)
        }
        var lastError: IOException? = null
        // With three hosts and the position at 1, the attempts go to hosts 1, 2 and 0.
        repeat(urls.size) {
            // The modulo keeps a stored position inside the list even after the list has shrunk.
            val host = urls[UrlConstainer.currentServerPosition % urls.size]
            val request = original.newBuilder()
                .url(original.url().newBuilder().host(host).build())
                .build()
            try {
                // Returns from intercept itself on the first host that answers, whatever the
                // status code.
                return chain.proceed(sign(request))
            } catch (e: IOException) {
                logcom("server $host failed: $e")
                lastError = e
                switchServer(urls.size)
            }
        }
        // Never null here: the list is not empty and each failed attempt sets it.
        throw lastError!!
    }

    private fun isServerHost(host: String): Boolean {
        // Entries in serverUrls are compared with the bare host, so they hold hosts, not full
        // URLs.
        return UrlConstainer.serverUrls.contains(host) || HttpUrl.parse(UrlConstainer.appBaseUrl)?.host() == host
    }

    private fun switchServer(size: Int) {
        // Wraps from the last host back to the first, and clears the error count.
        UrlConstainer.currentServerPosition = (UrlConstainer.currentServerPosition + 1) % size
        UrlConstainer.errorCount = 0
    }

    /**
     * 签名按最终发出的地址计算：去掉 scheme://host[:port] 后的路径与参数
     */
    private fun sign(request: Request): Request {
        val url = request.url()
        val domain = HttpUrl.Builder().scheme(url.scheme()).host(url.host()).port(url.port())
            .build().toString().removeSuffix("/")
        // A request without a body counts as length 0; an unknown body length is passed on as
        // OkHttp reports it.
        val length = request.body()?.contentLength() ?: 0L
        val method = request.method()
        return request.newBuilder()
            .header("sign", SignUtil.generateSign(method, url.toString(), domain, length, null))
            .header("Authorization", SignUtil.generateAuth(method, url.toString(), domain, length, null))
            .build()
    }
}
