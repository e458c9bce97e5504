/*
 * Pairs a paged coupon list request, filtered by an integer status, with the view callback that
 * receives CouponListBean.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.CouponListBean

/**
 * 我的-卡券列表
 */
class CouponListContract {
    interface ICouponListPresenter {
        fun couponList(page: Int, size: Int, status: Int)
    }

    interface ICouponListView : IBaseView {
        fun couponListSuc(data: CouponListBean)
    }
}
