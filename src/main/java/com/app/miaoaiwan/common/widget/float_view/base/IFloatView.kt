/*
 * Declares the hooks that AbsFloatView.performCreate calls in order (onCreate, onCreateView,
 * onViewCreated, initDokitViewLayoutParams). canDrag decides whether touch moves reposition the
 * view.
 */
package com.app.miaoaiwan.common.widget.float_view.base

import android.content.Context
import android.view.View
import android.widget.FrameLayout

interface IFloatView {
    fun canDrag(): Boolean

    /**
     * 在创建根布局之前调用
     */
    fun onCreate(context: Context)

    /**
     * 创建悬浮view的内容，可以考虑在这里添加事件监听等
     */
    fun onCreateView(context: Context, rootView: FrameLayout): View

    /**
     * 在根布局创建并添加内容view之后调用
     */
    fun onViewCreated(rootView: FrameLayout)

    /**
     * 初始化悬浮view的布局参数
     */
    fun initDokitViewLayoutParams(params: FloatViewLayoutParams)
}
