/*
 * Pairs a view that receives the current H5 game list as WebCplTask items with a presenter that
 * requests it.
 */
package com.app.miaoaiwan.home.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.home.bean.WebCplTask

class CurrentH5GameListContract {
    interface ICurrentH5GameListView : IBaseView {
        fun currentH5GameListSuc(data: List<WebCplTask>)
    }

    interface ICurrentH5GameListPresenter {
        fun currentH5GameList()
    }
}
