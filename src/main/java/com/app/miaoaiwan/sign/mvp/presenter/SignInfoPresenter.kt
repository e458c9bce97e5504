/*
 * Loads signInfo data through this presenter's own SignModel and hands a non-null TaskPopupBean to
 * the view. The BaseObserver is passed to addDisposable after the request is started.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.SignInfoContract.ISignInfoPresenter
import com.app.miaoaiwan.sign.mvp.contract.SignInfoContract.ISignInfoView

class SignInfoPresenter : BasePresenter<ISignInfoView>(),ISignInfoPresenter{
    private var mSignModel:SignModel = SignModel()
    override fun signInfo() {
        val observer = object : BaseObserver<TaskPopupBean>() {
            // Unlike fail, success does not call showContent; it only forwards non-null data to
            // signInfoSuc.
            override fun success(data: TaskPopupBean?, code: Int?, message: String?) {
                if (data!=null){
                    view.signInfoSuc(data)
                }
            }
            // A failure only calls showContent, with no error callback to the view.
            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mSignModel.signInfo(observer)
        addDisposable(observer)
    }
}
