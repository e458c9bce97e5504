/*
 * Pairs a view that takes an EasyQuickTaskBean on success with a presenter whose cpaList call
 * starts the request.
 */
package com.app.miaoaiwan.third_game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.third_game.bean.EasyQuickTaskBean

class CpaListContract {
    interface ICpaListView : IBaseView {

        fun cpaListSuc(data: EasyQuickTaskBean)
    }

    interface ICpaListPresenter {

        /*快速的任务列表*/
        fun cpaList()
    }
}
