/*
 * Fetches give-up reasons through its own DpaModel and stores the result in the shared
 * Constants.giveUpSdkReasonBean instead of calling the view. A failure only restores the view's
 * content.
 */
package com.app.miaoaiwan.dpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.dpa.mvp.contract.DpaGiveUpReasonContract
import com.app.miaoaiwan.util.Constants

class DpaGiveUpReasonPresenter : BasePresenter<DpaGiveUpReasonContract.IGiveUpReasonView>(),
    DpaGiveUpReasonContract.IGiveUpReasonPresenter {

    private val mDpaModel : DpaModel = DpaModel()

    override fun giveUpReason() {
        val observer = object : BaseObserver<GiveUpReasonBean>(){
            override fun success(data: GiveUpReasonBean?, code: Int?, msg: String?) {
                // Overwrites the shared value on every success, with null when the response
                // carries no data.
                Constants.giveUpSdkReasonBean = data
            }

            override fun fail(e: CustomException, code: Int?, msg: String?) {
                view.showContent()
            }
        }
        mDpaModel.giveUpReason(observer)
        addDisposable(observer)
    }

    /**
     * Has an empty body, so calling it sends no request.
     */
    override fun giveUpReasonCpl() {

    }
}
