/*
 * Submits an invite code for the bound view via MyModel.fillCode, showing loading on start and
 * clearing it on either outcome. Success forwards the FillCodeBean even when it is null, so the
 * view must handle null; a failure only clears loading and gives the view no callback.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.bean.FillCodeBean
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.FillCodeContract.IFillCodePresenter
import com.app.miaoaiwan.my.mvp.contract.FillCodeContract.IFillCodeView

/**
 * 功能：填写邀请码
 */
class FillCodePresenter : BasePresenter<IFillCodeView>(), IFillCodePresenter {

    private val mMyModel = MyModel()

    /**
     * inviteCode is passed to the model as given, with no trimming or empty check here.
     */
    override fun fillCode(inviteCode: String) {

        val baseObserver = object : BaseObserver<FillCodeBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: FillCodeBean?, code: Int?, message: String?) {
                view.showContent()
                view.fillCodeSuc(data)

            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }

        }

        mMyModel.fillCode(inviteCode, baseObserver)
        addDisposable(baseObserver)
    }
}
