/*
 * Fetches the quick-task list through ThirdSdkModel.earnQuickList and hands a non-null
 * EasyQuickTaskBean to cpaQuickSuc; whichever way the request ends, the view is switched to its
 * content state.
 */
package com.app.miaoaiwan.third_game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.third_game.bean.EasyQuickTaskBean
import com.app.miaoaiwan.third_game.mvp.ThirdSdkModel
import com.app.miaoaiwan.third_game.mvp.contract.CpaQuickContract

class CpaQuickPresenter : BasePresenter<CpaQuickContract.ICpaQuickView>(), CpaQuickContract.ICpaQuickPresenter {

    private var mThirdSdkModel = ThirdSdkModel()

    override fun cpaQuick() {
        val observer = object : BaseObserver<EasyQuickTaskBean>() {
            // Empty, so the view gets no loading state when this request starts; showContent is
            // still called on both outcomes.
            override fun onStart() {

            }

            override fun success(data: EasyQuickTaskBean?, code: Int?, message: String?) {
                view.showContent()
                data?.run { view.cpaQuickSuc(this) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mThirdSdkModel.earnQuickList(observer)
        addDisposable(observer)
    }

}
