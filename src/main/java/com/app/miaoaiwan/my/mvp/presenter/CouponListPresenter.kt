/*
 * Fetches one page of coupons for the bound view, passing page, size and status to MyModel
 * unchanged. Loading is shown on start and cleared on either outcome; only a non-null
 * CouponListBean is delivered, and a failure only clears loading.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.CouponListBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.CouponListContract.ICouponListPresenter
import com.app.miaoaiwan.my.mvp.contract.CouponListContract.ICouponListView

class CouponListPresenter : BasePresenter<ICouponListView>(), ICouponListPresenter {

    private val mMyModel = MyModel()

    override fun couponList(page: Int, size: Int, status: Int) {

        val baseObserver = object : BaseObserver<CouponListBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: CouponListBean?, code: Int?, message: String?) {
                view.showContent()
                data?.also { view.couponListSuc(it) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }

        // The model call is made before addDisposable registers the observer; each call creates
        // its own observer.
        mMyModel.couponList(page, size, status, baseObserver)
        addDisposable(baseObserver)
    }
}
