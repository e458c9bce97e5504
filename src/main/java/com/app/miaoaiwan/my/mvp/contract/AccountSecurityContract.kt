/*
 * Pairs the presenter request for account security data with the view callback that receives the
 * resulting AccountSecurityBean.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.AccountSecurityBean

/**
 * 帐户安全
 */
class AccountSecurityContract {
    interface IAccountSecurityPresenter {
        fun accountSecurity()
    }

    interface IAccountSecurityiew : IBaseView {
        fun accountSecuritySuc(data: AccountSecurityBean)
    }
}
