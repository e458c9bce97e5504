/*
 * Lets non-activity views bind and unbind a presenter through a proxy, while the loading, error,
 * empty and content callbacks do nothing.
 */
package com.app.miaoaiwan.common.config

import cn.obsarix.common_config.mvp.IBaseView

open class BaseViewGroupView : IBaseView {
    /**
     * Created on first use, when a subclass first binds or unbinds.
     */
    private val mPresenterProxy by lazy { ViewGroupPresenterProxyImpl(this) }
    protected fun bindPresenter() {
        mPresenterProxy.bindPresenter()
    }

    protected fun unbindPresenter() {
        mPresenterProxy.unbindPresenter()
    }

    override fun showLoading(showContent: Boolean) {

    }

    override fun showError() {

    }

    override fun showEmpty() {

    }

    override fun showContent() {

    }
}
