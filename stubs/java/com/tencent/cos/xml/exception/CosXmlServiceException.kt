// Stand-in for Tencent COS: the server answered with an error status.
package com.tencent.cos.xml.exception

class CosXmlServiceException(val statusCode: Int, message: String?) : Exception(message)
