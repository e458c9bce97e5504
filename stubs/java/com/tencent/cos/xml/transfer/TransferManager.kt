// Stand-in for Tencent COS: starts uploads of local files through a COS service.
package com.tencent.cos.xml.transfer

import com.tencent.cos.xml.CosXmlSimpleService

class TransferManager(private val service: CosXmlSimpleService, private val config: TransferConfig) {

    // uploadId would resume a multipart upload; uploads here are single PUTs, so it is unused.
    fun upload(bucket: String, cosPath: String, srcPath: String, uploadId: String?): COSXMLUploadTask =
        COSXMLUploadTask(service, bucket, cosPath, srcPath).also { it.start() }
}
