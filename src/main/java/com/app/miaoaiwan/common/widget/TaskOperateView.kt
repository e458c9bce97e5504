/*
 * A compound button view that drives a download, install and commit task flow. A State value
 * decides how the progress bar, the label and the breathing animation look, and which
 * OperateListener callback a click fires. Progress and pause events arrive through a TaskObserver.
 * The view registers it with a hosting CpaDetailActivity after inflation and unregisters it on
 * detach. changeTaskState stores a state and redraws through updateOperate, while the observer's
 * progress callback switches to DOWNLOADING without redrawing.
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
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.util.AnimatorUtil
import kotlinx.android.synthetic.main.view_task_operate.view.*

class TaskOperateView : LinearLayout,
    OnSingleClickListener,
    LifecycleObserver {
    // The states follow the order of the task flow, and each one has its own branch in
    // updateOperate and in operateEvent.
    enum class State {
        IDEL,
        DOWNLOADING,
        PAUSE,
        FAIL,
        INSTALL,
        COMMIT
    }
    private var mAnimatorSet: AnimatorSet? = AnimatorSet()
    // pauseProgress holds the byte count and pauseProgressPercent the percentage saved at pause,
    // so a later DOWNLOADING redraw can resume from that point instead of from zero.
    private var pauseProgress:Int=0
    private var pauseProgressPercent:Int=0
    private val mTaskObserver: CpaDetailActivity.TaskObserver = object : CpaDetailActivity.TaskObserver {
        override fun pause(soFarBytes: Int, totalBytes: Int) {
            tv_task.text="继续下载"
            pauseProgress=soFarBytes
            // For example, 30 of 120 bytes gives 25; a pause below 1% truncates to 0, and the
            // resume branch then treats it as a fresh start.
            pauseProgressPercent=(soFarBytes * 1.0f / totalBytes * 100).toInt()
        }

        override fun progress(totalBytes: Int, soFarBytes: Int) {
            breathAnimate(false)
            // The state is set directly, not through changeTaskState, so updateOperate does not
            // run and the bar is not reset; UiListener.downloading fires only on the first
            // progress event after another state.
            if (currentState != State.DOWNLOADING) {
                currentState = State.DOWNLOADING
                mUiListener?.downloading()
            }
            // The bar's max is the total byte count, so progress is measured in bytes, the same
            // unit as pauseProgress.
            pb_task.max = totalBytes
            pb_task.progress = soFarBytes;
            tv_task.text = "已下载" + (soFarBytes * 1.0f / totalBytes * 100).toInt() + "%"
        }

        override fun changeState(state: State) {
            changeTaskState(state)
        }

        override fun changeBtnText(buttonName: String) {
            changeTaskText(buttonName)
        }

    }

    fun changeTaskText(buttonName: String) {
        tv_task.text = buttonName
    }

    fun getTaskBtn(): TextView {
        return tv_task;
    }

    fun stopAnimal() {
        this.breathAnimate(false);
    }

    // Only changeTaskState and the observer's progress callback change this value.
    var currentState = State.IDEL
        private set
    var mUiListener: UiListener? = null;

    constructor(context: Context?) : this(context, null) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Only a ComponentActivity host gets this registration; with any other context, ON_DESTROY
        // never reaches stopReceive.
        if (context is ComponentActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The child views such as tv_task exist only after this inflate, so the click listener and
        // the observer registration must come after it.
        View.inflate(context, R.layout.view_task_operate, this)
        tv_task.setOnSingleClickListener(this);
        this.registerTaskListener(true);
    }
    fun registerTaskListener(isRegister: Boolean) {
        // With any context other than CpaDetailActivity, both registering and unregistering do
        // nothing.
        if (context is CpaDetailActivity) {
            if (isRegister) {
                (context as CpaDetailActivity).registerDownloadListener(mTaskObserver);
            } else {
                (context as CpaDetailActivity).unRegisterDownloadListener(mTaskObserver);
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.registerTaskListener(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun stopReceive() {
        breathAnimate(false)
    }

    interface OperateListener {
        fun startDownload()
        fun pauseDownload()
        fun continueDownload()
        fun install()
        fun commitTask()
    }

    private var mOperateListener: OperateListener? = null
    fun setOperateListener(operateListener: OperateListener?) {
        mOperateListener = operateListener
    }
    fun changeTaskState(state: State){
        this.currentState=state;
        updateOperate()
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

    // Stopping cancels the set and drops it, so the next start builds a fresh AnimatorSet for
    // fl_task.
    private fun breathAnimate(isStart: Boolean) {
        if (isStart) {
            if (mAnimatorSet == null) {
                mAnimatorSet = AnimatorSet();
            }
            AnimatorUtil.startBreathAnimal(fl_task, mAnimatorSet!!, 1.05f)
        } else {
            mAnimatorSet?.cancel()
            fl_task.clearAnimation()
            mAnimatorSet = null;
        }
    }
    private fun updateOperate() {
        when (currentState) {
            State.IDEL -> {
                breathAnimate(true)
                pb_task.progress = pb_task.max
                mUiListener?.idle()
            }
            State.DOWNLOADING -> {
                breathAnimate(false)
                // For example, after a pause at 25% the bar returns to the saved byte count and
                // the label shows 25%. The percentage is then cleared, so the saved value is used
                // only once.
                if (pauseProgressPercent>0){
                    pb_task.progress =pauseProgress
                    tv_task.text = "已下载" + pauseProgressPercent + "%"
                    pauseProgressPercent=0
                }else{
                    pb_task.progress =0
                    tv_task.text = "已下载0%"
                }
                mUiListener?.downloading()
            }
            State.PAUSE -> {
                breathAnimate(false)
                // PAUSE reports to UiListener through the same downloading callback as
                // DOWNLOADING.
                mUiListener?.downloading()
                tv_task.text = "继续下载"
                pb_task.progress = pb_task.max;
            }
            State.FAIL -> {
                breathAnimate(false)
                pb_task.progress =0
                tv_task.text = "下载失败，点击重试"
                mUiListener?.fail()
            }
            State.INSTALL -> {
                breathAnimate(true)
                mUiListener?.downloadComplete()
                tv_task.text = "开始试玩"
                pb_task.progress = pb_task.max;
                mUiListener?.install()
            }
            State.COMMIT -> {
                breathAnimate(true)
                mUiListener?.installComplete()
                pb_task.progress = pb_task.max;
                mUiListener?.commit()
            }
        }
    }

    // Maps the current state to one OperateListener call. FAIL retries through startDownload, just
    // as IDEL starts a download.
    private fun operateEvent() {
        when (currentState) {
            State.IDEL -> {
                mOperateListener?.startDownload()
            }
            State.DOWNLOADING -> {
                // clicks are ignored while downloading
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
        }
    }

    override fun onSingleClick(v: View?) {
        // The view listens only on tv_task, and this check ignores clicks from any other view
        // passed in.
        if (v == tv_task) {
            operateEvent()
        }
    }

}
