/*
 * Pairs a view that receives the main page data with a presenter that requests it.
 */
package com.app.miaoaiwan.home.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.home.bean.MainPageBean

class MainPageContract {
    interface IMainPageView : IBaseView {
        fun mainPageSuc(data: MainPageBean)
    }

    interface IMainPagePresenter {
        fun mainPage()
    }
}
