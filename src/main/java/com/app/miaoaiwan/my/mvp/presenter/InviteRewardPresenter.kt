/*
 * Claims the invite reward for the bound view through MyModel.rewardInvite, showing loading on
 * start and clearing it on either outcome. A non-null InviteRewardBean goes to inviteRewardSuc, a
 * null one is dropped, and a failure passes its code and message to inviteRewardFail.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.InviteRewardBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.InviteRewardContract.IInviteRewardPresenter
import com.app.miaoaiwan.my.mvp.contract.InviteRewardContract.IInviteRewardView

class InviteRewardPresenter : BasePresenter<IInviteRewardView>(), IInviteRewardPresenter {

    private val mMyModel = MyModel()

    override fun inviteReward() {

        val baseObserver = object : BaseObserver<InviteRewardBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: InviteRewardBean?, code: Int?, message: String?) {
                view.showContent()
                data?.also { view.inviteRewardSuc(it) }

            }

            // The CustomException itself is not forwarded; only the code and message reach the
            // view.
            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view.inviteRewardFail(code, message)
            }

        }

        mMyModel.rewardInvite(baseObserver)
        addDisposable(baseObserver)
    }
}
