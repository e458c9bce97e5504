/*
 * Sends the third-game receive request through SignModel and reports the result to the attached
 * view. thirdGameReceive builds a fresh observer, passes it to the model and registers it with
 * addDisposable. There is no onStart, so no loading state is shown, yet both outcomes call
 * showContent before thirdGameReceiveSuc or thirdGameReceiveFail.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.sign.bean.ThirdGameReceiveBean
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.ThirdGameReceiveContract

class ThirdGameReceivePresenter : BasePresenter<ThirdGameReceiveContract.IThirdGameReceiveView>(),
    ThirdGameReceiveContract.IThirdGameReceivePresenter {
    private var mSignModel: SignModel = SignModel()

    override fun thirdGameReceive() {
        val observer = object : BaseObserver<ThirdGameReceiveBean>() {
            override fun success(data: ThirdGameReceiveBean?, code: Int?, message: String?) {
                view.showContent()
                data?.let { view.thirdGameReceiveSuc(it) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view.thirdGameReceiveFail(code, message)
            }
        }
        mSignModel.thirdGameReceive(observer)
        addDisposable(observer)
    }
}
