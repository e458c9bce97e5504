/*
 * Requests signMain data through this presenter's own SignModel and passes a non-null SignMainBean
 * to the view. The observer is handed to the model first and then passed to addDisposable.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.sign.bean.SignMainBean
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.SignMainContract.ISignMainPresenter
import com.app.miaoaiwan.sign.mvp.contract.SignMainContract.ISignMainView

class SignMainPresenter : BasePresenter<ISignMainView>(),ISignMainPresenter{
    private var mSignModel:SignModel = SignModel()
    override fun signMain() {
        val observer = object : BaseObserver<SignMainBean>() {
            override fun success(data: SignMainBean?, code: Int?, message: String?) {
                view.showContent()
                // A success with a null body reaches showContent but not signMainSuc.
                if (data != null) {
                    view.signMainSuc(data)
                }
            }

            // Failures only call showContent, since ISignMainView declares no failure callback.
            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mSignModel.signMain(observer)
        addDisposable(observer)
    }
}
