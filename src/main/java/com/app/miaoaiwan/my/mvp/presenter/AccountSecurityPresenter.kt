/*
 * Loads account security data for the bound view: accountSecurity builds an observer, hands it to
 * MyModel, then registers it with addDisposable. Only a non-null AccountSecurityBean reaches the
 * view, and since this observer overrides neither onStart nor fail, it shows no loading state and
 * gives the view no failure callback.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.my.bean.AccountSecurityBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.AccountSecurityContract.IAccountSecurityPresenter
import com.app.miaoaiwan.my.mvp.contract.AccountSecurityContract.IAccountSecurityiew

class AccountSecurityPresenter : BasePresenter<IAccountSecurityiew>(), IAccountSecurityPresenter {

    private val mMyModel = MyModel()
    override fun accountSecurity() {
        val baseObserver = object : BaseObserver<AccountSecurityBean>() {
            override fun success(data: AccountSecurityBean?, code: Int?, message: String?) {
                data?.also { view.accountSecuritySuc(it) }
            }
        }
        mMyModel.accountSecurity(baseObserver)
        addDisposable(baseObserver)
    }
}
