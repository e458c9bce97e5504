/*
 * Loads withdraw info and passes it to withdrawInfoSuc without a null check, so the view may
 * receive null. onStart calls showLoading with false, where the other presenters here pass true.
 * showContent follows on both success and failure.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.WithdrawInfoBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.WithdrawInfoContract

class WithdrawInfoPresenter : BasePresenter<WithdrawInfoContract.IWithdrawInfoView>(),
    WithdrawInfoContract.IWithdrawInfoPresenter {
    private var mMyModel = MyModel()

    override fun withdrawInfo() {
        var observer = object : BaseObserver<WithdrawInfoBean>() {
            override fun onStart() {
                view.showLoading(false)
            }

            override fun success(data: WithdrawInfoBean?, code: Int?, message: String?) {
                view.showContent()
                // showContent runs first, so the view leaves its loading state before it handles
                // the data.
                view.withdrawInfoSuc(data)
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }

        }
        mMyModel.withdrawInfo(observer)
        addDisposable(observer)
    }
}
