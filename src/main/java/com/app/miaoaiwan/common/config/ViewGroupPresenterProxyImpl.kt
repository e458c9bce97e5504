package com.app.miaoaiwan.common.config

import cn.obsarix.common_config.mvp.IBaseView
import cn.obsarix.common_config.mvp.proxy.PresenterProxyImpl

/**
 * Presenter proxy for custom views; adds no behaviour to PresenterProxyImpl and only passes the
 * view through.
 */
class ViewGroupPresenterProxyImpl<V : IBaseView>(view: V) : PresenterProxyImpl<V>(view)
