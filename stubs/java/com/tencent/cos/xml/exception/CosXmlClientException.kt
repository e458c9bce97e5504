// Stand-in for Tencent COS: the request failed on this side (file, network).
package com.tencent.cos.xml.exception

class CosXmlClientException(message: String?, cause: Throwable? = null) : Exception(message, cause)
