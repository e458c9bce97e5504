// Stand-in for Tencent COS: a request on one object of a bucket.
package com.tencent.cos.xml.model

open class CosXmlRequest(val bucket: String, val cosPath: String)
