/*
 * Serves two CPL requests from one ThirdSdkModel: cplList loads the full list via earnCplList and
 * hands a mutable copy to cplListSuc, while gameList loads a single EarnHomeBean for one label via
 * fishList and hands it to cplSuc. Neither shows a loading state at the start, and both end in
 * showContent whatever the outcome.
 */
package com.app.miaoaiwan.third_game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.third_game.bean.EarnHomeBean
import com.app.miaoaiwan.third_game.mvp.ThirdSdkModel
import com.app.miaoaiwan.third_game.mvp.contract.CplListContract

class CplListPresenter : BasePresenter<CplListContract.ICplListView>(), CplListContract.ICplListPresenter {

    private var mThirdSdkModel = ThirdSdkModel()

    override fun cplList() {
        val observer = object : BaseObserver<List<EarnHomeBean>>() {
            override fun onStart() {

            }

            override fun success(data: List<EarnHomeBean>?, code: Int?, message: String?) {
                view.showContent()
                data?.run { view.cplListSuc(toMutableList()) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mThirdSdkModel.earnCplList(observer)
        addDisposable(observer)
    }

    /**
     * Declared without override, so it is not part of the ICplListPresenter contract and callers
     * need the concrete CplListPresenter type; labelId is passed unchanged to fishList.
     */
    fun gameList(labelId: String) {
        val observer = object : BaseObserver<EarnHomeBean>() {
            override fun onStart() {

            }

            override fun success(data: EarnHomeBean?, code: Int?, message: String?) {
                view.showContent()
                data?.run { view.cplSuc(this) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mThirdSdkModel.fishList(labelId, observer)
        addDisposable(observer)
    }

}
