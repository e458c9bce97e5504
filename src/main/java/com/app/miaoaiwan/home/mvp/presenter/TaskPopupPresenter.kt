/*
 * Presenter that loads task popup data through HomeModel for a TaskPopupContract view. taskPopup
 * hands a BaseObserver to the model and registers it with addDisposable. Both callbacks call
 * showContent, and only a non-null TaskPopupBean reaches taskPopupSuc.
 */
package com.app.miaoaiwan.home.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.bean.TaskPopupBean
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.TaskPopupContract

class TaskPopupPresenter : BasePresenter<TaskPopupContract.ITaskPopupView>(), TaskPopupContract.ITaskPopupPresenter {


    private var mHomeModel = HomeModel()

    override fun taskPopup() {
        val observer = object : BaseObserver<TaskPopupBean>() {
            override fun success(data: TaskPopupBean?, code: Int?, message: String?) {
                view!!.showContent()
                if (data != null) {
                    view!!.taskPopupSuc(data)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                // The failure path only restores the content view and gives the view no error
                // details.
                view!!.showContent()
            }
        }

        mHomeModel.taskPopup(observer)

        addDisposable(observer)
    }
}
