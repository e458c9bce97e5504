/*
 * Requests version information through CommonModel and forwards the result to the view, with no
 * loading or content state changes. On success the VersionBean goes to checkVersionSucess. On
 * failure the server code and message go to checkVersionFail, so the view decides how to react.
 */
package com.app.miaoaiwan.common.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.bean.VersionBean
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.common.mvp.contract.CheckVersionContract

/**
 *  @describe 版本更新
 */
class CheckVersionPresenter :
    BasePresenter<CheckVersionContract.ICheckVersionView>(),CheckVersionContract.ICheckVersionPresenter {
    private var mCommonModel: CommonModel =
        CommonModel()

    override fun checkVersion() {
        val observer: BaseObserver<VersionBean> =
            object : BaseObserver<VersionBean>() {
                override fun success(data: VersionBean?, code: Int?, message: String?){
                    view.checkVersionSucess(data!!)
                }
                override fun fail(e: CustomException, code: Int?, message: String?) {
                    // The exception e is dropped; only code and message reach the view, and either
                    // of them may be null.
                    view.checkVersionFail(code, message)
                }
            }
        mCommonModel.checkVersion(observer)
        addDisposable(observer)
    }

}
