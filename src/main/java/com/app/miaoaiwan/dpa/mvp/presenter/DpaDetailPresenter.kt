/*
 * Loads task detail through its own DpaModel. The interface method forwards a non-null
 * CpaDetailBean to the attached view, while the overload hands the response to a caller-supplied
 * observer. Both start the model request and then pass the observer to addDisposable.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaDetailContract

class DpaDetailPresenter: BasePresenter<DpaDetailContract.ICpaDetailView>(), DpaDetailContract.ICpaDetailPresenter {

    private val mDpaModel: DpaModel = DpaModel()

    override fun cpaDetail(provideId: String?, recordId: String?) {
        val observer = object : BaseObserver<CpaDetailBean>(){
            override fun success(data: CpaDetailBean?, code: Int?, msg: String?) {
                // Null data is dropped without any view call, and forRefresh keeps its default of
                // false.
                data?.let { view.cpaDetailSuc(it) }
            }
        }
        mDpaModel.cpaDetail(provideId, recordId, observer)
        addDisposable(observer)
    }

    fun cpaDetail(provideId: String?, recordId: String? = "", observer: BaseObserver<CpaDetailBean>){
        mDpaModel.cpaDetail(provideId, recordId, observer)
        addDisposable(observer)
    }
}
