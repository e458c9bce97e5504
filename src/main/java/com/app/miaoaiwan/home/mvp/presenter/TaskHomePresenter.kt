/*
 * Presenter that loads task-home data through HomeModel and passes it to the attached view. Each
 * request builds a BaseObserver, gives it to the model, then registers it with addDisposable.
 * Success and failure both call showContent first. Only a non-null payload reaches taskHomeSuc or
 * taskOtherHomeSuc.
 */
package com.app.miaoaiwan.home.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.bean.TaskHomeBean
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.TaskHomeContract

class TaskHomePresenter : BasePresenter<TaskHomeContract.ITaskHomeView>(), TaskHomeContract.ITaskHomePresenter {

    /**
     * Each presenter instance owns its own HomeModel, and both requests use it.
     */
    private var mHomeModel = HomeModel()


    override fun taskHome() {
        val observer = object : BaseObserver<TaskHomeBean>() {
            override fun success(data: TaskHomeBean?, code: Int?, message: String?) {
                // showContent runs even when data is null, so the loading state ends on an empty
                // body too.
                view!!.showContent()
                if (data != null) {
                    view!!.taskHomeSuc(data)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view!!.showContent()
            }
        }

        mHomeModel.taskHome(observer)

        addDisposable(observer)
    }

    /**
     * This method has no override, so callers need the concrete TaskHomePresenter type rather than
     * the contract interface.
     */
    fun homeOtherData() {
        val observer = object : BaseObserver<TaskHomeBean>() {
            override fun success(data: TaskHomeBean?, code: Int?, message: String?) {
                view!!.showContent()
                if (data != null) {
                    view!!.taskOtherHomeSuc(data)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view!!.showContent()
            }
        }

        mHomeModel.homeOtherData(observer)

        addDisposable(observer)
    }
}
