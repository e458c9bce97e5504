/*
 * Sends a code-based phone binding request through CommonModel and maps its lifecycle onto the
 * view. Loading shows on start, content is restored on both success and failure, and
 * bindPhoneByCodeSuc fires only on success. A failure produces no view callback beyond restoring
 * content.
 */
package com.app.miaoaiwan.common.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.common.mvp.contract.BindPhoneByCodeContract

/**
 *  @describe  验证码绑定手机号
 */
class BindPhoneByCodePresenter : BasePresenter<BindPhoneByCodeContract.IBindPhoneByCodeView>(),
    BindPhoneByCodeContract.IBindPhoneByCodePresenter {

    /**
     * Created along with the presenter and used for every request it sends.
     */
    private var mCommonModel: CommonModel =
        CommonModel()

    override fun bindPhoneByCode(phone: String, identCode: String){
        val observer: BaseObserver<Any> =
            object : BaseObserver<Any>() {
                override fun onStart() {
                    view.showLoading(true)
                }
                override fun success(data: Any?, code: Int?, message: String?) {

                    view.showContent()
                    view.bindPhoneByCodeSuc()
                }

                override fun fail(e: CustomException, code: Int?, message: String?) {
                    view.showContent()
                }
            }
        // The model gets the observer first to drive the request, and addDisposable then registers
        // that same observer with the presenter.
        mCommonModel.bindPhoneByCode( phone ,identCode,observer)
        addDisposable(observer)
    }
}
