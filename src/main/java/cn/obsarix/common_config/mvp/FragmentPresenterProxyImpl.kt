/*
 * Fragment-side presenter proxy that adds nothing to PresenterProxyImpl beyond fixing the view
 * type.
 */
package cn.obsarix.common_config.mvp

import cn.obsarix.common_config.mvp.proxy.PresenterProxyImpl

class FragmentPresenterProxyImpl<V : IBaseView>(view: V) : PresenterProxyImpl<V>(view)
