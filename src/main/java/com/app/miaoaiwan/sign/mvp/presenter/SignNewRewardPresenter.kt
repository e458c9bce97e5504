/*
 * Requests the new-user sign reward through SignModel and reports the outcome to the attached
 * view. Each signNewReward call builds a fresh BaseObserver, hands it to the model and then
 * registers it with addDisposable. Its callbacks show loading on start and return the view to
 * content before reporting success or failure.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.SignNewRewardContract

class SignNewRewardPresenter : BasePresenter<SignNewRewardContract.ISignNewRewardView>(),
    SignNewRewardContract.ISignNewRewardPresenter {

    private var mSignModel: SignModel = SignModel()

    override fun signNewReward() {
        val observer = object : BaseObserver<SignNewRewardBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: SignNewRewardBean?, code: Int?, message: String?) {
                view.showContent()
                // A null payload only clears the loading state, so the view gets neither a success
                // nor a failure callback.
                data?.let { view.signNewRewardSuc(it) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view.signNewRewardFail(code, message)
            }
        }
        mSignModel.signNewReward(observer)
        addDisposable(observer)
    }
}
