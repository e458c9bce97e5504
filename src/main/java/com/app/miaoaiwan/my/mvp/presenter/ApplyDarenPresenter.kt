/*
 * Submits the applyDaren request for the bound view, showing loading on start and clearing it on
 * either outcome. Both outcomes reach the view: success forwards the bean even when it is null,
 * and failure calls applyDarenFail without passing its code or message.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.ApplyDarenBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.ApplyDarenContract.IApplyDarenPresenter
import com.app.miaoaiwan.my.mvp.contract.ApplyDarenContract.IApplyDarenView

/**
 * 功能：申请达人
 */
class ApplyDarenPresenter : BasePresenter<IApplyDarenView>(), IApplyDarenPresenter {

    private val mMyModel = MyModel()

    override fun applyDaren() {

        val baseObserver = object : BaseObserver<ApplyDarenBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: ApplyDarenBean?, code: Int?, message: String?) {
                view.showContent()
                view.applyDarenSuc(data)

            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
                view.applyDarenFail()
            }

        }

        // The observer is handed to MyModel first, then registered with addDisposable.
        mMyModel.applyDaren(baseObserver)
        addDisposable(baseObserver)
    }
}
