/*
 * Loads a task list through ThirdSdkModel.earnSdkList and passes a non-null DpaQuickTaskBean to
 * the view's cpaQuickSuc, using DpaQuickContract's ICpaQuick-named interfaces; both outcomes
 * return the view to its content state.
 */
package com.app.miaoaiwan.third_game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.third_game.bean.DpaQuickTaskBean
import com.app.miaoaiwan.third_game.mvp.ThirdSdkModel
import com.app.miaoaiwan.third_game.mvp.contract.DpaQuickContract

class DpaQuickPresenter : BasePresenter<DpaQuickContract.ICpaQuickView>(), DpaQuickContract.ICpaQuickPresenter {

    private var mThirdSdkModel = ThirdSdkModel()

    override fun cpaQuick() {
        val observer = object : BaseObserver<DpaQuickTaskBean>() {
            // Empty, so no loading is shown when the request starts; a null body or a failure
            // leaves the view showing content with no further callback.
            override fun onStart() {

            }

            override fun success(data: DpaQuickTaskBean?, code: Int?, message: String?) {
                view.showContent()
                data?.run { view.cpaQuickSuc(this) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mThirdSdkModel.earnSdkList(observer)
        addDisposable(observer)
    }

}
