/*
 * Loads the CPA list through ThirdSdkModel.earnCpaList and forwards a non-null EasyQuickTaskBean
 * to the view's cpaListSuc; both success and failure end by putting the view into its content
 * state.
 */
package com.app.miaoaiwan.third_game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.third_game.bean.EasyQuickTaskBean
import com.app.miaoaiwan.third_game.mvp.ThirdSdkModel
import com.app.miaoaiwan.third_game.mvp.contract.CpaListContract

class CpaListPresenter : BasePresenter<CpaListContract.ICpaListView>(), CpaListContract.ICpaListPresenter {

    private var mThirdSdkModel = ThirdSdkModel()

    override fun cpaList() {
        val observer = object : BaseObserver<EasyQuickTaskBean>() {
            // Left empty, so no loading state is shown when the request starts, yet both outcomes
            // still call showContent and failure details are dropped.
            override fun onStart() {

            }

            override fun success(data: EasyQuickTaskBean?, code: Int?, message: String?) {
                view.showContent()
                data?.run { view.cpaListSuc(this) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mThirdSdkModel.earnCpaList(observer)
        addDisposable(observer)
    }

}
