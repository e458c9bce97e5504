/*
 * Shows one movable overlay window on top of other apps and returns the user to the app when it is
 * tapped. createView inflates the view, builds layoutParams and adds the window, registering this
 * object as its touch listener. onTouch then drags the window by changing the shared layoutParams
 * and pushing them to windowManager. dismiss removes the window. Because windowManager and
 * layoutParams are lateinit and set only in createView, onTouch and dismiss rely on createView
 * having run first.
 */
package com.app.miaoaiwan.common.widget.float_view.base

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.ScreenUtil
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.util.SystemTool

object WindowFloatView : View.OnTouchListener {

    private var lastX = 0
    private var lastY = 0
    private var onlyVertical = true
    /**
     * Set true once the window is added and false only when dismiss removes it, so a tap that
     * merely hides the view leaves it true.
     */
    private var isShowing = false

    private lateinit var windowManager: WindowManager
    private lateinit var layoutParams: WindowManager.LayoutParams

    /**
     * Uptime of the last ACTION_DOWN, used by ACTION_UP to tell a tap from a drag.
     */
    private var downMillionTime = 0L

    private var mView: View? = null

    fun createView(context: Context): View? {
        // While a window is already added, the existing view is returned rather than adding a
        // second window.
        if (isShowing)
            return mView
        mView = View.inflate(context, R.layout.layout_window, null)
        // 获取WindowManager服务
        windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        layoutParams = WindowManager.LayoutParams()
        // 设置type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /*8	TYPE_APPLICATION_OVERLAY     */
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            /*2002	TYPE_PHONE*/
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        // 设置窗口图像格式
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.gravity = Gravity.LEFT or Gravity.TOP  //调整悬浮窗口至左上角

        // 不会抢占焦点，且允许外部触摸
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT     //设置悬浮窗口长宽数据
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.x = 0
        // Integer division comes first, so a 2401 px screen gives 2401 / 3 = 800, then 800 * 2 =
        // 1600.
        layoutParams.y = ScreenUtil.getHeight(context) / 3 * 2  // 3分之2的地方
        // 添加悬浮窗并设置窗体触摸
        windowManager.addView(mView, layoutParams)
        mView?.setOnTouchListener(this)

        // 点击后隐藏悬浮窗并切回应用
        mView?.setOnSingleClickListener (object : OnSingleClickListener {
            override fun onSingleClick(v: View) {
                mView?.visibility = View.GONE
                SystemTool.setTopApp(context)
            }
        })

        isShowing = true

        return mView
    }

    fun dismiss() {
        if (!isShowing)
            return
        if (mView != null) {
            // The view is dropped only after removal, so a later createView can add a fresh
            // window.
            windowManager.removeViewImmediate(mView)
            isShowing = false
            mView = null
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downMillionTime = SystemClock.uptimeMillis()
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val nowX = event.rawX.toInt()
                val nowY = event.rawY.toInt()
                val movedX = nowX - lastX
                val movedY = nowY - lastY
                lastX = nowX
                lastY = nowY
                // While true, only y changes, so a sideways drag leaves the window at its left
                // edge.
                if (onlyVertical) {//只允许在垂直方向移动
                    // For example, raw Y going from 500 to 530 moves the window down by 30 px.
                    layoutParams.y += movedY
                } else {
                    layoutParams.x += movedX
                    layoutParams.y += movedY
                }
                windowManager.updateViewLayout(view, layoutParams)
            }
            MotionEvent.ACTION_UP -> {
                // A press held over 150 ms consumes the up event, so the single-click listener
                // does not run after a drag. A 100 ms press returns false and the click goes
                // through.
                return SystemClock.uptimeMillis() - downMillionTime > 150
            }
        }
        return false
    }
}
