/*
 * Shows one day's ranking, chosen by the index string given to newInstance. It makes no request of
 * its own: initData sets up the RecyclerView, then observes the sticky MainPageBean.RankList
 * event, so a list posted before this fragment subscribed is still delivered. Each delivery clears
 * the shared list and refills it from today, yesterday or beforeYesterday, and then the adapter is
 * told to redraw.
 */
package com.app.miaoaiwan.home.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.home.adapter.TaskRankAdapter
import com.app.miaoaiwan.home.bean.MainPageBean
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_task_rank.*

class TaskRankFragment : BaseMvpNoTitleFragment() {
    override fun setContentView(): Int {
        return R.layout.fragment_task_rank
    }

    override fun initData() {
        initRecycleViews()
        LiveEventBus.get(MainPageBean.RankList::class.java).observeSticky(this, Observer {
            mTaskRankDatas.clear()
            // A null or unknown index leaves the list empty after the clear.
            when (mIndex) {
                "0" -> {
                    // A list holding one entry with a blank nickname counts as no data, and that
                    // list is cleared on the event object itself.
                    if (it.today.size == 1 && it.today[0].nickname.isBlank()) it.today.clear()
                    mTaskRankDatas.addAll(it.today)
                }
                "1" -> {
                    if (it.yesterday.size == 1 && it.yesterday[0].nickname.isBlank()) it.yesterday.clear()
                    mTaskRankDatas.addAll(it.yesterday)
                }
                "2" -> {
                    if (it.beforeYesterday.size == 1 && it.beforeYesterday[0].nickname.isBlank()) it.beforeYesterday.clear()
                    mTaskRankDatas.addAll(it.beforeYesterday)
                }
            }
            mTaskRankAdapter.notifyDataSetChanged()
        })
    }

    private fun initRecycleViews() {
        rv_all_task.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rv_all_task.adapter = mTaskRankAdapter
    }

    private val mTaskRankDatas: MutableList<MainPageBean.RankList.Info> by lazy {
        ArrayList<MainPageBean.RankList.Info>()
    }
    // Built lazily around mTaskRankDatas, so the observer's clear and addAll reach it directly.
    private val mTaskRankAdapter: TaskRankAdapter by lazy {
        TaskRankAdapter(this, mTaskRankDatas)
    }
    private val mIndex: String? by lazy {
        arguments?.getString(EXTRA_INDEX)
    }

    companion object {
        private var EXTRA_INDEX = "extra_index"
        fun newInstance(index: String): TaskRankFragment {
            val fragment = TaskRankFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
