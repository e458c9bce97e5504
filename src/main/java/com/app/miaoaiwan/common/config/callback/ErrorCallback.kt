/*
 * LoadSir state for a failed load, drawn from the error_callback layout.
 */
package com.app.miaoaiwan.common.config.callback

import com.app.miaoaiwan.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir 状态：加载失败页面，点击重试
 */
class ErrorCallback : Callback() {

    override fun onCreateView(): Int = R.layout.error_callback
}
