/*
 * A page implements these so callers can switch among loading, error, empty and content states.
 */
package cn.obsarix.common_config.mvp

/**
 * 功能说明：页面与Presenter通信，与StateLayout通信
 *
 *
 */
interface IBaseView {

    fun showLoading(showContent: Boolean)

    fun showError()

    fun showEmpty()

    fun showContent()
}
