/*
 * Same shape and interface names as CpaQuickContract, but the view receives a DpaQuickTaskBean
 * instead of an EasyQuickTaskBean.
 */
package com.app.miaoaiwan.third_game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.third_game.bean.DpaQuickTaskBean

class DpaQuickContract {
    interface ICpaQuickView : IBaseView {

        fun cpaQuickSuc(data: DpaQuickTaskBean)
    }

    interface ICpaQuickPresenter {

        fun cpaQuick()
    }
}
