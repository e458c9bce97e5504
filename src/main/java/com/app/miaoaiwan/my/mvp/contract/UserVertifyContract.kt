/*
 * Pairs submitting a name and idcard string with a view callback that carries no data.
 */
package com.app.miaoaiwan.my.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

/**
 * 功能：实名认证
 */
class UserVertifyContract {
    interface IUserVertifyPresenter {
        fun userVertify(name: String, idcard: String)
    }

    interface IUserVertifyView : IBaseView {
        fun userVertifySuc()
    }
}
