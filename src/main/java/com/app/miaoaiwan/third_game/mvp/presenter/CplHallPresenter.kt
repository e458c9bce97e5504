/*
 * Requests the CPL hall list through ThirdSdkModel.cplHall, showing loading at the start and
 * content at the end, and rewrites one response shape into an empty list before calling
 * cplHallSuc.
 */
package com.app.miaoaiwan.third_game.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.config.http.CustomException
import com.app.miaoaiwan.third_game.bean.CplHallBean
import com.app.miaoaiwan.third_game.mvp.ThirdSdkModel
import com.app.miaoaiwan.third_game.mvp.contract.CplHallContract

class CplHallPresenter : BasePresenter<CplHallContract.ICplHallView>(), CplHallContract.ICplHallPresenter {

    private var mThirdSdkModel = ThirdSdkModel()

    override fun cplHall() {
        val observer = object : BaseObserver<List<CplHallBean>>() {
            override fun onStart() {
                view.showLoading(true)
            }

            override fun success(data: List<CplHallBean>?, code: Int?, message: String?) {
                view.showContent()
                data?.run {
                    // A lone entry whose money is blank counts as no data: for example a single
                    // item with money "" or "  " becomes an empty list, while two entries, even
                    // with blank money, pass through unchanged.
                    if (this.size == 1 && this[0].money.isBlank())
                    //数据为空的情况
                        view.cplHallSuc(listOf())
                    else
                        view.cplHallSuc(this)
                }
            }

            override fun fail(e: CustomException, code: Int?, message: String?) {
                view.showContent()
            }
        }
        mThirdSdkModel.cplHall(observer)
        addDisposable(observer)
    }

}
