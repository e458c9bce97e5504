/*
 * Sends single-field profile edits for sex, birthday, avatar URL and nickname. All four methods
 * share one shape: a BaseObserver whose success calls userEditSuc, passed to the matching MyModel
 * call and then to addDisposable. None of them overrides onStart or fail, so loading and error
 * handling are left to BaseObserver. userEditSuc does not say which field changed, so the view has
 * to track that itself.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.UserEditContract

class UserEditPresenter : BasePresenter<UserEditContract.IUserEditView>(),
    UserEditContract.IUserEditPresenter {
    private var mMyModel = MyModel()

    override fun userEditSex(sex: String) {
        var observer = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {
                // Called whatever the response body is, including when data is null.
                view.userEditSuc()
            }
        }
        mMyModel.userEditSex(sex, observer)
        addDisposable(observer)
    }

    override fun userEditBirthday(birthday: String) {
        var observer = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {
                view.userEditSuc()
            }
        }
        mMyModel.userEditBirthday(birthday, observer)
        addDisposable(observer)
    }

    override fun userEditAvator(headimgUrl: String) {
        var observer = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {
                view.userEditSuc()
            }
        }
        mMyModel.userEditAvator(headimgUrl, observer)
        addDisposable(observer)
    }

    override fun userEditNickname(nickname: String) {
        var observer = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {
                view.userEditSuc()
            }
        }
        mMyModel.userEditNickname(nickname, observer)
        addDisposable(observer)
    }
}
