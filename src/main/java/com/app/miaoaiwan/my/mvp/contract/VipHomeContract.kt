/*
 * Pairs the VIP home request with the view callback that receives the loaded VipHomeBean.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.VipHomeBean

/**
 * 功能：VIP首页
 */
class VipHomeContract {
    interface IVipHomePresenter {
        fun vipHome()
    }

    interface IVipHomeView : IBaseView {
        fun vipHomeSuc(data: VipHomeBean)
    }
}
