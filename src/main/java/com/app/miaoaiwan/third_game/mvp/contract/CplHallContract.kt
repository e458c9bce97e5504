/*
 * Pairs a view that receives a nullable list of CplHallBean, so it must handle null, with a
 * presenter that requests the hall.
 */
package com.app.miaoaiwan.third_game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.third_game.bean.CplHallBean

class CplHallContract {
    interface ICplHallView : IBaseView {

        //CPL大厅
        fun cplHallSuc(data: List<CplHallBean>?)

    }

    interface ICplHallPresenter {

        fun cplHall()
    }
}
