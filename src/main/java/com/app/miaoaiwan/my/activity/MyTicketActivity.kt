/*
 * Shows a lottery-ticket screen with three parts: a row of today's sign-in tasks, an action
 * button, and a paged list of ticket records, all filled from one lotteryHome request. onStart,
 * pull-to-refresh and a successful claim set page to 1 before calling requestData, while load-more
 * increments page first. lotteryHomeSuc then rebuilds the button and pads the task row to taskNum.
 * It uses the current page to decide whether records are replaced or appended. Tapping a record
 * asks the receive presenter for that record's reward, and the button's action depends on the task
 * status.
 */
package com.app.miaoaiwan.my.activity

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.OnItemClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.my.adapter.SignTodayTaskAdapter
import com.app.miaoaiwan.my.adapter.TicketRecordAdapter
import com.app.miaoaiwan.my.bean.LotteryHomeBean
import com.app.miaoaiwan.my.mvp.contract.LotteryHomeContract
import com.app.miaoaiwan.my.mvp.contract.LotteryReceiveContract
import com.app.miaoaiwan.my.mvp.presenter.LotteryHomePresenter
import com.app.miaoaiwan.my.mvp.presenter.LotteryReceivePresenter
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.visible
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class MyTicketActivity : BaseMvpNoTitleActivity(),
    LotteryHomeContract.ILotteryHomeView, LotteryReceiveContract.ILotteryReceiveView {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyTicketActivity::class.java))
        }
    }

    @InjectPresenter
    private lateinit var mLotteryHomePresenter: LotteryHomePresenter

    @InjectPresenter
    private lateinit var mLotteryReceivePresenter: LotteryReceivePresenter

    /**
     * One-based page index shared by refresh, load-more and lotteryHomeSuc, which reads it to
     * choose replace or append, so it must be set before requestData runs.
     */
    private var page = 1
    private val pageSize = 20

    /**
     * The adapter holds this same list, which is edited in place and then notified, so it must
     * never be reassigned.
     */
    private val mSignTodayTaskDatas: MutableList<LotteryHomeBean.Tasks.TaskBean> by lazy {
        mutableListOf()
    }
    private val mSignTodayTaskAdapter: SignTodayTaskAdapter by lazy {
        SignTodayTaskAdapter(mContext, mSignTodayTaskDatas)
    }
    private val mTicketRecordDatas: MutableList<LotteryHomeBean.Records.RecordBean> by lazy {
        mutableListOf()
    }
    private val mTicketRecordAdapter: TicketRecordAdapter by lazy {
        TicketRecordAdapter(mContext, mTicketRecordDatas)
    }

    override fun setContentView() = R.layout.activity_my_ticket
    override fun initContent() {
        initWidget()
    }

    /**
     * Reloads page 1 every time the activity starts again, so tasks and records are fresh after
     * coming back from another screen.
     */
    override fun onStart() {
        super.onStart()
        page = 1
        requestData()
    }

    override fun requestData() {
        mLotteryHomePresenter.lotteryHome(page, pageSize)
    }

    private fun initWidget() {
        findViewById<RecyclerView>(R.id.rv_today)?.adapter = mSignTodayTaskAdapter
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestData()
                // The refresh indicator is closed right away rather than when the response
                // arrives.
                refreshLayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more completion is not signalled here but in lotteryHomeSuc, once the next
                // page comes back.
                page += 1
                requestData()
            }
        })
        findViewById<RecyclerView>(R.id.rv_record)?.let {
            it.adapter = mTicketRecordAdapter
            mTicketRecordAdapter.setMItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Negative positions, such as RecyclerView's -1 for no position, are ignored.
                    if (position >= 0) {
                        mLotteryReceivePresenter.lotteryReward(mTicketRecordDatas[position].lotteryId)
                    }
                }
            })
        }
    }

    /**
     * This single AnimatorSet drives the button's breathing animation and is cancelled in
     * onDestroy.
     */
    private val animatorSet: AnimatorSet by lazy {
        AnimatorSet()
    }

    override fun onDestroy() {
        super.onDestroy()
        animatorSet.cancel()
        findViewById<TextView>(R.id.tv_start_play)?.clearAnimation()
    }

    override fun lotteryHomeSuc(data: LotteryHomeBean) {
        val tasks = data.tasks
        // Runs again on every successful load, reusing the same AnimatorSet.
        AnimatorUtil.startBreathAnimal(findViewById(R.id.tv_start_play), animatorSet)
        findViewById<TextView>(R.id.tv_start_play).apply {
            text = tasks.buttonName
            setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View) {
                    // "0" jumps to the SDK with "-7", "1" claims through the receive presenter,
                    // and "2" jumps with "2" and asks the user to sign in first; any other status
                    // does nothing.
                    when (tasks.status) {
                        "0" -> ThirdGameUtil.jumpToSdk(mContext, "-7")
                        "1" -> mLotteryReceivePresenter.lotteryReceive()
                        "2" -> {
                            ThirdGameUtil.jumpToSdk(mContext, "2")
                            showToast("请先完成签到")
                        }
                    }
                }
            })
        }
        findViewById<TextView>(R.id.tv_subtitle).text = tasks.title
        findViewById<TextView>(R.id.tv_remark).text = tasks.remark
        mSignTodayTaskDatas.clear()
        // A lone entry with a blank status is treated as a placeholder and removed from the
        // response list itself, leaving the row to be filled with blanks.
        if (tasks.list.size == 1 && tasks.list[0].status.isBlank()) {
            tasks.list.clear()
        }
        mSignTodayTaskDatas.addAll(tasks.list)
        // Pads with empty TaskBeans so the row shows taskNum slots: for example, taskNum 5 with 2
        // tasks adds 3 blanks, while more tasks than taskNum adds none.
        if (tasks.taskNum - tasks.list.size > 0) {
            repeat(tasks.taskNum - tasks.list.size) {
                mSignTodayTaskDatas.add(LotteryHomeBean.Tasks.TaskBean())
            }
        }
        mSignTodayTaskAdapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.tv_ticket_num).text =
            "累计已获得奖券：${data.records.total}张"
        val list = data.records.list
        // The same placeholder rule applies to records, using a blank lotteryId.
        if (list.size == 1 && list[0].lotteryId.isBlank()) {
            list.clear()
        }

        // Page 1 replaces the rows and reopens load-more. Later pages append
        // their rows and close load-more. An empty later page marks that no more data is left.
        if (page == 1) {
            mTicketRecordDatas.clear()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setNoMoreData(false)
        } else {
            val finish = list.isNullOrEmpty()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
                if (finish) finishLoadMoreWithNoMoreData() else finishLoadMore()
            }
        }
        mTicketRecordDatas.addAll(list)
        // The empty view is only shown here; it is hidden solely through showContent.
        if (mTicketRecordDatas.isEmpty()) {
            showEmpty()
        }
        mTicketRecordAdapter.notifyDataSetChanged()
    }

    override fun showEmpty() {
        findViewById<TextView>(R.id.tv_empty).visible()
    }

    override fun lotteryReceiveSuc() {
        showToast("领取成功")
        // Reloading page 1 refreshes the button, tasks and ticket count after a claim.
        page = 1
        requestData()
    }

    override fun showContent() {
        super.showContent()
        findViewById<TextView>(R.id.tv_empty).gone()
    }
}
