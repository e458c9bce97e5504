/*
 * Loads the VIP home data and delivers it to vipHomeSuc when the body is non-null. The observer
 * pairs showLoading(true) in onStart with showContent in both success and fail. It is handed to
 * MyModel before addDisposable.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.VipHomeBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.VipHomeContract

class VipHomePresenter : BasePresenter<VipHomeContract.IVipHomeView>(),
    VipHomeContract.IVipHomePresenter {
    private var mMyModel = MyModel()
    override fun vipHome() {
        var observer = object : BaseObserver<VipHomeBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: VipHomeBean?, code: Int?, message: String?) {
                view.showContent()
                // A null body clears the loading state but leaves vipHomeSuc uncalled.
                data?.run {
                    view.vipHomeSuc(this)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mMyModel.vipHome(observer)
        addDisposable(observer)
    }
}
