/*
 * Forwards a checkSignNew request with its clickType to this presenter's SignModel. It turns the
 * BaseObserver outcomes into view calls and passes the observer to addDisposable after starting
 * the request.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.sign.bean.CheckSignStatusNew
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.CheckSignNewContract.ICheckSignPresenter
import com.app.miaoaiwan.sign.mvp.contract.CheckSignNewContract.ICheckSignView

/*
    现金签到
 */
class CheckSignNewPresenter : BasePresenter<ICheckSignView>(),ICheckSignPresenter{
    /**
     * Created once per presenter and reused by every checkSignNew call.
     */
    private var mSignModel:SignModel = SignModel()
    /**
     * clickType reaches SignModel.checkSignNew unchanged; nothing here checks its value.
     */
    override fun checkSignNew(clickType:String) {
        val observer = object : BaseObserver<CheckSignStatusNew>() {
            override fun success(data: CheckSignStatusNew?, code: Int?, message: String?) {
                view.showContent()
                if (data != null) {
                    view.checkSignNewSuc(data)
                }
            }

            // On failure the view only gets showContent, with no error callback.
            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mSignModel.checkSignNew(clickType,observer)
        addDisposable(observer)
    }
}
