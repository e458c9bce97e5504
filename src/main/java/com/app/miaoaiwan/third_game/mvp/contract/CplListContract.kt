/*
 * The view must handle a list of EarnHomeBean, while cplSuc for a single bean has an empty default
 * body, so implementers may skip it; cplList starts the load.
 */
package com.app.miaoaiwan.third_game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.third_game.bean.EarnHomeBean

class CplListContract {
    interface ICplListView : IBaseView {

        //游戏列表
        fun cplListSuc(data: MutableList<EarnHomeBean>)
        //CPL程序
        fun cplSuc(data: EarnHomeBean){}
    }

    interface ICplListPresenter {

        //CPL 游戏列表
        fun cplList()
    }
}
