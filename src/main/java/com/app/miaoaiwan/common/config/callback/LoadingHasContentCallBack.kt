/*
 * LoadSir loading state that keeps the success content visible beneath it, since getSuccessVisible
 * returns true.
 */
package com.app.miaoaiwan.common.config.callback

import com.app.miaoaiwan.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir 状态：加载中，内容仍然显示在下面
 */
class LoadingHasContentCallBack : Callback() {

    override fun onCreateView(): Int = R.layout.loading_has_content_call_back

    override fun getSuccessVisible(): Boolean = true
}
