/*
 * Loads the invite home data for the bound view via MyModel.inviteHome, showing loading on start
 * and clearing it on either outcome. A null InviteHomeBean is still forwarded to inviteHomeSuc,
 * and a failure clears loading without any view callback.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.InviteHomeBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.InviteHomeContract.IInviteHomePresenter
import com.app.miaoaiwan.my.mvp.contract.InviteHomeContract.IInviteHomeView

/**
 * 功能：邀请奖励-首页
 */
class InviteHomePresenter : BasePresenter<IInviteHomeView>(), IInviteHomePresenter {

    private val mMyModel = MyModel()

    override fun inviteHome() {

        val baseObserver = object : BaseObserver<InviteHomeBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: InviteHomeBean?, code: Int?, message: String?) {
                view.showContent()
                view.inviteHomeSuc(data)

            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }

        }

        // The observer is passed to the model, then registered with addDisposable.
        mMyModel.inviteHome(baseObserver)
        addDisposable(baseObserver)
    }
}
