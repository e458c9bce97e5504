package com.app.miaoaiwan.third_game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.third_game.bean.CplHallBean

/**
 * ThirdSdkModel.cplHall yields a List, while cplHallSuc takes a MutableList.
 */
class CplHallContract {
    interface ICplHallView : IBaseView {

        //CPL大厅
        fun cplHallSuc(data: MutableList<CplHallBean>)

    }

    interface ICplHallPresenter {

        fun cplHall()
    }
}
