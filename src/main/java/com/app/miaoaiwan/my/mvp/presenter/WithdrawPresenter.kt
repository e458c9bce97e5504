/*
 * Runs a withdrawal request for the withdraw view. The observer built in withdraw shows loading in
 * onStart, clears it on both outcomes, then forwards the result. It is handed to MyModel with the
 * form values and registered through addDisposable so the base presenter can dispose of it.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.WithdrawBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.WithdrawContract

class WithdrawPresenter : BasePresenter<WithdrawContract.IWithdrawView>(), WithdrawContract.IWithdrawPresenter {

    private val mMyModel = MyModel()

    override fun withdraw(
        configId: String,
        name: String,
        encashMethod: String,
        alipay: String?
    ) {
        val observer = object : BaseObserver<WithdrawBean>() {
            override fun success(data: WithdrawBean?, code: Int?, message: String?) {
                view.showContent()
                // A success with null data clears loading but calls neither withdrawSuc nor
                // withdrawFail.
                data?.let { view.withdrawSuc(it, message) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view.withdrawFail(code, message)
            }

            override fun onStart() {
                view.showLoading(true)
            }
        }
        mMyModel.withdraw(configId, name, encashMethod, alipay, observer)
        addDisposable(observer)
    }

}
