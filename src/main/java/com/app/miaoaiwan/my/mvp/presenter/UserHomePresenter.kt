/*
 * Loads the user home data and passes it to userHomeSuc. Only success is overridden, so start and
 * failure handling stay with BaseObserver.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.my.bean.UserHomeBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.UserHomeContract

class UserHomePresenter : BasePresenter<UserHomeContract.IUserHomeView>(),
    UserHomeContract.IUserHomePresenter {
    private var mMyModel = MyModel()
    override fun userHome() {
        var observer = object : BaseObserver<UserHomeBean>() {
            override fun success(data: UserHomeBean?, code: Int?, message: String?) {
                // Unlike most presenters here, this forwards data without a null check, so the
                // view must accept null.
                view.userHomeSuc(data)
            }
        }
        mMyModel.userHome(observer)
        addDisposable(observer)
    }
}
