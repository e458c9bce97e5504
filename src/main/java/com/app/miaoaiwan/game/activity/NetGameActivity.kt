/*
 * Shows two lists of web game tasks, a "current" list and a page list, each filled by its own
 * presenter and shown through its own adapter. requestData starts both loads, and the success
 * callbacks replace the matching list in place and refresh its adapter. Tapping a row opens
 * H5GameWebviewActivity with that task's link and itemId. Pull-to-refresh reruns the same loads.
 */
package com.app.miaoaiwan.game.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.H5GameWebviewActivity
import com.app.miaoaiwan.common.config.BaseMvpTitleActivity
import com.app.miaoaiwan.home.adapter.CurrentGameAdapter
import com.app.miaoaiwan.home.adapter.PageGameAdapter
import com.app.miaoaiwan.home.bean.WebCplTask
import com.app.miaoaiwan.home.mvp.contract.CurrentH5GameListContract
import com.app.miaoaiwan.home.mvp.contract.H5GameListContract
import com.app.miaoaiwan.home.mvp.presenter.CurrentH5GameListPresenter
import com.app.miaoaiwan.home.mvp.presenter.H5GameListPresenter
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class NetGameActivity : BaseMvpTitleActivity(), H5GameListContract.IH5GameListView,
    CurrentH5GameListContract.ICurrentH5GameListView {
    /**
     * Used through lateinit, so it must be assigned before requestData first runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    private lateinit var mH5GameListPresenter: H5GameListPresenter

    @InjectPresenter
    private lateinit var mCurrentH5GameListPresenter: CurrentH5GameListPresenter

    /**
     * Never reassigned, only cleared and refilled, so the list handed to the adapter constructor
     * is the same one the click handlers index by position.
     */
    private val mPageGameDatas by lazy { mutableListOf<WebCplTask>() }
    private val mPageGameAdapter by lazy { PageGameAdapter(mContext, mPageGameDatas) }

    private val mCurrentGameDatas by lazy { mutableListOf<WebCplTask>() }
    private val mCurrentGameAdapter by lazy { CurrentGameAdapter(mContext, mCurrentGameDatas) }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NetGameActivity::class.java))
        }
    }

    /**
     * Each presenter answers through its own callback below, so either list can update without the
     * other.
     */
    override fun requestData() {
        mH5GameListPresenter.h5GameList()
        mCurrentH5GameListPresenter.currentH5GameList()
    }

    override fun initContent() {
        setStatusBarStyle(false)
        initRecycleViews()
        requestData()
    }

    private fun initRecycleViews() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestData()
                // The indicator is finished right after the requests are issued, without waiting
                // for either success callback.
                refreshLayout.finishRefresh()
            }
        })
        findViewById<RecyclerView>(R.id.rv_current_game).adapter = mCurrentGameAdapter
        mCurrentGameAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The position is used directly as an index into the backing list, which works
                // because the adapter was built over this same list.
                val task = mCurrentGameDatas[position]
                H5GameWebviewActivity.start(mContext, task.link, task.itemId)
            }
        })
        findViewById<RecyclerView>(R.id.rv_page_game).adapter = mPageGameAdapter
        mPageGameAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val task = mPageGameDatas[position]
                H5GameWebviewActivity.start(mContext, task.link, task.itemId)
            }
        })
    }

    /**
     * Replaces the whole list rather than appending, so an empty result clears the page list.
     */
    override fun h5GameListSuc(data: List<WebCplTask>) {
        mPageGameDatas.clear()
        mPageGameDatas.addAll(data)
        mPageGameAdapter.notifyDataSetChanged()
    }

    override fun currentH5GameListSuc(data: List<WebCplTask>) {
        mCurrentGameDatas.clear()
        mCurrentGameDatas.addAll(data)
        mCurrentGameAdapter.notifyDataSetChanged()
        val tvCurrentEmpty = findViewById<TextView>(R.id.tv_current_empty)
        // Only the current list has an empty-state label; an empty page list just shows no rows.
        if (mCurrentGameDatas.isEmpty()) tvCurrentEmpty.visible() else tvCurrentEmpty.gone()
    }

    override fun setContentViewResId(): Int {
        return R.layout.activity_net_game
    }

    override fun setTitleResId(): Int {
        return R.string.tab_game_list
    }
}
