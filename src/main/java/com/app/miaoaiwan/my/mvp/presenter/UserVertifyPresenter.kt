/*
 * Submits a name and ID card number for real-name verification through MyModel.useRealverify.
 * onStart shows loading. success restores content and then calls userVertifySuc, while fail only
 * restores content, so the view gets no specific failure callback.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.UserVertifyContract

class UserVertifyPresenter : BasePresenter<UserVertifyContract.IUserVertifyView>(),
    UserVertifyContract.IUserVertifyPresenter {
    private var mMyModel = MyModel()

    override fun userVertify(name: String, idcard: String) {
        var observer = object : BaseObserver<Any>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: Any?, code: Int?, message: String?) {
                view.showContent()
                // Called whatever the body holds, because the request is typed Any and its body is
                // never checked.
                view.userVertifySuc()
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mMyModel.useRealverify(name, idcard, observer)
        addDisposable(observer)
    }
}
