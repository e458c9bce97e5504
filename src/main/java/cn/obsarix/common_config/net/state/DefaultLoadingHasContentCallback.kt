package cn.obsarix.common_config.net.state

import android.content.Context
import android.view.View
import com.kingja.loadsir.callback.Callback

/**
 * 功能说明：列表已有数据时的刷新状态，loading 显示在内容之上，内容保持可见
 */
class DefaultLoadingHasContentCallback : Callback() {

    // The view is built in onBuildView, so no layout is named.
    override fun onCreateView(): Int = 0

    override fun onBuildView(context: Context): View = StateViews.progress(context)

    override fun onReloadEvent(context: Context, view: View): Boolean = true

    override fun getSuccessVisible(): Boolean = true
}
