/*
 * Pairs a view that receives an AppCheckBean when the application check succeeds with a presenter
 * that starts that check.
 */
package com.app.miaoaiwan.third_game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.third_game.bean.AppCheckBean

class ApplicationCheckContract {
    interface IApplicationCheckView : IBaseView {

        fun applicationCheckSuc(data: AppCheckBean)
    }

    interface IApplicationCheckPresenter {

        fun applicationCheck()
    }
}
