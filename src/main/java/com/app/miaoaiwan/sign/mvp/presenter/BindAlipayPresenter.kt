/*
 * Sends the bindAlipay request through this presenter's own SignModel and reports the result
 * through an anonymous BaseObserver, which is passed to addDisposable after the model call.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.BindAlipayContract.IBindAlipayPresenter
import com.app.miaoaiwan.sign.mvp.contract.BindAlipayContract.IBindAlipayView

class BindAlipayPresenter : BasePresenter<IBindAlipayView>(),IBindAlipayPresenter{
    private var mSignModel:SignModel = SignModel()
    override fun bindAlipay(account: String?, name: String?) {
        val observer = object : BaseObserver<Any>(){
            // Success calls showContent first, but bindAlipaySuc runs only for a non-null body;
            // fail is not overridden, so failures get only BaseObserver's own handling.
            override fun success(data: Any?, code: Int?, message: String?) {
                view.showContent()
                if (data!=null){
                    view.bindAlipaySuc()
                }
            }
        }
        mSignModel.bindAlipayAccount(account,name,observer)
        addDisposable(observer)
    }
}
