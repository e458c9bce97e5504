/*
 * Coordinates sequential image uploads. It resets the batch state, then for each file requests an
 * upload token from CommonModel with a Qiniu or Tencent observer. That observer uploads the file
 * and calls back into upload until index reaches the last file. index, totalCount, flag and
 * imgPaths are shared with those observers, so starting a new batch resets them under any batch
 * still running.
 */
package com.app.miaoaiwan.common.mvp.presenter

import android.os.Handler
import android.os.Looper

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.qiniu.android.storage.UploadManager

class UploadImagePresenter : BasePresenter<UploadImageContract.IUploadImageView>(), UploadImageContract.IUploadImagePresenter {
    internal var index = 0
    internal var totalCount = 0
    internal var flag = ""
    internal val imgPaths = ArrayList<String>()
    internal var mUploadManager = UploadManager()
    private val mUserModel = CommonModel()
    internal val handler = Handler(Looper.getMainLooper())

    // Gives the upload observers access to the protected view reference
    internal val currentView
        get() = mView

    /**
     * Uses upType "1", the Tencent path, and keeps whatever flag the last call set.
     */
    override fun uploadImg(filePaths: List<String>) {
        view.showLoading(true)
        index = 0
        totalCount = filePaths.size
        imgPaths.clear()
        upload(filePaths, "1")
    }

    fun uploadImg(filePaths: List<String>, flag: String, upType: String = "1") {
        view.showLoading(true)
        this.flag = flag
        index = 0
        totalCount = filePaths.size
        imgPaths.clear()
        upload(filePaths, upType)
    }

    /*qiniu*/
    private fun uploadByQiniu(filePaths: List<String>, upType: String) {
        val observer = QiniuUploadObserver(this, filePaths, upType)
        mUserModel.getQnUploadToken(observer)
        addDisposable(observer)
    }

    /*tencent*/
    private fun uploadByTencent(filePaths: List<String>, upType: String) {
        val observer = TencentUploadObserver(this, filePaths, upType)
        mUserModel.getUploadToken(observer)
        addDisposable(observer)
    }

    internal fun upload(filePaths: List<String>, upType: String) {
        // Only "2" selects Qiniu; any other value, including "1", goes to Tencent.
        when (upType) {
            "2" -> uploadByQiniu(filePaths, upType)
            else -> uploadByTencent(filePaths, upType)
        }
    }
}
