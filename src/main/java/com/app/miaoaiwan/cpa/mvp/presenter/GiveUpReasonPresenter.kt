/*
 * Fetches two give-up reason lists through CpaModel and keeps each result in its own field on
 * Constants instead of passing it to the view. Neither request shows loading. A failure only calls
 * showContent, and the stored field keeps its earlier value.
 */
package com.app.miaoaiwan.cpa.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.cpa.bean.GiveUpReasonBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpa.mvp.contract.GiveUpReasonContract
import com.app.miaoaiwan.util.Constants

class GiveUpReasonPresenter : BasePresenter<GiveUpReasonContract.IGiveUpReasonView>()
    ,GiveUpReasonContract.IGiveUpReasonPresenter
{

    private val mCpaModel: CpaModel = CpaModel()

    override fun giveUpReason() {
        val baseObserver = object : BaseObserver<GiveUpReasonBean>() {

            override fun success(data: GiveUpReasonBean?, code: Int?, message: String?) {
                // This overwrites any earlier value, and a null body sets the field to null.
                Constants.giveUpReasonBean = data
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mCpaModel.giveUpReason(baseObserver)
        addDisposable(baseObserver)
    }

    // Same flow as giveUpReason, but the result goes to giveUpCplReasonBean, so the two lists
    // never overwrite each other.
    override fun giveUpReasonCpl() {
        val baseObserver = object : BaseObserver<GiveUpReasonBean>() {

            override fun success(data: GiveUpReasonBean?, code: Int?, message: String?) {
                Constants.giveUpCplReasonBean = data
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mCpaModel.giveUpReasonCpl(baseObserver)
        addDisposable(baseObserver)
    }
}
