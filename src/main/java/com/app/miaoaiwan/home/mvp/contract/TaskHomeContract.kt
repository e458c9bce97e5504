/*
 * The view has two callbacks that take the same TaskHomeBean type, one for each response, while
 * the presenter declares only taskHome.
 */
package com.app.miaoaiwan.home.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.home.bean.TaskHomeBean

class TaskHomeContract {
    interface ITaskHomeView : IBaseView {
        fun taskHomeSuc(data: TaskHomeBean)

        fun taskOtherHomeSuc(data: TaskHomeBean)
    }

    interface ITaskHomePresenter {
        fun taskHome()
    }
}
