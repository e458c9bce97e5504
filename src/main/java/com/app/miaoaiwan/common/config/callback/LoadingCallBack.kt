/*
 * LoadSir state for a page that is loading, drawn from the loading_call_back layout.
 */
package com.app.miaoaiwan.common.config.callback

import com.app.miaoaiwan.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir 状态：加载中页面
 */
class LoadingCallBack : Callback() {

    override fun onCreateView(): Int = R.layout.loading_call_back
}
