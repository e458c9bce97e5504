/*
 * Shows a paged list of the user's task history for one tab, chosen by the index argument given to
 * newInstance. requestData maps that index to a state code and asks HistoryTaskPresenter for a
 * page. historyTaskSuc merges the returned page into mTaskRankDatas, drives the refresh layout's
 * load-more state and may load an ad banner. page is shared state: onResume and pull-to-refresh
 * reset it to 1, load-more increments it before requesting, and historyTaskSuc reads it to decide
 * whether to replace or append rows.
 */
package com.app.miaoaiwan.home.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.home.adapter.TaskHistoryGameAdapter
import com.app.miaoaiwan.home.bean.MyHistoryTask
import com.app.miaoaiwan.home.bean.MyHistoryTask.Task
import com.app.miaoaiwan.home.mvp.contract.HistoryTaskContract
import com.app.miaoaiwan.home.mvp.presenter.HistoryTaskPresenter
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.setOnSingleClickListener
import com.app.miaoaiwan.util.visible
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_task_history_dpa.*

/**
 * DPA 任务记录
 */
class DpaTaskHistoryFragment : BaseMvpNoTitleFragment() , HistoryTaskContract.IHistoryTaskView, OnSingleClickListener {

    companion object {
        private const val EXTRA_INDEX = "extra_index"

        /**
         * Stores the tab index in the fragment arguments so it survives recreation; mIndex reads
         * it lazily.
         */
        fun newInstance(index: String): DpaTaskHistoryFragment {
            val fragment = DpaTaskHistoryFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }

    @InjectPresenter
    private var mHistoryTaskPresenter: HistoryTaskPresenter? = null
    private var mTaskRankAdapter: TaskHistoryGameAdapter? = null
    // Time of the last ad request in milliseconds; a value of 0 lets the first qualifying response
    // load an ad.
    private var time = 0L
    private val pageSize = 10
    private var page = 1
    private val mTaskRankDatas: MutableList<Task> by lazy { mutableListOf() }
    private val mIndex by lazy { arguments?.getString(EXTRA_INDEX) }

    private val mLoadAdView by lazy { LoadAdView(this) }

    override fun setContentView(): Int {
        return R.layout.fragment_task_history_dpa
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
        // Every resume reloads from the first page, so coming back to the screen replaces the list
        // instead of appending to it.
        page = 1
        requestData()
        refreshLayout.finishRefresh()
    }

    override fun requestData() {
        // Maps the tab index to a server state code. For example, index 2 sends 3, and a missing
        // or unknown index falls back to 1. Index 0 sends 2 only when CHANNEL_NUMBER equals
        // MARKET_NUMBER, otherwise 1.
        val state = when (mIndex) {
            "0" -> if (Constants.CHANNEL_NUMBER == Constants.MARKET_NUMBER) {
                "2"
            } else {
                "1"
            }
            "1" -> "2"
            "2" -> "3"
            "3" -> "4"
            else -> "1"
        }
        mHistoryTaskPresenter?.historyTask(page.toString(), pageSize.toString(), state)
    }

    private fun initRecycleViews() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page advances before the request, so historyTaskSuc sees a value above 1 and
                // appends the rows instead of replacing them.
                page++
                requestData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestData()
                // finishRefresh runs right after the request is issued, so the spinner stops
                // without waiting for the response.
                refreshLayout.finishRefresh()
            }
        })
        rv_all_task.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // Tabs 1 and 3 use the application row layout; every other tab, including a null index,
        // uses the game row layout.
        val layoutId = when (mIndex) {
            "1", "3" -> {
                R.layout.item_task_history_application
            }
            else -> {
                R.layout.item_task_history_game
            }
        }
        // The adapter is given mTaskRankDatas, which historyTaskSuc later clears and appends to in
        // place.
        mTaskRankAdapter = TaskHistoryGameAdapter(mContext, mTaskRankDatas, layoutId)
        rv_all_task.adapter = mTaskRankAdapter
    }

    override fun historyTaskSuc(data: MyHistoryTask) {
        val taskRecords: List<Task> = data.taskRecords
        // The first page replaces the list and reopens loading more. For later pages, an empty
        // result marks the end of loading more.
        if (page == 1) {
            mTaskRankDatas.clear()
            refreshLayout.setNoMoreData(false)
        } else {
            if (taskRecords.isNullOrEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout.finishLoadMore()
            }
        }
        mTaskRankDatas.addAll(taskRecords)
        // The empty view replaces the list only when no rows remain after merging; showContent
        // reverses this.
        if (mTaskRankDatas.isEmpty()){
            showEmpty()
        }

        // Ads load at most once every 10 seconds. If the last ad was requested at 5,000 ms and a
        // response arrives at 12,000 ms, only 7,000 ms have passed, so no ad is requested. time
        // changes only when isAdvert is "1".
        if (System.currentTimeMillis() - time > 10000L) {
            val isAdvertBean = data.isAdvert
            if ("1" == isAdvertBean.isAdvert) {
                time = System.currentTimeMillis()
                mLoadAdView.getAdNew(
                    isAdvertBean.adType,
                    isAdvertBean.location,
                    "0",
                    viewContainer = fl_banner)
            }
        }
        // The whole list is redrawn because rows were cleared and appended in place rather than
        // diffed.
        mTaskRankAdapter?.notifyDataSetChanged()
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

    override fun onSingleClick(v: View) {
        when (v) {
            tv_empty -> {
                // Tapping the empty state opens the third-party game flow through ThirdGameUtil.
                ThirdGameUtil.jumpToSdk(mContext, "-7")
            }
        }
    }

}
