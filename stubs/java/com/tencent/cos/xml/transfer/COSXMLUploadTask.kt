// Stand-in for Tencent COS: one file upload as a signed HTTP PUT to the bucket's host, on a worker thread.
package com.tencent.cos.xml.transfer

import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Each upload is one PUT of the whole file on its own thread, with no pause, cancel or resume; the
 * library's task has those and splits large files into a multipart upload.
 */
class COSXMLUploadTask internal constructor(
    private val service: CosXmlSimpleService,
    bucket: String,
    cosPath: String,
    private val srcPath: String
) {
    private val mRequest = CosXmlRequest(bucket, cosPath)
    private val mLock = Any()
    @Volatile private var mProgressListener: CosXmlProgressListener? = null
    @Volatile private var mStateListener: TransferStateListener? = null
    private var mResultListener: CosXmlResultListener? = null
    private var mDone = false
    private var mResult: CosXmlResult? = null
    private var mClientError: CosXmlClientException? = null
    private var mServiceError: CosXmlServiceException? = null

    fun setCosXmlProgressListener(listener: CosXmlProgressListener) {
        mProgressListener = listener
    }

    fun setTransferStateListener(listener: TransferStateListener) {
        mStateListener = listener
    }

    // Set after the upload has already ended, the listener is told at once.
    fun setCosXmlResultListener(listener: CosXmlResultListener) {
        synchronized(mLock) {
            mResultListener = listener
            if (!mDone) return
        }
        deliver(listener)
    }

    private fun deliver(listener: CosXmlResultListener) {
        val result = mResult
        if (result != null) listener.onSuccess(mRequest, result)
        else listener.onFail(mRequest, mClientError, mServiceError)
    }

    private fun finish(result: CosXmlResult?, client: CosXmlClientException?, service: CosXmlServiceException?) {
        mStateListener?.onStateChanged(if (result != null) TransferState.COMPLETED else TransferState.FAILED)
        val listener = synchronized(mLock) {
            mResult = result
            mClientError = client
            mServiceError = service
            mDone = true
            mResultListener
        }
        listener?.let { deliver(it) }
    }

    internal fun start() {
        Thread({ upload() }, "COSXMLUploadTask").start()
    }

    private fun upload() {
        mStateListener?.onStateChanged(TransferState.IN_PROGRESS)
        val file = File(srcPath)
        val config = service.config
        val path = "/" + mRequest.cosPath.trimStart('/')
        val url = config.bucketUrl(mRequest.bucket) +
            path.split("/").joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
        try {
            if (!file.isFile) throw IOException("no such file: $srcPath")
            val credentials = service.credentials()
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "PUT"
            connection.doOutput = true
            connection.setFixedLengthStreamingMode(file.length())
            connection.setRequestProperty("Content-Type", "application/octet-stream")
            connection.setRequestProperty("Authorization", authorization(credentials, path))
            connection.setRequestProperty("x-cos-security-token", credentials.token)
            FileInputStream(file).use { input ->
                connection.outputStream.use { output ->
                    val buffer = ByteArray(8192)
                    var sent = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        sent += n
                        mProgressListener?.onProgress(sent, file.length())
                    }
                }
            }
            val code = connection.responseCode
            if (code in 200..299) {
                finish(CosXmlResult(code, connection.responseMessage, url), null, null)
            } else {
                val body = connection.errorStream?.bufferedReader()?.use { it.readText() }
                finish(null, null, CosXmlServiceException(code, body ?: connection.responseMessage))
            }
            connection.disconnect()
        } catch (e: Exception) {
            finish(null, CosXmlClientException(e.message, e), null)
        }
    }

    // COS request signature (sha1 HMAC over method and path, valid for the credentials' lifetime).
    private fun authorization(credentials: SessionQCloudCredentials, path: String): String {
        val keyTime = "${credentials.startTime};${credentials.expiredTime}"
        val signKey = hmacSha1(credentials.secretKey, keyTime)
        val httpString = "put\n$path\n\n\n"
        val sha1 = MessageDigest.getInstance("SHA-1").digest(httpString.toByteArray()).toHex()
        val signature = hmacSha1(signKey, "sha1\n$keyTime\n$sha1\n")
        return "q-sign-algorithm=sha1&q-ak=${credentials.secretId}&q-sign-time=$keyTime&q-key-time=$keyTime" +
            "&q-header-list=&q-url-param-list=&q-signature=$signature"
    }

    private fun hmacSha1(key: String, data: String): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA1"))
        return mac.doFinal(data.toByteArray()).toHex()
    }

    private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
}
