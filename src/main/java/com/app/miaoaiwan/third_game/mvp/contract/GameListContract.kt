/*
 * The view receives a MutableList of GameDetailBean whose entries may be null; the presenter's
 * gameList takes a label id.
 */
package com.app.miaoaiwan.third_game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.third_game.bean.GameDetailBean

class GameListContract {
    interface IGameListView : IBaseView {

        fun gameListSuc(data: MutableList<GameDetailBean?>)
    }

    interface IGameListPresenter {

        //游戏列表
        fun gameList(labelId:String)
    }
}
