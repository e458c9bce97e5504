/*
 * Presenter that reports a subscription-message authorization through CommonModel. Its
 * BaseObserver overrides only success, so no loading state is shown and failures never reach the
 * view.
 */
package com.app.miaoaiwan.common.mvp.presenter

import cn.obsarix.common_config.mvp.BasePresenter

import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.mvp.CommonModel
import com.app.miaoaiwan.common.mvp.contract.WxMsgAuthContract

/**
 *  @describe  订阅消息授权上报
 */
class WxMsgAuthPresenter : BasePresenter<WxMsgAuthContract.IWxMsgAuthView>(),
    WxMsgAuthContract.IWxMsgAuthPresenter {

    private var mCommonModel: CommonModel = CommonModel()

    override fun wxMsgAuth(openid: String?, template_id: String?, action: String?, scene: String?) {
        // Only success reaches the view.
        val observer: BaseObserver<Any> = object : BaseObserver<Any>() {
            override fun success(data: Any?, code: Int?, message: String?) {
                view.wxMsgAuthSuc()
            }
        }
        // Null arguments are accepted here; CommonModel sends each one as an empty string.
        mCommonModel.wxMsgAuth(openid, template_id, action, scene, observer)
        addDisposable(observer)
    }
}
