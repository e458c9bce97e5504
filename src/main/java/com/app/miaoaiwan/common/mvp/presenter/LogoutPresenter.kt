/*
 * Sends a logout request through CommonModel, showing loading on start and restoring content on
 * either outcome. Only success reaches logoutSuc. The request takes no arguments, and the
 * presenter touches no stored values itself.
 */
package com.app.miaoaiwan.common.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.common.mvp.contract.LogoutContract

/**
 *  @describe 退出登录
 */
class LogoutPresenter :
    BasePresenter<LogoutContract.ILogoutView>(),LogoutContract.ILogoutPresenter{

    private var mCommonModel: CommonModel =
        CommonModel()

    override fun logout() {
        val observer: BaseObserver<Any> =
            object : BaseObserver<Any>() {
                override fun onStart() {
                    view.showLoading(true)
                }
                override fun success(data: Any?, code: Int?, message: String?) {
                    view.showContent()
                    view.logoutSuc()
                }
                // A failure restores content only; the view gets no separate failure callback.
                override fun fail(e: CustomException, code: Int?, message: String?) {
                    view.showContent()
                }
            }
        mCommonModel.logout(   observer)
        addDisposable(observer)
    }
}
