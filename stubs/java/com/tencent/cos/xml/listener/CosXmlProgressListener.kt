// Stand-in for Tencent COS: bytes sent so far of the total.
package com.tencent.cos.xml.listener

fun interface CosXmlProgressListener {
    fun onProgress(complete: Long, target: Long)
}
