/*
 * A task row that inflates its own layout after XML inflation and fills it from a TaskBean. A tap
 * on the row shows a toast and passes the task's jumpType and link to ThirdGameUtil.jumpToSdk.
 */
package com.app.miaoaiwan.common.widget.sign

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml

/*
*
阿里任务布局
* */
class SignAliView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr ) {
    /**
     * Every field has a default, so a TaskBean can be built with only the fields that are known.
     */
    data class TaskBean(
        val order: String = "",
        val title: String  = "",
        val subtitle: String  = "",
        val finish: Int = 0,
        val need: Int = 0,
        val jumpType:String  = "",
        val link: String  = ""
    )
    override fun onFinishInflate() {
        super.onFinishInflate()
        /**
         * The child views are inflated into this layout here, so setData works only after
         * inflation has finished.
         */
        View.inflate(context, R.layout.view_sign_ali_view, this)
        initListener()
    }

    fun setData(data: TaskBean){
        findViewById<TextView>(R.id.tv_video_order)?.text = data.order
        // The title is converted with toHtml before display, while order and subtitle are shown as
        // plain text.
        findViewById<TextView>(R.id.tv_video_desc)?.text = data.title.toHtml()
        findViewById<TextView>(R.id.tv_subtitle)?.apply {
            text  = data.subtitle
        }


        // Each call sets a new listener that captures the given data, so a tap always uses the
        // task passed most recently.
        findViewById<LinearLayout>(R.id.ll_video)?.setOnSingleClickListener (object :OnSingleClickListener{
            override fun onSingleClick(v: View) {
                showToast("打开浏览15秒并关注或入会")
                ThirdGameUtil.jumpToSdk(context, data.jumpType, link = data.link)
            }

        })

    }
    private fun initListener(){

    }
}
