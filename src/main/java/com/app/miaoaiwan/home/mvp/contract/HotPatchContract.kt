/*
 * Pairs a view that receives hot patch info with a presenter that requests it.
 */
package com.app.miaoaiwan.home.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.home.bean.HotPatchBean

class HotPatchContract {
    interface IHotPatchView : IBaseView {
        fun hotPatchSuc(data: HotPatchBean)
    }

    interface IHotPatchPresenter {
        fun hotPatch()
    }
}
