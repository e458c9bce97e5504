/*
 * Four ways to start a pick: from the camera or the gallery, where the cropped ones take an output
 * Uri and CropOptions, or several images through onPickMultiple with a limit.
 */
package cn.obsarix.common_sdk.takephoto.app

import android.net.Uri
import cn.obsarix.common_sdk.takephoto.model.CropOptions

/**
 * 功能说明：拍照 / 从相册选图，结果交给宿主的 takeSuccess(TResult)
 */
interface TakePhoto {
    fun onPickFromCapture(outPutUri: Uri)

    fun onPickFromCaptureWithCrop(outPutUri: Uri, options: CropOptions)

    fun onPickMultiple(limit: Int)

    fun onPickFromGalleryWithCrop(outPutUri: Uri, options: CropOptions)
}
