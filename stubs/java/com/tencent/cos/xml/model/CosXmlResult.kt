// Stand-in for Tencent COS: HTTP status of a finished request and the object's URL.
package com.tencent.cos.xml.model

open class CosXmlResult(val httpCode: Int, val httpMessage: String?, val accessUrl: String)
