/*
 * Shows one task button over a progress bar, with a label that follows a State, and turns a click
 * on the button into the OperateListener call for that state. changeState records the new state
 * and posts a UI update. The update sets the label from buttonName and fills the progress bar,
 * except in DOWNLOADING, when both are left untouched; getTvTask and getPbTask expose both views.
 * The view registers itself as a lifecycle observer when it is created with a ComponentActivity
 * context.
 */
package com.app.miaoaiwan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleObserver

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R

class CplOperateView : LinearLayout, OnSingleClickListener, LifecycleObserver {

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (context is ComponentActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    fun getTvTask() : TextView {
        return findViewById(R.id.tv_task);
    }

    fun getPbTask() : ProgressBar {
        return findViewById(R.id.pb_task)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The children come from this inflate, so getTvTask and getPbTask only find their views
        // after inflation has finished.
        inflate(context, R.layout.view_cpl_operate, this)
        findViewById<TextView>(R.id.tv_task).setOnSingleClickListener(this)
    }

    private var currentState = State.IDEL

    /**
     * Public and mutable, so callers can relabel states; if a state's entry is removed, updateUI
     * sets null text for it.
     */
    val buttonName by lazy {
        mutableMapOf<State, String>(
            State.IDEL to "开始赚钱",
            State.PREPAREED to "开始试玩",
            State.DOWNLOADING to "下载中",
            State.DOWNLOADED to "去安装",
            State.INSTALLED to "去打开",
            State.OPENED to "继续赚钱",
            State.PAUSE to "继续下载",
            State.FAIL to "重新下载"
        )
    }

    enum class State {
        IDEL,
        PREPAREED,
        DOWNLOADING,
        DOWNLOADED,
        INSTALLED,
        OPENED,
        PAUSE,
        FAIL
    }

    private fun updateUI() {
        // Posting defers the update to the view's message queue, so changeState may be called from
        // another thread.
        post {
            if (currentState != State.DOWNLOADING) {
                findViewById<TextView>(R.id.tv_task).text = buttonName[currentState]
                // Outside DOWNLOADING the bar is shown full, with its progress set to its max.
                findViewById<ProgressBar>(R.id.pb_task).progress = findViewById<ProgressBar>(R.id.pb_task).max
            }
        }
    }

    private fun operateEvent() {
        // INSTALLED and OPENED both map to open(). DOWNLOADING falls to the empty else, so a click
        // while downloading does nothing, and no state here calls pause().
        when (currentState) {
            State.IDEL -> {
                mOperateListener?.prepare()
            }
            State.PREPAREED -> {
                mOperateListener?.download()
            }
            State.DOWNLOADED -> {
                mOperateListener?.install()
            }
            State.INSTALLED -> {
                mOperateListener?.open()
            }
            State.OPENED -> {
                mOperateListener?.open()
            }
            State.PAUSE -> {
                mOperateListener?.continueDownload()
            }
            State.FAIL -> {
                mOperateListener?.retryDownload()
            }
            else -> {

            }
        }
    }

    /**
     * Only one listener is held and setOperateListener replaces it; clicks before one is set are
     * dropped by the ?. calls.
     */
    private var mOperateListener: OperateListener? = null

    override fun onSingleClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tv_task)) {
            operateEvent()
        }
    }

    fun setOperateListener(operateListener: OperateListener) {
        mOperateListener = operateListener
    }

    fun changeState(state: State) {
        // The state changes at once, while the label and progress follow when the posted update
        // runs.
        currentState = state
        updateUI()
    }

    interface OperateListener {
        fun prepare()
        fun download()
        fun pause()
        fun continueDownload()
        fun retryDownload()
        fun install()
        fun open()
    }

}
