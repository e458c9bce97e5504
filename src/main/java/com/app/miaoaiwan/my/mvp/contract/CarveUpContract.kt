/*
 * Pairs the carve-up page request with the view callback that receives the loaded CarveUpBean.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.CarveUpBean

/**
 * 功能：瓜分金币首页
 */
class CarveUpContract {
    interface ICarveUpPresenter {
        fun carveUp()
    }

    interface ICarveUpView : IBaseView {
        fun carveUpSuc(data: CarveUpBean)
    }
}
