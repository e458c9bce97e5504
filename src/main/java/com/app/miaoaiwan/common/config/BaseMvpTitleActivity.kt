/*
 * Base for screens with a title bar: the shared layout holds the TitleView and a FrameLayout, and
 * the subclass supplies the title string resource and the layout to inflate into that frame.
 * initData sets the title, wires the left button to back, inflates the content, then lets the
 * parent continue before calling initListener.
 */
package com.app.miaoaiwan.common.config

import android.view.LayoutInflater
import android.widget.FrameLayout

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.TitleView

/**
 * 带标题栏的页面：标题取 setTitleResId，内容布局 setContentViewResId 放在标题栏下方，左键返回
 */
abstract class BaseMvpTitleActivity : BaseMvpNoTitleActivity() {

    override fun setContentView(): Int {
        return R.layout.activity_base_mvp_title
    }

    override fun initData() {
        val titleView = findViewById<TitleView>(R.id.titleView)
        titleView.setTitle(getString(setTitleResId()))
        titleView.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() {
                back()
            }

            // The right button has no action on these screens.
            override fun rightClick() {
            }
        })
        // attachToRoot is true, so the inflated views join fl_base_content directly and are
        // findable before the parent's initContent runs.
        LayoutInflater.from(this).inflate(setContentViewResId(), findViewById<FrameLayout>(R.id.fl_base_content), true)
        // Orientation, status bar and initContent run in the parent, after the content is in place.
        super.initData()
        // Runs last, so listeners can bind to views that initContent has already set up.
        initListener()
    }

    abstract fun setContentViewResId(): Int

    abstract fun setTitleResId(): Int

    open fun initListener() {
    }
}
