/*
 * Pairs a view that receives one page of history tasks with a presenter that takes page, size and
 * type as strings.
 */
package com.app.miaoaiwan.home.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.home.bean.MyHistoryTask

class HistoryTaskContract {
    interface IHistoryTaskView : IBaseView {
        fun historyTaskSuc(data: MyHistoryTask)
    }

    interface IHistoryTaskPresenter {
        fun historyTask(page: String, size: String, type: String)
    }
}
