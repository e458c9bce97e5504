/*
 * Loads the carve-up page for the bound view through MyModel.carveUpPage, showing loading on start
 * and clearing it on either outcome. A null CarveUpBean never reaches the view, and a failure does
 * nothing beyond clearing loading.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.my.bean.CarveUpBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.CarveUpContract.ICarveUpPresenter
import com.app.miaoaiwan.my.mvp.contract.CarveUpContract.ICarveUpView

/**
 * 功能：瓜分金币首页
 */
class CarveUpPresenter : BasePresenter<ICarveUpView>(), ICarveUpPresenter {

    private val mMyModel = MyModel()

    override fun carveUp() {

        val baseObserver = object : BaseObserver<CarveUpBean>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: CarveUpBean?, code: Int?, message: String?) {
                view.showContent()
                data?.also { view.carveUpSuc(it) }

            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }

        }


        // The same observer object is passed to the model and then registered with addDisposable.
        mMyModel.carveUpPage(baseObserver)
        addDisposable(baseObserver)
    }
}
