/*
 * Pairs a view that takes an EasyQuickTaskBean in cpaQuickSuc with a presenter whose argument-free
 * cpaQuick call starts the load.
 */
package com.app.miaoaiwan.third_game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.third_game.bean.EasyQuickTaskBean

class CpaQuickContract {
    interface ICpaQuickView : IBaseView {

        fun cpaQuickSuc(data: EasyQuickTaskBean)
    }

    interface ICpaQuickPresenter {

        /*简单点cpa*/
        fun cpaQuick()
    }
}
