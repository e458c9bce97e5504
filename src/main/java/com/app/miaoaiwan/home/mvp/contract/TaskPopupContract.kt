/*
 * Pairs a view that receives task popup data with a presenter that requests it.
 */
package com.app.miaoaiwan.home.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.home.bean.TaskPopupBean

class TaskPopupContract {
    interface ITaskPopupView : IBaseView {
        fun taskPopupSuc(data: TaskPopupBean)
    }

    interface ITaskPopupPresenter {
        fun taskPopup()
    }
}
