/*
 * Shows one tab of the user's coupons, chosen by the index passed to newInstance. It fetches pages
 * through CouponListPresenter and lists CouponListBean.Ticket items with MyTicketAdapter. initData
 * sets up the list and the refresh listener, while the first page is requested in onResume;
 * refresh and load-more change page before requesting again. couponListSuc pushes the three status
 * counts up to the host activity's tab titles and merges the page into the shared list.
 */
package com.app.miaoaiwan.my.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.mvp.InjectPresenter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.my.activity.MyTicketsActivity
import com.app.miaoaiwan.my.adapter.MyTicketAdapter
import com.app.miaoaiwan.my.bean.CouponListBean
import com.app.miaoaiwan.my.mvp.contract.CouponListContract
import com.app.miaoaiwan.my.mvp.presenter.CouponListPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_task_history.*

/**
 * @Description: 我的券
 */
class MyticketFragment : BaseMvpNoTitleFragment(), CouponListContract.ICouponListView {
    // Nullable and called with ?., so requestData makes no call while it is null.
    @InjectPresenter
    private var mCouponListPresenter: CouponListPresenter? = null
    private val pageSize = 10
    private var page = 1
    // Backing list handed to the adapter by reference; it is cleared and refilled in place.
    private val mTaskRankDatas: MutableList<CouponListBean.Ticket> by lazy { mutableListOf() }
    private val mTaskRankAdapter: MyTicketAdapter by lazy {
        MyTicketAdapter(mContext, mTaskRankDatas)
    }
    private val mIndex: String? by lazy { arguments?.getString(EXTRA_INDEX) }

    companion object {
        private const val EXTRA_INDEX = "extra_index"
        fun newInstance(index: String) = MyticketFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_INDEX, index)
            }
        }
    }

    override fun setContentView(): Int = R.layout.fragment_task_history

    override fun initData() {
        initRecycleViews()
    }

    // Fetching in onResume rather than initData re-requests the first page each time the
    // fragment becomes visible again.
    override fun onResume() {
        super.onResume()
        page = 1
        requestData()
    }

    override fun requestData() {
        // The index is parsed with toInt, so the argument must be an integer string such as "0".
        mCouponListPresenter?.couponList(page,pageSize,mIndex?.toInt()!!)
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
                refreshLayout.finishRefresh()
            }
        })
        rv_all_task.apply {
            layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            adapter = mTaskRankAdapter
        }
    }

    override fun couponListSuc(data: CouponListBean) {
        // Each response rewrites all three titles, so counts 3, 1 and 0 give 未使用(3), 已使用(1) and
        // 已失效(0). The cast requires the host to be MyTicketsActivity.
        val mCount = data.count
        (activity as MyTicketsActivity).updateTitles(
            listOf(*arrayOf("未使用(${mCount.valid})",
                "已使用(${mCount.used})",
                "已失效(${mCount.invalid})")))
        val mList = data.list
        // Page 1 replaces the list and reopens load-more, and later pages append to it. An empty
        // later page ends load-more with no more data.
        if (page == 1) {
            mTaskRankDatas.clear()
            refreshLayout.setNoMoreData(false)
        } else {
            if (mList.isNullOrEmpty())
                refreshLayout.finishLoadMoreWithNoMoreData()
            else
                refreshLayout.finishLoadMore()
        }

        mTaskRankDatas.addAll(mList)
        // The empty view appears when the combined list holds no tickets, which on page 1 means
        // the tab has none.
        if (mTaskRankDatas.isEmpty())
            showEmpty()
        mTaskRankAdapter.notifyDataSetChanged()
    }


}
