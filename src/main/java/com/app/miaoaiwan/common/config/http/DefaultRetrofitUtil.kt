/*
 * Shared builder for the app's OkHttp client and Retrofit instance. Settings are collected through
 * chained calls that return the same object, and init(baseUrl) builds a new client and Retrofit
 * from them and stores the result in retrofit. Settings changed after init take effect only on the
 * next init, and each init replaces the previous instance.
 */
package com.app.miaoaiwan.common.config.http

import com.app.miaoaiwan.util.logcom
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.net.Proxy
import java.util.concurrent.TimeUnit

/**
 * OkHttp + Retrofit 的单例构建器：先链式设置，最后 init(baseUrl) 生成 retrofit
 */
class DefaultRetrofitUtil private constructor() {

    /**
     * Used for the connect, read and write timeouts alike.
     */
    private var mTimeout = 10L
    private var mDebug = false
    /**
     * While false, init sets Proxy.NO_PROXY, so the system proxy is not used.
     */
    private var mCanProxy = false
    private val mInterceptors = mutableListOf<Interceptor>()
    private val mNetworkInterceptors = mutableListOf<Interceptor>()
    private var mCookieJar: CookieJar? = null
    private var mConverterFactory: Converter.Factory? = null
    private var mCallAdapterFactory: CallAdapter.Factory? = null

    /** init 之前为 null */
    var retrofit: Retrofit? = null
        /**
         * Only init writes this; callers read it after init has run.
         */
        private set

    /** 连接/读/写超时，单位秒 */
    fun timeout(seconds: Long) = apply { mTimeout = seconds }

    /** 调试模式下打印每个请求的地址、结果码与耗时 */
    fun debugMode(debug: Boolean) = apply { mDebug = debug }

    /** 不允许代理时直连，绕过系统代理（防抓包） */
    fun proxy(canProxy: Boolean) = apply { mCanProxy = canProxy }

    fun interceptor(interceptor: Interceptor) = apply { mInterceptors.add(interceptor) }

    fun networkInterceptor(interceptor: Interceptor) = apply { mNetworkInterceptors.add(interceptor) }

    fun cookieJar(cookieJar: CookieJar) = apply { mCookieJar = cookieJar }

    fun converterFactory(factory: Converter.Factory) = apply { mConverterFactory = factory }

    fun callAdapterFactory(factory: CallAdapter.Factory) = apply { mCallAdapterFactory = factory }

    /**
     * Interceptors are added in registration order, so the first one registered runs outermost.
     */
    fun init(baseUrl: String): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(mTimeout, TimeUnit.SECONDS)
            .readTimeout(mTimeout, TimeUnit.SECONDS)
            .writeTimeout(mTimeout, TimeUnit.SECONDS)
        if (!mCanProxy) client.proxy(Proxy.NO_PROXY)
        mCookieJar?.let { client.cookieJar(it) }
        mInterceptors.forEach { client.addInterceptor(it) }
        if (mDebug) {
            // Added after the caller's interceptors, so it logs the request as they left it, and
            // its timing covers only the call below them.
            client.addInterceptor { chain ->
                val start = System.currentTimeMillis()
                val response = chain.proceed(chain.request())
                logcom("<-- ${response.code()} ${response.request().url()} (${System.currentTimeMillis() - start}ms)")
                response
            }
        }
        // Network interceptors run after the connection is chosen, inside all the application
        // interceptors.
        mNetworkInterceptors.forEach { client.addNetworkInterceptor(it) }
        val builder = Retrofit.Builder().baseUrl(baseUrl).client(client.build())
        // At most one converter factory and one call adapter factory are kept; a later call to
        // either setter replaces the earlier one.
        mConverterFactory?.let { builder.addConverterFactory(it) }
        mCallAdapterFactory?.let { builder.addCallAdapterFactory(it) }
        return builder.build().also { retrofit = it }
    }

    companion object {
        /**
         * A Kotlin lazy is synchronized by default, so every caller gets the same instance.
         */
        private val INSTANCE by lazy { DefaultRetrofitUtil() }

        fun getInstance(): DefaultRetrofitUtil = INSTANCE
    }
}
