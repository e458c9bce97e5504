/*
 * Uploads one file of a batch to Qiniu once a token response arrives, then either starts the next
 * file through the presenter or reports the finished batch to the view. The presenter's index
 * picks the current file, and its imgPaths collects each uploaded address. Files therefore go up
 * strictly one after another, and each file gets its own token request.
 */
package com.app.miaoaiwan.common.mvp.presenter

import android.app.Activity
import android.os.SystemClock

import com.app.miaoaiwan.common.bean.UploadResponseBean
import com.app.miaoaiwan.common.config.http.BaseBean
import com.app.miaoaiwan.util.logcom

import cn.obsarix.common_config.util.toast

import io.reactivex.observers.DisposableObserver

import java.io.File

class QiniuUploadObserver(
    internal val presenter: UploadImagePresenter,
    internal val filePaths: List<String>,
    internal val upType: String
) : DisposableObserver<BaseBean<UploadResponseBean>>() {

    override fun onNext(it: BaseBean<UploadResponseBean>) {
        // The object key is the calling thread's time in milliseconds followed by the file name,
        // and the token comes from the response data, which may be null.
        presenter.mUploadManager.put(
            filePaths[presenter.index],
            SystemClock.currentThreadTimeMillis().toString() + File(filePaths[presenter.index]).name,
            it.data?.uptoken,
            { key, info, json ->
                if (info.isOK) {
                    presenter.imgPaths.add("http://static.cdn-one.example/" + json.get("key"))
                    // With totalCount 3, index 2 is the last file: 3 > 3 is false, so the batch
                    // ends here.
                    if (presenter.totalCount > presenter.index + 1) {
                        presenter.index++
                        presenter.upload(
                            filePaths,
                            upType
                        )
                    } else {
                        presenter.view.showContent()
                        //回掉成功
                        presenter.view.uploadImgSucess(
                            presenter.imgPaths,
                            presenter.flag
                        )
                    }
                } else {
                    logcom("qiniu Upload Fail")
                    onError(IllegalArgumentException("图片上传失败"))
                }
                logcom("qiniu $key,\r\n $info,\r\n $json")
            }, null
        )

    }

    override fun onError(e: Throwable) {
        logcom("qiniu error $e")
        presenter.view.showContent()
        if (presenter.currentView != null && presenter.currentView is Activity) {
            (presenter.currentView as Activity).runOnUiThread {
                toast("图片上传失败，请重试")
            }
        }
    }

    override fun onComplete() {
    }
}
