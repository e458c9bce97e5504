// Stand-in for Tencent COS: where requests go (region, http or https).
package com.tencent.cos.xml

class CosXmlServiceConfig private constructor(builder: Builder) {
    val region: String = builder.mRegion
    val isHttps: Boolean = builder.mHttps
    val isDebuggable: Boolean = builder.mDebuggable

    // Where a bucket's objects go: the bucket's host in this region, or, when the system property cos.endpoint is set
    // (a server on this machine), that address with the bucket as the first path segment.
    fun bucketUrl(bucket: String): String = System.getProperty("cos.endpoint")?.let { it.trimEnd('/') + "/" + bucket }
        ?: (if (isHttps) "https://" else "http://") + "$bucket.cos.$region.myqcloud.com"

    class Builder {
        internal var mRegion = ""
        internal var mHttps = true
        internal var mDebuggable = false

        fun setRegion(region: String): Builder = apply { mRegion = region }

        fun isHttps(https: Boolean): Builder = apply { mHttps = https }

        fun setDebuggable(debuggable: Boolean): Builder = apply { mDebuggable = debuggable }

        fun build(): CosXmlServiceConfig = CosXmlServiceConfig(this)
    }
}
