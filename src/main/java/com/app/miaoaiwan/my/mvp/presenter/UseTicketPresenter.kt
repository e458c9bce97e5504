/*
 * Runs the use-ticket request in two ways. The no-argument useTicket brackets the request with
 * loading and content calls and passes a non-null UseTicketBean to useTicketSuc. The overload lets
 * the caller supply its own observer; in that case this presenter adds no view handling and only
 * hands the observer to addDisposable.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.UseTicketBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.UseTicketContract

class UseTicketPresenter : BasePresenter<UseTicketContract.IUseTicketView>(),
    UseTicketContract.IUseTicketPresenter {
    private var mMyModel = MyModel()
    override fun useTicket() {
        var observer = object : BaseObserver<UseTicketBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: UseTicketBean?, code: Int?, message: String?) {
                view.showContent()
                data?.run {
                    // 试玩券
                    view.useTicketSuc(this)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mMyModel.useTicket(observer)
        addDisposable(observer)
    }

    /**
     * Has the same name as the contract method but is not an override. All callbacks are up to the
     * given observer.
     */
    fun useTicket(observer: BaseObserver<UseTicketBean>) {
        mMyModel.useTicket(observer)
        addDisposable(observer)
    }
}
