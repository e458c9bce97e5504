/*
 * Turns a temporary-credential response into a Tencent COS upload of the presenter's current file.
 * It builds a COS service from the session keys and region in the response, then starts a transfer
 * into the response's bucket. It hands the outcome to TencentUploadResultListener, which advances
 * the batch or reports failure. A failed token request lands in onError, which clears the loading
 * state and shows a toast on the UI thread.
 */
package com.app.miaoaiwan.common.mvp.presenter

import android.app.Activity
import android.os.SystemClock

import com.app.miaoaiwan.AppApplication
import com.app.miaoaiwan.common.bean.UploadResponseBean
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.util.logcom
import com.tencent.cos.xml.ktx.cosService
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

import cn.obsarix.common_config.util.toast

import io.reactivex.observers.DisposableObserver

import java.io.File

class TencentUploadObserver(
    internal val presenter: UploadImagePresenter,
    internal val filePaths: List<String>,
    internal val upType: String
) : DisposableObserver<BaseBean<UploadResponseBean>>() {
    override fun onNext(it: BaseBean<UploadResponseBean>) {

        // If the response carries no data, no upload starts and the view stays in its loading
        // state.
        it.data?.let { data ->

            val cosXmlService =
                AppApplication.mContext.cosService {

                    credentialProvider {

                        // The credentials are fixed to this one response; every call to upload
                        // makes a new token request and builds a new service.
                        lifecycleCredentialProvider {
                            SessionQCloudCredentials(
                                data.tempKeys.credentials.tmpSecretId, data.tempKeys.credentials.tmpSecretKey,
                                data.tempKeys.credentials.sessionToken, data.tempKeys.startTime, data.tempKeys.expiredTime
                            )
                        }
                    }

                    configuration {
                        setDebuggable(UrlConstainer.SHOW_LOG)
                        // 设置存储桶的地域
                        setRegion(data.region)
                        // 使用 https 请求
                        isHttps(true)
                    }
                }

            val localFile = File(filePaths[presenter.index])
            val config = TransferConfig.Builder().run { build() }
            val manager = TransferManager(cosXmlService, config)
            // The path is allowPrefix, then the thread time in milliseconds, then the file name;
            // the result listener builds the public address from this same string.
            val cosPath =
                "${data.allowPrefix}${SystemClock.currentThreadTimeMillis()}${localFile.name}"
            val uploadTaskObserver = manager.upload(
                data.bucket,
                cosPath,
                localFile.absolutePath,
                null
            )

            uploadTaskObserver.setCosXmlProgressListener { complete, target ->
                logcom("upload2 onProgress: $complete / $target")
            }
            uploadTaskObserver.setCosXmlResultListener(
                TencentUploadResultListener(
                    this,
                    cosPath
                )
            )

            uploadTaskObserver.setTransferStateListener {
                logcom("upload2 state is : $it")
            }
        }
    }

    override fun onError(e: Throwable) {
        logcom("tencent error $e")
        presenter.view.showContent()
        // currentView is only checked for being an Activity; any other kind of view gets no toast,
        // only the cleared loading state.
        if (presenter.currentView != null && presenter.currentView is Activity) {
            (presenter.currentView as Activity).runOnUiThread {
                toast("图片上传失败，请重试")
            }
        }
    }

    override fun onComplete() {
    }
}
