/*
 * Sends the signCheck request through this presenter's own SignModel and reports a non-null
 * RecordSucBean to the view. The observer is handed to the model and then passed to addDisposable.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.bean.RecordSucBean
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.SignCheckContract.ISignCheckPresenter
import com.app.miaoaiwan.sign.mvp.contract.SignCheckContract.ISignCheckView

class SignCheckPresenter : BasePresenter<ISignCheckView>(), ISignCheckPresenter {
    private var mSignModel:SignModel = SignModel()
    override fun signCheck() {
        val observer = object : BaseObserver<RecordSucBean>() {
            override fun success(data: RecordSucBean?, code: Int?, message: String?) {
                view.showContent()
                // When the success body is null, only showContent runs.
                if (data != null) {
                    view.signCheckSuc(data)
                }
            }

            // Failures call showContent and stop there; ISignCheckView has no failure callback.
            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mSignModel.signCheck(observer)
        addDisposable(observer)
    }

}
