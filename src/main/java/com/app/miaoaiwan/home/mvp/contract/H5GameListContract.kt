/*
 * Pairs a view that receives the H5 game list with a presenter that requests it.
 */
package com.app.miaoaiwan.home.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.home.bean.WebCplTask

class H5GameListContract {
    interface IH5GameListView : IBaseView {
        fun h5GameListSuc(data: List<WebCplTask>)
    }

    interface IH5GameListPresenter {
        fun h5GameList()
    }
}
