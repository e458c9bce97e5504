/*
 * Turns a request's method, URL, query and body length into one base string, then MD5-hashes it
 * with a fixed domain for a signature, or with the stored token for an auth value.
 */
package com.app.miaoaiwan.common.config.http

import android.text.TextUtils
import cn.obsarix.common_config.util.EncryptUtil
import cn.obsarix.common_config.util.UserPref
import com.app.miaoaiwan.util.logcom
import java.net.URLDecoder

object SignUtil {

    private val cookieDomain = "www.site-a.example"
    private var mToken: String by UserPref("pref_token", "")

    /**
     *   根据传入的数据计算出 md5值 用来作签名判读
     *   method :  请求方式
     *   newUrl  : 请求链接
     *   domain  : 从链接中去除的域名
     *   contentLength : body 数据的大小
     */
    fun generateSign(
        method: String,
        newUrl: String,
        domain: String,
        contentLength: Long,
        encodeQuery: String?
    ): String {
        var gennerateBaseString: String = gennerateBaseString(newUrl, domain, method, contentLength, encodeQuery)
        // 不在日志中输出 token 明文
        logcom("token ->" + if (mToken.isEmpty()) "" else "***")
        // The fixed domain string is appended to the base string before hashing.
        return EncryptUtil.encryptMD5(gennerateBaseString + cookieDomain)
    }


    fun generateAuth(
        method: String,
        newUrl: String,
        domain: String,
        contentLength: Long,
        encodeQuery: String?
    ): String {
        var gennerateBaseString: String = gennerateBaseString(newUrl, domain, method, contentLength, encodeQuery)
        // The result is the token, one space, then the MD5 of base string plus token, so an empty
        // token gives a leading space.
        return mToken + " " + EncryptUtil.encryptMD5(gennerateBaseString + mToken)
    }

    private fun gennerateBaseString(
        original: String,
        domain: String,
        method: String,
        contentLength: Long,
        encodeQuery: String?
    ): String {

        // 按第一个 "?" 拆分为路径和参数两部分
        var split = listOf(original, "")
        if (original.contains("?")) {
            split = Regex("\\?").split(original, 2)
        }

        // A non-empty query is prefixed with & and URL-decoded, e.g. b%3D2 becomes &b=2.
        val d: String = if (!TextUtils.isEmpty(encodeQuery)) {
            URLDecoder.decode("&" + encodeQuery, "UTF-8")
        } else {
            ""
        }
        val separator = "?"
        val baseString =
            (split[0].toLowerCase() + split[1] + d).replace(domain, "")
                .replace(separator, "")

        return method + baseString + contentLength
    }
}
