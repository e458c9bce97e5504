/*
 * Pairs the user info request with the view callback that receives a possibly null UserInfoBean.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.UserInfoBean

/**
 * 我的-用户信息
 */
class UserInfoContract {
    interface IUserInfoPresenter {
        fun userInfo()
    }

    interface IUserInfoView : IBaseView {
        fun userInfoSuc(data: UserInfoBean?)
    }
}
