/*
 * Sends an account cancellation request for a phone number through CommonModel, showing loading
 * while it runs and restoring content on either outcome. The success view callback fires only when
 * the response carries a non-null body. A success with an empty body clears loading but tells the
 * view nothing.
 */
package com.app.miaoaiwan.common.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.common.mvp.contract.LogOffContract

/**
 *  @describe  注销账号
 */
class LogOfffPresenter :
    BasePresenter<LogOffContract.ILogOffView>(),LogOffContract.ILogOffPresenter {

    private var mCommonModel: CommonModel =
        CommonModel()

    override fun logOff(phone: String) {
        val observer: BaseObserver<Any> =
            object : BaseObserver<Any>() {
                override fun onStart() {
                    view.showLoading(true)
                }
                override fun success(data: Any?, code: Int?, message: String?) {
                    view.showContent()

                    // A success whose data is null ends here without calling logOffSuc.
                    if(data!=null){
                        view.logOffSuc()
                    }

                }
                override fun fail(e: CustomException, code: Int?, message: String?) {
                    view.showContent()
                }
            }
        mCommonModel.logOff(  phone,observer)
        addDisposable(observer)
    }
}
