/*
 * Asks HomeModel for hot patch info, which sends either the built-in patch id or a newer cached
 * one, and hands a non-null HotPatchBean to the view. Success and fail both call showContent, and
 * nothing in this presenter stores the result in Constants.mHotPatchBean.
 */
package com.app.miaoaiwan.home.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.home.bean.HotPatchBean
import com.app.miaoaiwan.home.mvp.HomeModel
import com.app.miaoaiwan.home.mvp.contract.HotPatchContract

class HotPatchPresenter : BasePresenter<HotPatchContract.IHotPatchView>(), HotPatchContract.IHotPatchPresenter {

    private val mHomeModel = HomeModel()

    override fun hotPatch() {
        val baseObserver = object : BaseObserver<HotPatchBean>() {
            override fun success(data: HotPatchBean?, code: Int?, msg: String?) {
                view.showContent()
                // Null data is dropped without a callback.
                data?.let {
                    view.hotPatchSuc(it)
                }
            }

            override fun fail(e: CustomException, code: Int?, msg: String?) {
                view.showContent()
            }
        }
        mHomeModel.hotPatchBean(baseObserver)
        addDisposable(baseObserver)
    }
}
