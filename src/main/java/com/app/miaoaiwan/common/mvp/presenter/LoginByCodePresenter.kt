/*
 * Logs in with a code through CommonModel and, on success, stores session values before it hands
 * the LoginBean to the view. The three properties delegate to UserPref under fixed keys with empty
 * defaults, so each assignment in success goes through that delegate. A failure only restores
 * content.
 */
package com.app.miaoaiwan.common.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import cn.obsarix.common_config.util.UserPref

import com.app.miaoaiwan.common.bean.LoginBean
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.common.mvp.contract.LoginByCodeContract
import com.app.miaoaiwan.util.Constants

class LoginByCodePresenter :
    BasePresenter<LoginByCodeContract.ILoginCodeView>(), LoginByCodeContract.ILoginByCodePresenter {

    private var mToken  by UserPref("pref_token","")
    private var mUserId  by UserPref(Constants.USER_ID,"")
    private var mInviteCode by UserPref(Constants.INVITE_CODE, "")

    private var mCommonModel: CommonModel = CommonModel()
    /**
     * 登录
     */
    override fun loginByCode(code:String,oaid:String,clipboardContent:String) {
        val observer: BaseObserver<LoginBean> =
            object : BaseObserver<LoginBean>() {
                override fun onStart() {
                    view.showLoading(true)
                }
                override fun success(data: LoginBean?, code: Int?, message: String?) {
                    mToken = System.currentTimeMillis().toString()
                    // A missing bean or field falls back to an empty string, so the stored invite
                    // code and user id are never null.
                    mInviteCode = data?.inviteCode ?: ""
                    mUserId = data?.userId ?: ""
                    // showContent is not called on this path, so after success the loading state
                    // is left to the view.
                    view.loginByCodeSucess(data)
                }

                override fun fail(e: CustomException, code: Int?, message: String?) {
                    view.showContent()
                }
            }
        view.showLoading(true)
        mCommonModel.loginByCode(code,oaid,clipboardContent,observer)
        addDisposable(observer)
    }

}
