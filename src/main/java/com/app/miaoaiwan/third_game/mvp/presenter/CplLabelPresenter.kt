/*
 * Fetches the label list through ThirdSdkModel.labelList and passes it to cplLabelSuc as a newly
 * built mutable list; success and failure both end with the view in its content state.
 */
package com.app.miaoaiwan.third_game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.third_game.bean.CplLabelBean
import com.app.miaoaiwan.third_game.mvp.ThirdSdkModel
import com.app.miaoaiwan.third_game.mvp.contract.CplLabelContract

class CplLabelPresenter : BasePresenter<CplLabelContract.ICplLabelView>(), CplLabelContract.ICplLabelPresenter {

    private var mThirdSdkModel = ThirdSdkModel()

    override fun cplLabel() {
        // There is no onStart override, so whatever BaseObserver does at the start applies, and
        // this presenter requests no loading state of its own.
        val observer = object : BaseObserver<List<CplLabelBean>>() {
            override fun success(data: List<CplLabelBean>?, code: Int?, message: String?) {
                view.showContent()
                data?.run { view.cplLabelSuc(toMutableList()) }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mThirdSdkModel.labelList(observer)
        addDisposable(observer)
    }

}
