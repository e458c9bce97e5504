/*
 * Listeners are registered per url in a shared ConcurrentHashMap. intercept looks up the request's
 * url string and, on a hit, swaps the response body for one whose reads report percent progress.
 * The caller adds a listener before loading and removes it afterwards, since intercept never drops
 * entries.
 */
package com.app.miaoaiwan.common.helper.glide

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import java.util.concurrent.ConcurrentHashMap

/**
 * OkHttp interceptor for the image client: while a response body is read, the listener registered
 * for its url gets the percent read so far.
 */
class ProgressInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // A url that differs by any character finds no listener, and the response passes through
        // unchanged.
        val listener = LISTENER_MAP[request.url().toString()] ?: return response
        val body = response.body() ?: return response
        return response.newBuilder().body(progressBody(body, listener)).build()
    }

    private fun progressBody(body: ResponseBody, listener: ProgressListener): ResponseBody {
        val source = Okio.buffer(object : ForwardingSource(body.source()) {
            private var mRead = 0L
            private var mLastProgress = -1

            override fun read(sink: Buffer, byteCount: Long): Long {
                val count = super.read(sink, byteCount)
                val total = body.contentLength()
                // An unknown length (-1) reports only the end, as 100.
                if (count == -1L) {
                    mRead = total
                } else {
                    mRead += count
                }
                // Example: 500 of 2000 bytes gives 100*500/2000 = 25. Multiplying first keeps
                // integer division from rounding to 0.
                val progress = if (total > 0) (100 * mRead / total).toInt() else if (count == -1L) 100 else 0
                // The listener hears each percent value once, not once per read chunk.
                if (progress != mLastProgress) {
                    mLastProgress = progress
                    listener.onProgress(progress)
                }
                return count
            }
        })
        // The wrapper hands out the same buffered source every time, so all reads go through the
        // counting source.
        return object : ResponseBody() {
            override fun contentType(): MediaType? = body.contentType()
            override fun contentLength(): Long = body.contentLength()
            override fun source(): BufferedSource = source
        }
    }

    companion object {
        private val LISTENER_MAP = ConcurrentHashMap<String, ProgressListener>()

        fun addListener(url: String, listener: ProgressListener) {
            LISTENER_MAP[url] = listener
        }

        fun removeListener(url: String) {
            LISTENER_MAP.remove(url)
        }
    }
}
