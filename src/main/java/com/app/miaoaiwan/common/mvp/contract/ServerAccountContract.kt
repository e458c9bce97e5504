/*
 * Pairs a no-argument call that fetches the service account with a view callback given a non-null
 * ServerBean.
 */
package com.app.miaoaiwan.common.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

import com.app.miaoaiwan.common.bean.ServerBean

/**
 *  @describe    获取微信客服获取KF账号
 */
class ServerAccountContract {

    interface IServerAccountPresenter {
        fun serverAccount()
    }
    interface IServerAccountView : IBaseView {
        fun serverAccountSuc(data: ServerBean)
    }
}
