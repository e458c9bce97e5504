/*
 * Loads one page of wallet detail records filtered by type and passes a non-null result to
 * walletDetailSuc. page, size and type go to MyModel unchanged. Only success is overridden, so
 * this presenter manages no loading state.
 */
package com.app.miaoaiwan.my.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.my.bean.WalletListDetailBean
import com.app.miaoaiwan.my.mvp.MyModel
import com.app.miaoaiwan.my.mvp.contract.WalletDetailContract

class WalletDetailPresenter : BasePresenter<WalletDetailContract.IWalletDetailiew>(),
    WalletDetailContract.IWalletDetailPresenter {
    private var mMyModel = MyModel()

    override fun walletDetail(page: Int, size: Int, type: Int) {
        var observer = object : BaseObserver<WalletListDetailBean>() {
            override fun success(data: WalletListDetailBean?, code: Int?, message: String?) {
                // A null body produces no callback for that page.
                data?.run {
                    view.walletDetailSuc(data)
                }
            }
        }
        mMyModel.walletDetail(page, size, type, observer)
        addDisposable(observer)
    }
}
