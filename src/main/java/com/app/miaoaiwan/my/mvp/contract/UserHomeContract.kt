/*
 * Pairs the user home request with the view callback that receives a possibly null UserHomeBean.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.UserHomeBean

/**
 * 功能：我的信息统计
 */
class UserHomeContract {
    interface IUserHomePresenter {
        fun userHome()
    }

    interface IUserHomeView : IBaseView {
        fun userHomeSuc(data: UserHomeBean?)
    }
}
