/*
 * A sign-in card that shows a video task's order, title and subtitle and starts an ad load when
 * its video row is tapped. The layout is inflated in onFinishInflate, so setParam and setData only
 * reach views when the card comes from XML. setParam supplies the ad request values, which the tap
 * passes to a LoadAdView that is created on the first tap.
 */
package com.app.miaoaiwan.common.widget.sign

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.util.toHtml

class SignVideoView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    data class TaskBean(
        val order: String = "",
        val title: String = "",
        val subtitle: String = "",
        val finish: Int = 0,
        val need: Int = 0
    )

    /**
     * It is built on the first tap, and the context must then be an AppCompatActivity or the cast
     * throws.
     */
    private val mLoadAdView by lazy {
        LoadAdView(context as AppCompatActivity)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.view_sign_view, this)
        initListener()
    }

    /**
     * Each call replaces the row's click listener, so the latest type, location and recordId are
     * the ones sent.
     */
    fun setParam(type:String,location:String,recordId:String){
        findViewById<LinearLayout>(R.id.ll_video)?.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onSingleClick(v: View?) {
                mLoadAdView.getAd(type, location, recordId)
            }
        })
    }
    private fun initListener() {

    }

    fun setData(data: TaskBean) {
        findViewById<TextView>(R.id.tv_video_order)?.text = data.order
        // Only the title is parsed as HTML; order and subtitle are set as plain text.
        findViewById<TextView>(R.id.tv_video_desc)?.text = data.title.toHtml()
        findViewById<TextView>(R.id.tv_subtitle)?.text = data.subtitle
    }

}
