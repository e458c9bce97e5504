/*
 * Loads the sign pop-up info through SignModel and stores it in the shared Constants.signInfo
 * field instead of passing it to the view. signPopInfo() signals the view only after that write,
 * so the view reads the data from Constants. The overload lets a caller supply its own observer,
 * which goes to the same model request and is registered the same way.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.sign.bean.SignPopInfo
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.SignPopInfoContract
import com.app.miaoaiwan.util.Constants

class SignPopInfoPresenter : BasePresenter<SignPopInfoContract.ISignPopInfoView>(),
    SignPopInfoContract.ISignPopInfoPresenter {

    private var mSignModel: SignModel = SignModel()


    override fun signPopInfo() {
        val observer = object : BaseObserver<SignPopInfo>() {
            override fun success(data: SignPopInfo?, code: Int?, message: String?) {
                // Written before signPopInfoSuc so the view finds the new value; a null payload
                // replaces any earlier info with null.
                Constants.signInfo = data
                view.signPopInfoSuc()
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mSignModel.signPopInfo(observer)
        addDisposable(observer)
    }

    fun signPopInfo(rxBaseObserver: BaseObserver<SignPopInfo>) {
        mSignModel.signPopInfo(rxBaseObserver)
        addDisposable(rxBaseObserver)
    }
}
