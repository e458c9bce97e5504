/*
 * A card view for one sign-in task step. It shows the step's order, title and tip, a start button
 * whose label, background, breathing animation and enabled state follow the task status, and a
 * list of task entries. After XML inflation it builds its child views and wires the button, whose
 * single clicks reach OperateListener.startPlay. setData must come after onFinishInflate, because
 * it looks up the start button with non-null assertions. When the host is a ComponentActivity, the
 * view observes its lifecycle so the animation is cancelled on destroy.
 */
package com.app.miaoaiwan.common.widget.sign

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.widget.sign.adpter.SignNewTaskAdapter
import com.app.miaoaiwan.common.widget.sign.bean.SignNewTaskBean
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.toHtml

class SignNewTaskView : FrameLayout, LifecycleObserver, OnSingleClickListener {

    var mOperateListener: OperateListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Only a ComponentActivity context is observed; with any other context, release never runs
        // and the animator is stopped only by setData.
        if (context is ComponentActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    /**
     * The adapter holds this same list, so setData refills it in place and then notifies, rather
     * than swapping in a new list.
     */
    private val mSignTodayDatas: MutableList<SignNewTaskBean> by lazy {
        arrayListOf()
    }
    private val mSignTodayAdapter: SignNewTaskAdapter by lazy {
        SignNewTaskAdapter(context, mSignTodayDatas)
    }

    /**
     * A status of "0" marks the step as not yet done; taskNum minus finish gives the number of
     * pending placeholders appended to the list.
     */
    data class TaskBean(
        val order: String = "",
        val title: String = "",
        val bottomDesc: String = "",
        val status: String = "",
        val taskNum: Int = 0,
        val list: MutableList<SignNewTaskBean> = arrayListOf(),
        val finish: Int = 0
    )

    /**
     * The child views exist only after this inflation, and onFinishInflate runs only when the view
     * comes from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.view_sign_new_task, this)
        initView()
        initListener()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_today)?.adapter = mSignTodayAdapter
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_start_play)?.setOnSingleClickListener(this)
    }

    /**
     * A single lazily built set is reused, so release and the done branch of setData can cancel
     * the same running animation.
     */
    private val animateSet1 by lazy {
        AnimatorSet()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private fun release() {
        animateSet1.cancel()
        findViewById<TextView>(R.id.tv_start_play)?.clearAnimation()
    }

    /**
     * Matches by identity against the button found by id, so clicks from any other view are
     * ignored.
     */
    override fun onSingleClick(view: View?) {
        when (view) {
            findViewById<TextView>(R.id.tv_start_play) -> {
                mOperateListener?.startPlay()
            }
        }
    }

    fun setData(data: TaskBean) {
        findViewById<TextView>(R.id.tv_second_order)?.text = data.order
        findViewById<TextView>(R.id.tv_second_desc)?.text = data.title.toHtml()
        // Any status other than "0", including an empty one, takes the done branch and disables
        // the button.
        if (data.status == "0") {
            findViewById<TextView>(R.id.tv_start_play)!!.text = "点我赚钱"
            findViewById<TextView>(R.id.tv_start_play)!!.setBackgroundResource(R.drawable.rec_grdient_fd9052_to_ff3139_22)
            AnimatorUtil.startBreathAnimal(findViewById<TextView>(R.id.tv_start_play), animateSet1)
            findViewById<TextView>(R.id.tv_start_play)!!.isEnabled = true
        } else {
            findViewById<TextView>(R.id.tv_start_play)!!.text = "已完成"
            animateSet1.cancel()
            findViewById<TextView>(R.id.tv_start_play)!!.clearAnimation()
            findViewById<TextView>(R.id.tv_start_play)!!.setBackgroundResource(R.drawable.rec_grdient_fd9052_to_ff3139_22_50)
            findViewById<TextView>(R.id.tv_start_play)!!.isEnabled = false
        }
        findViewById<TextView>(R.id.tv_second_tip)?.text = data.bottomDesc
        // A single entry with a blank status carries no task, so drop it
        if (data.list.isNotEmpty() && data.list.size == 1 && data.list[0].status.isBlank()) {
            // This clears the caller's own list, so the TaskBean passed in is changed too.
            data.list.clear()
        }

        mSignTodayDatas.clear()
        mSignTodayDatas.addAll(data.list)
        // Pad with pending entries for the tasks not yet finished
        for (i in 0 until data.taskNum - data.finish) {
            mSignTodayDatas.add(SignNewTaskBean(status = "0"))
        }
        mSignTodayAdapter.notifyDataSetChanged()
    }

    interface OperateListener {
        fun startPlay()
    }

}
