/*
 * Passes interactMain's three nullable arguments to this presenter's SignModel. A success-only
 * BaseObserver reports back to the view, and the observer is then passed to addDisposable.
 */
package com.app.miaoaiwan.sign.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.sign.bean.InteractMainBean
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwan.sign.mvp.contract.InteractMainContract.IInteractMainPresenter
import com.app.miaoaiwan.sign.mvp.contract.InteractMainContract.IInteractMainView

class InteractMainPresenter : BasePresenter<IInteractMainView>(),IInteractMainPresenter{
    private var mSignModel:SignModel = SignModel()
    /**
     * location, sourceId and adId go to the model unchanged, nulls included.
     */
    override fun interactMain(
        location: String?,
        sourceId: String?,
        adId: String?
    ) {
        // Only success is overridden here, so failures get nothing beyond BaseObserver's own
        // handling.
        val observer = object : BaseObserver<InteractMainBean>(){
            override fun success(data: InteractMainBean?, code: Int?, message: String?) {
                view.showContent()
                if (data!=null){
                    view.interactMainSuc(data)
                }
            }
        }
        mSignModel.interactMain(location,sourceId,adId,observer)
        addDisposable(observer)
    }
}
