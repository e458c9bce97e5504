package cn.obsarix.common_config.net.state

import android.content.Context
import android.view.View
import com.kingja.loadsir.callback.Callback

/**
 * 功能说明：错误页，点击重试
 */
class DefaultErrorCallback : Callback() {

    // The view is built in onBuildView, so no layout is named.
    override fun onCreateView(): Int = 0

    override fun onBuildView(context: Context): View = StateViews.text(context, "加载失败，点击重试")
}
