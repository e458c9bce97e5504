/*
 * Fetches user info and passes it to userInfoSuc, even when the body is null. fail and onStart are
 * both overridden as empty, so the view is not told when the request starts or fails. Only success
 * reaches the view.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.UserInfoBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.UserInfoContract

class UserInfoPresenter : BasePresenter<UserInfoContract.IUserInfoView>(),
    UserInfoContract.IUserInfoPresenter {

    private var mMyModel = MyModel()

    override fun userInfo() {
        var observer = object : BaseObserver<UserInfoBean>() {
            override fun success(data: UserInfoBean?, code: Int?, message: String?) {
                view.userInfoSuc(data)
            }

            // Replaces BaseObserver's failure handling with nothing, so an error leaves the view
            // unchanged.
            override fun fail(e: CustomException, code: Int?, message: String?) {

            }

            // Loads silently, without the default start behaviour
            override fun onStart() {}
        }
        mMyModel.userInfo(observer)
        addDisposable(observer)
    }
}
