/*
 * Shows a download task as a button made from an inflated layout: a progress bar, a label, and a
 * frame that can play a breathing animation. State arrives through changeTaskState or from an
 * observer that is registered when the context is a DpaDetailActivity. For each state,
 * updateOperate repaints the bar, the label and the animation, then forwards the matching
 * UiListener callbacks. A click on the label is routed by the current state to one OperateListener
 * action. Progress saved on pause is used once, when the next DOWNLOADING state is painted.
 */
package com.app.miaoaiwan.common.widget

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.dpa.DpaDetailActivity
import com.app.miaoaiwan.util.AnimatorUtil

import kotlinx.android.synthetic.main.view_task_operate.view.*

class TaskOperateViewDpa : LinearLayout, OnSingleClickListener, LifecycleObserver {

    private var mOperateListener: OperateListener? = null
    var mUiListener: UiListener? = null
    var currentState: State = State.IDEL
        private set
    // pauseProgress holds raw bytes, measured against the bar max that progress() sets to
    // totalBytes; pauseProgressPercent runs from 0 to 100 and also marks that a resume value is
    // waiting.
    private var pauseProgress = 0//暂停的时候的下载进度
    private var pauseProgressPercent = 0//暂停的时候的下载进度百分比

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // Only an activity context gets the ON_DESTROY callback; a wrapped context is not a
        // ComponentActivity, so no observer is added for it.
        if (context != null && context is ComponentActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The synthetic tv_task, pb_task and fl_task references resolve only after this inflate,
        // so nothing may touch them earlier.
        inflate(context, R.layout.view_task_operate, this)
        tv_task.setOnSingleClickListener(this)
        registerTaskListener(true)
    }

    fun changeTaskText(buttonName: String) {
        tv_task.text = buttonName
    }

    fun getTaskBtn(): TextView {
        return tv_task
    }

    fun stopAnimal() {
        breathAnimate(false)
    }

    /**
     * 注册下载进度监听.
     */
    fun registerTaskListener(isRegister: Boolean) {
        // Under any other host no progress events arrive, and the view changes only when
        // changeTaskState is called directly.
        if (getContext() is DpaDetailActivity) {
            if (isRegister) {
                (getContext() as DpaDetailActivity).registerDownloadListener(mTaskObserver)
            } else {
                (getContext() as DpaDetailActivity).unRegisterDownloadListener(mTaskObserver)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Registration happens only in onFinishInflate, so a view that is detached and then
        // attached again no longer receives progress events.
        registerTaskListener(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun stopReceive() {
        breathAnimate(false)
    }

    fun setOperateListener(operateListener: OperateListener?) {
        mOperateListener = operateListener
    }

    fun changeTaskState(state: State) {
        currentState = state
        updateOperate()
    }

    /**
     * 呼吸动画.
     */
    private var mAnimatorSet: AnimatorSet? =
        AnimatorSet()

    // Stopping sets the set to null, so each start after a stop builds a fresh AnimatorSet;
    // starting twice without a stop passes the same set to AnimatorUtil again.
    private fun breathAnimate(isStart: Boolean) {
        if (isStart) {
            if (mAnimatorSet == null) {
                mAnimatorSet = AnimatorSet()
            }
            AnimatorUtil.startBreathAnimal(fl_task, mAnimatorSet!!, 1.05f)
        } else {
            mAnimatorSet?.cancel()
            fl_task.clearAnimation()
            mAnimatorSet = null
        }
    }

    private fun updateOperate() {
        when (currentState) {
            State.IDEL -> {//未下载（显示呼吸动画）
                breathAnimate(true)
                //下载进度置满
                pb_task.progress = pb_task.max

                //ui表现
                mUiListener?.idle()
            }
            State.DOWNLOADING -> {//下载中（不显示呼吸动画）
                breathAnimate(false)
                // A pause snapshot is replayed once: pausing at 300 of 1000 bytes gives 30, so the
                // bar shows 300 with "已下载30%". The percent is then cleared, so a later DOWNLOADING
                // starts at 0. A pause below 1% rounds down to 0 and takes the reset branch.
                if (pauseProgressPercent > 0) {
                    pb_task.progress = pauseProgress
                    tv_task.text = "已下载${pauseProgressPercent}%"
                    pauseProgressPercent = 0
                } else {
                    pb_task.progress = 0
                    tv_task.text = "已下载0%"
                }
                //ui表现
                mUiListener?.downloading()
            }
            State.PAUSE -> {//暂停（不显示呼吸动画）
                breathAnimate(false)
                //ui表现
                mUiListener?.downloading()
                tv_task.text = "继续下载"
                // A paused task shows a full bar with the resume label.
                pb_task.progress = pb_task.max
            }
            State.FAIL -> {//下载失败（不显示呼吸动画）
                breathAnimate(false)
                //下载进度归零
                pb_task.progress = 0
                tv_task.text = "下载失败，点击重试"
                //ui表现
                mUiListener?.fail()
            }
            State.INSTALL -> {//等待安装（显示呼吸动画）
                breathAnimate(true)
                //ui表现
                mUiListener?.downloadComplete()
                tv_task.text = "开始体验"
                pb_task.progress = pb_task.max
                mUiListener?.install()
            }
            // COMMIT leaves the label untouched, so the text last set through changeTaskText stays
            // visible.
            State.COMMIT -> {
                breathAnimate(true)
                //ui表现
                mUiListener?.installComplete()
                pb_task.progress = pb_task.max
                mUiListener?.commit()
            }
        }
    }

    private fun operateEvent() {
        // DOWNLOADING falls to the empty branch, so clicks during a download do nothing, and
        // pauseDownload is never called from this view.
        when (currentState) {
            State.IDEL -> {
                mOperateListener?.startDownload()
            }
            State.PAUSE -> {
                mOperateListener?.continueDownload()
            }
            State.FAIL -> {
                mOperateListener?.startDownload()
            }
            State.INSTALL -> {
                mOperateListener?.install()
            }
            State.COMMIT -> {
                mOperateListener?.commitTask()
            }
            else -> {
            }
        }
    }

    override fun onSingleClick(v: View?) {
        // Only the label was given this listener, so other views never reach operateEvent.
        if (v == tv_task) {
            operateEvent()
        }
    }

    interface OperateListener {
        fun startDownload()
        fun pauseDownload()
        fun continueDownload()
        fun install()
        fun commitTask()

    }

    interface UiListener {
        fun idle()
        fun downloading()
        fun fail()
        fun downloadComplete()
        fun install()
        fun installComplete()
        fun commit()
    }

    enum class State {
        IDEL, DOWNLOADING, PAUSE, FAIL, INSTALL, COMMIT
    }

    private var mTaskObserver = object : DpaDetailActivity.TaskObserver {

        // Records the snapshot and label only; currentState is left unchanged here.
        override fun pause(soFarBytes: Int, totalBytes: Int) {
            tv_task.text = "继续下载"
            pauseProgress = soFarBytes
            // The float maths keeps soFarBytes times 100 from overflowing. With totalBytes 0 the
            // result is NaN or infinity, which toInt turns into 0 or Int.MAX_VALUE.
            pauseProgressPercent = (soFarBytes * 1.0f / totalBytes * 100).toInt()
        }

        override fun progress(totalBytes: Int, soFarBytes: Int) {
            breathAnimate(false)
            // Assigns the field directly instead of calling changeTaskState, so the DOWNLOADING
            // branch of updateOperate, with its pause replay and reset to 0, is skipped.
            if (currentState != State.DOWNLOADING) {
                currentState = State.DOWNLOADING
                mUiListener?.downloading()
            }

            // The max is set to the total before the progress, so the bar scale is in bytes; for
            // example, 250 of 1000 shows 25%.
            pb_task.max = totalBytes
            pb_task.progress = soFarBytes
            tv_task.text = "已下载${(soFarBytes * 1.0f / totalBytes * 100).toInt()}%"

        }

        override fun changeState(state: State) {
            // Lets the activity drive a full repaint, including the animation and the UiListener
            // callbacks.
            changeTaskState(state)

        }
        override fun changeBtnText(buttonName: String) {
            changeTaskText(buttonName)

        }

    }
}
