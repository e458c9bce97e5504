/*
 * Runs one application-check request through ThirdSdkModel and maps its lifecycle onto the view: a
 * loading state when the request starts, the content state when it ends either way, and
 * applicationCheckSuc with the result only when a non-null AppCheckBean arrives.
 */
package com.app.miaoaiwan.third_game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.third_game.bean.AppCheckBean
import com.app.miaoaiwan.third_game.mvp.ThirdSdkModel
import com.app.miaoaiwan.third_game.mvp.contract.ApplicationCheckContract

class ApplicationCheckPresenter : BasePresenter<ApplicationCheckContract.IApplicationCheckView>(), ApplicationCheckContract.IApplicationCheckPresenter {

    private var mThirdSdkModel = ThirdSdkModel()

    override fun applicationCheck() {
        val observer = object : BaseObserver<AppCheckBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: AppCheckBean?, code: Int?, message: String?) {
                view.showContent()
                // A successful response with a null body clears the loading state but skips
                // applicationCheckSuc, and a failure passes no error or code to the view.
                data?.run { view.applicationCheckSuc(this) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mThirdSdkModel.applicationCheck(observer)
        addDisposable(observer)
    }
}
