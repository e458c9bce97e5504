/*
 * FrameLayout base that acts as an MVP view through a ViewGroupPresenterProxyImpl; subclasses call
 * bindPresenter and unbindPresenter themselves, and the four view-state callbacks do nothing
 * unless overridden.
 */
package com.app.miaoaiwan.common.config

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import cn.obsarix.common_config.mvp.IBaseView

open class BaseFrameLayoutView : FrameLayout,
    IBaseView {

    /**
     * The proxy is built on the first bind or unbind call, not in any constructor.
     */
    private val mPresenterProxy by lazy {
        ViewGroupPresenterProxyImpl<BaseFrameLayoutView>(
            this
        )
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    protected fun bindPresenter() {
        mPresenterProxy.bindPresenter()
    }

    protected fun unbindPresenter() {
        mPresenterProxy.unbindPresenter()
    }


    override fun showContent() {
    }

    override fun showEmpty() {
    }

    override fun showLoading(showContent: Boolean) {
    }

    override fun showError() {
    }


}
