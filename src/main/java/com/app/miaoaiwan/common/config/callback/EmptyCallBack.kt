/*
 * LoadSir state for an empty page, drawn from the empty_call_back layout.
 */
package com.app.miaoaiwan.common.config.callback

import com.app.miaoaiwan.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir 状态：空页面
 */
class EmptyCallBack : Callback() {

    override fun onCreateView(): Int = R.layout.empty_call_back
}
