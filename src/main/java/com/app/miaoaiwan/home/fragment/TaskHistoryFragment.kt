/*
 * Shows one page-by-page list of the user's past tasks, where the index string passed to
 * newInstance picks the kind of task. Resuming the fragment or pulling to refresh sets page back
 * to 1 and calls requestData. requestData maps the index to a type and asks the presenter for that
 * page, while load-more raises page before asking. The presenter answers in historyTaskSuc, which
 * fills the shared list the adapter reads, switches to the empty view when nothing is there and
 * may request a banner ad.
 */
package com.app.miaoaiwan.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.IsAdvertBean
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.home.adapter.TaskHistoryGameAdapter
import com.app.miaoaiwan.home.bean.MyHistoryTask
import com.app.miaoaiwan.home.mvp.contract.HistoryTaskContract
import com.app.miaoaiwan.home.mvp.presenter.HistoryTaskPresenter
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.setOnSingleClickListener
import com.app.miaoaiwan.util.visible
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_task_history2.*

class TaskHistoryFragment : BaseMvpNoTitleFragment(), HistoryTaskContract.IHistoryTaskView,
    OnSingleClickListener {
    @InjectPresenter
    private var mHistoryTaskPresenter: HistoryTaskPresenter? = null
    private var mTaskRankAdapter: TaskHistoryGameAdapter? = null
    // Time in milliseconds of the last banner ad request; starting at 0 lets the first response
    // that offers an ad load one at once.
    private var time: Long = 0
    override fun setContentView(): Int {
        return R.layout.fragment_task_history2
    }

    override fun initData() {
        initRecycleViews()
        initListener()
    }

    private fun initListener() {
        tv_empty.setOnSingleClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Page is reset before requestData because requestData reads it; the refresh indicator is
        // then closed at once rather than when the data arrives.
        page = 1
        requestData()
        refreshLayout.finishRefresh()
    }

    override fun requestData() {
        // Index to type: "0" gives "2" when CHANNEL_NUMBER equals MARKET_NUMBER and "1" otherwise,
        // "1" gives "2", and "2" gives "3"; a null or other index keeps "1" and leaves the empty
        // text as it was.
        var type = "1"
        when (mIndex) {
            "0" -> {
                type = if (Constants.CHANNEL_NUMBER == Constants.MARKET_NUMBER) "2" else "1"
                tv_empty_desc.text = "没有进行中的游戏试玩"
            }
            "1" -> {
                type = "2"
                tv_empty_desc.text = "没有进行中的应用试玩"
            }
            "2" -> {
                type = "3"
                tv_empty_desc.text = "没有进行中的游戏试玩"
            }
        }
        mHistoryTaskPresenter?.historyTask(page.toString(), pageSize.toString(), type)
    }


    private val pageSize = 10
    // Counts from 1; historyTaskSuc compares it with 1 to tell a fresh load from an appended one.
    private var page = 1
    private fun initRecycleViews() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request so that historyTaskSuc sees a page above 1 and appends
                // instead of clearing.
                page += 1
                requestData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestData()
                refreshLayout.finishRefresh()
            }
        })
        rv_all_task.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // Only index "1" uses the application row layout; every other value, null included, uses
        // the game layout.
        val itemLayout: Int = when (mIndex) {
            "0" -> R.layout.item_task_history_game
            "1" -> R.layout.item_task_history_application
            "2" -> R.layout.item_task_history_game
            else -> R.layout.item_task_history_game
        }
        // The adapter is handed mTaskRankDatas itself, so the later clear and addAll followed by
        // notifyDataSetChanged update it in place.
        mTaskRankAdapter =
            TaskHistoryGameAdapter(mContext, mTaskRankDatas, itemLayout)
        rv_all_task.adapter = mTaskRankAdapter
    }

    private val mTaskRankDatas: MutableList<MyHistoryTask.Task> by lazy {
        ArrayList<MyHistoryTask.Task>()
    }
    private val mIndex: String? by lazy {
        // Null when the fragment was created without the newInstance arguments.
        arguments?.getString(EXTRA_INDEX)
    }

    // Page 1 replaces the list and reopens load-more. Later pages append, and an empty page ends
    // load-more.
    override fun historyTaskSuc(data: MyHistoryTask) {
        val mList = data.taskRecords
        if (page == 1) {
            mTaskRankDatas.clear()
            refreshLayout.setNoMoreData(false)
        } else
            refreshLayout.apply {
                if (mList.isNullOrEmpty()) {
                    finishLoadMoreWithNoMoreData()
                } else {
                    finishLoadMore()
                }
            }
        mTaskRankDatas.addAll(mList)
        // The empty view is shown only when the whole accumulated list is empty; nothing here
        // switches back to the content view.
        if (mTaskRankDatas.isEmpty()) {
            showEmpty()
        }
        // load an ad at most once every 10 seconds
        if (System.currentTimeMillis() - time > 10 * 1000) {
            val isAdvertBeans: IsAdvertBean = data.isAdvert

            // An ad is requested only when the server flag is the string "1", and only then is
            // time updated, so a response without an ad does not hold back the next one.
            if ("1" == isAdvertBeans.isAdvert) {
                time = System.currentTimeMillis()
                mLoadAdView.getAdNew(isAdvertBeans.adType, isAdvertBeans.location, "0", false, null, fl_banner,0,null)

            }
        }
        mTaskRankAdapter?.notifyDataSetChanged()
    }

    private val mLoadAdView by lazy {
        LoadAdView(this)
    }

    override fun showEmpty() {
        refreshLayout.gone()
        fl_empty.visible()
    }

    override fun showContent() {
        super.showContent()
        refreshLayout.visible()
        fl_empty.gone()
    }

    override fun onSingleClick(v: View?) {
        when (v) {
            tv_empty -> {
                ThirdGameUtil.jumpToSdk(mContext, "-7")
            }
        }
    }

    companion object {
        /**
         * The same key is written in newInstance and read by mIndex.
         */
        private var EXTRA_INDEX = "extra_index"
        fun newInstance(index: String): TaskHistoryFragment {
            val fragment = TaskHistoryFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
