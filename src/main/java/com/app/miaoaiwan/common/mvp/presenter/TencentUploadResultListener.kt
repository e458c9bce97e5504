/*
 * Receives the result of one COS transfer and moves the batch on from it. On success it records
 * the file's public address, then either asks the presenter for the next file or reports all
 * collected addresses with the flag. On failure it routes to the observer's onError. Both the
 * final report and the failure path go through the presenter's main-looper handler, so the view
 * calls run on the main thread.
 */
package com.app.miaoaiwan.common.mvp.presenter

import com.app.miaoaiwan.util.logcom
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult

class TencentUploadResultListener(private val observer: TencentUploadObserver, private val cosPath: String) :
    CosXmlResultListener {
    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
        logcom("http://static.cdn-two.example/${cosPath}")
        observer.presenter.imgPaths.add("http://static.cdn-two.example/${cosPath}")
        // Same rule as the Qiniu path: the batch ends once index + 1 reaches totalCount, so 2
        // files finish when index is 1.
        if (observer.presenter.totalCount > observer.presenter.index + 1) {
            observer.presenter.index++
            observer.presenter.upload(
                observer.filePaths,
                observer.upType
            )
        } else {
            observer.presenter.handler.post {
                observer.presenter.view.showContent()
                //回掉成功
                observer.presenter.view.uploadImgSucess(
                    observer.presenter.imgPaths,
                    observer.presenter.flag
                )
            }
        }
    }

    override fun onFail(
        request: CosXmlRequest,
        clientException: CosXmlClientException?,
        serviceException: CosXmlServiceException?
    ) {
        logcom("tencent Upload Fail_client:${clientException?.message}")
        logcom("tencent Upload Fail_server:${serviceException?.message}")
        observer.presenter.handler.post {
            observer.onError(IllegalArgumentException("图片上传失败"))

        }
    }
}
