// Stand-in for Tencent COS: where requests go (region, http or https).
package com.tencent.cos.xml

class CosXmlServiceConfig private constructor(builder: Builder) {
    val region: String = builder.mRegion
    val isHttps: Boolean = builder.mHttps
    val isDebuggable: Boolean = builder.mDebuggable

    // Host of a bucket in this region.
    fun host(bucket: String): String = "$bucket.cos.$region.myqcloud.com"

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
