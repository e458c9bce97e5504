/*
 * Pairs a message authorization call, whose four arguments may all be null, with a success-only
 * view callback.
 */
package com.app.miaoaiwan.common.mvp.contract

import cn.obsarix.common_config.mvp.IBaseView

/**
 * @describe    订阅消息
 */
class WxMsgAuthContract {
    interface IWxMsgAuthPresenter {
        fun wxMsgAuth( openid: String?, template_id: String?, action: String?, scene: String?)
    }
    interface IWxMsgAuthView : IBaseView {
        fun wxMsgAuthSuc()
    }
}
