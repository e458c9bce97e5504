/*
 * Pairs a view that receives a MutableList of CplLabelBean with a presenter whose cplLabel call
 * starts loading the labels.
 */
package com.app.miaoaiwan.third_game.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.third_game.bean.CplLabelBean

class CplLabelContract {
    interface ICplLabelView : IBaseView {

        //获取cpl游戏标签
        fun cplLabelSuc(data: MutableList<CplLabelBean>)

    }

    interface ICplLabelPresenter {

        fun cplLabel()
    }
}
