/*
 * Shows a vertically scrolling list of WalletDetailBean entries through MyAccountAdapter inside a
 * pull-to-refresh layout. initData wires up the list and the refresh listener, then calls
 * requestData. A refresh resets page to 1 and a load-more increments it, and each then calls
 * requestData again.
 */
package com.app.miaoaiwan.my.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.my.adapter.MyAccountAdapter
import com.app.miaoaiwan.my.bean.WalletDetailBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_invite_report.*

/**
 * @des: 邀请记录
 */
class InviteReportFragment: BaseMvpNoTitleFragment() {
    private val pageSize = 10
    private var page = 1
    // Backing list handed to the adapter by reference, so it has to be changed in place and never
    // reassigned.
    private val mMyAccountDatas: MutableList<WalletDetailBean> by lazy { mutableListOf() }
    private val mMyAccountAdapter: MyAccountAdapter by lazy {
        MyAccountAdapter(mContext, mMyAccountDatas)
    }

    companion object {
        fun newInstance() = InviteReportFragment()
    }

    override fun setContentView(): Int = R.layout.fragment_invite_report

    override fun initData() {
        initRecycleViews()
        requestData()

    }

    override fun requestData() {

    }

    private fun initRecycleViews() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                requestData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestData()
                // The refresh indicator is closed right after requestData is called, not when data
                // arrives.
                refreshLayout.finishRefresh()
            }
        })
        rv_all_task.apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            adapter = mMyAccountAdapter
        }
    }

}
