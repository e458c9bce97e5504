/*
 * Pairs an image upload call taking local file paths with a callback that gets nullable result
 * paths and a flag.
 */
package com.app.miaoaiwan.common.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

/**
 *  @describe    上传图片
 */
class UploadImageContract {
    interface IUploadImagePresenter {
        fun uploadImg(filePath: List<String>)
    }
    interface IUploadImageView : IBaseView {
        fun uploadImgSucess(resultPath: List<String>?, flag: String?)
    }
}
