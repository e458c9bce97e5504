/*
 * Pairs a paged wallet detail request, filtered by an integer type, with the view callback
 * receiving WalletListDetailBean.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.my.bean.WalletListDetailBean

/**
 * 钱包-收支明细
 */
class WalletDetailContract {
    interface IWalletDetailPresenter {
        fun walletDetail(page: Int, size: Int, type: Int)
    }


    interface IWalletDetailiew : IBaseView {
        fun walletDetailSuc(data: WalletListDetailBean)
    }
}
