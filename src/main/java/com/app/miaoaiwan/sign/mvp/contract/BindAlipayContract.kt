/*
 * Pairs a no-argument view callback, bindAlipaySuc, with a presenter call that takes a nullable
 * account and name.
 */
package com.app.miaoaiwan.sign.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

class BindAlipayContract {
    interface IBindAlipayView:IBaseView{
        fun bindAlipaySuc()
    }

    interface IBindAlipayPresenter{
        fun bindAlipay(account:String?,name:String?)
    }
}
