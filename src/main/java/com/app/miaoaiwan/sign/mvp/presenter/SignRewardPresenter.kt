/*
 * Claims a sign reward for one record through SignModel and reports back to the attached view.
 * signReward passes recordId, which may be null, to the model with a fresh observer and then
 * registers that observer with addDisposable. Loading shows on start, and both outcomes restore
 * content before calling signRewardSuc or signRewardFail.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.sign.bean.SignRewardBean
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.SignRewardContract

class SignRewardPresenter : BasePresenter<SignRewardContract.ISignRewardView>(),
    SignRewardContract.ISignRewardPresenter {

    private var mSignModel: SignModel = SignModel()

    override fun signReward(recordId: String?) {
        val observer = object : BaseObserver<SignRewardBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: SignRewardBean?, code: Int?, message: String?) {
                view.showContent()
                // Null data leaves the view showing content but with no success callback.
                data?.let { view.signRewardSuc(it) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view.signRewardFail(code, message)
            }
        }
        mSignModel.signReward(recordId, observer)
        addDisposable(observer)
    }
}
