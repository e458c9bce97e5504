/*
 * Shows a paged list of wallet detail entries for the category passed in at creation. Pages are
 * loaded through WalletDetailPresenter and drawn with MyAccountAdapter. initData sets up the
 * refresh listener and the list, then requests page 1; refresh and load-more change page before
 * calling requestData. The presenter answers through walletDetailSuc, which starts a one-time ad
 * load into fl_banner, merges the page into the shared list and shows the empty view when nothing
 * is left.
 */
package com.app.miaoaiwan.my.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.mvp.InjectPresenter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.my.adapter.MyAccountAdapter
import com.app.miaoaiwan.my.bean.WalletDetailBean
import com.app.miaoaiwan.my.bean.WalletListDetailBean
import com.app.miaoaiwan.my.mvp.contract.WalletDetailContract
import com.app.miaoaiwan.my.mvp.presenter.WalletDetailPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_all_task.*

class MyAccountFragment : BaseMvpNoTitleFragment(), WalletDetailContract.IWalletDetailiew {
    @InjectPresenter
    private lateinit var mWalletDetailPresenter: WalletDetailPresenter

    private val pageSize = 20
    private var page = 1
    private val mMyAccountDatas: MutableList<WalletDetailBean> by lazy { mutableListOf() }
    private val mMyAccountAdapter: MyAccountAdapter by lazy {
        MyAccountAdapter(mContext, mMyAccountDatas)
    }
    // Read once from the arguments set by newInstance. requestData converts it with toInt, so it
    // must hold an integer string such as "2".
    private val mIndex: String? by lazy { arguments?.getString(EXTRA_INDEX) }

    private val mLoadAdView by lazy { LoadAdView(this) }

    companion object {
        private const val EXTRA_INDEX = "extra_index"
        fun newInstance(index: String) = MyAccountFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_INDEX, index)
            }
        }
    }

    override fun setContentView(): Int = R.layout.fragment_all_task

    override fun initData() {
        initRecycleViews()
        requestData()

    }

    override fun requestData() {
        mWalletDetailPresenter.walletDetail(page, pageSize, mIndex?.toInt()!!)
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
            adapter = mMyAccountAdapter
        }
    }

    override fun showEmpty() {
        fl_empty.visibility = View.VISIBLE
    }

    // Hides fl_empty after the base handling, which undoes showEmpty.
    override fun showContent() {
        super.showContent()
        fl_empty.visibility = View.GONE
    }

    /**
     * 是否是第一次进行 ？ 用于广告展示
     */
    private var isFirstIn = true

    override fun walletDetailSuc(data: WalletListDetailBean) {

        // isFirstIn turns false after the first successful response, so the ad check runs once per
        // fragment instance, even when that response asks for no ad.
        if (isFirstIn) {
            data.isAdvert.apply {
                if ("1" == isAdvert)
                    mLoadAdView.getAdNew(adType,location,"0",viewContainer = fl_banner)
            }
            isFirstIn = false
        }

        // Page 1 is cleared before adding, so a refresh replaces the list. Later pages close the
        // load-more footer instead, and an empty page ends loading for good.
        if (page == 1) {
            mMyAccountDatas.clear()
        } else {
            if (data.walletList.isNullOrEmpty())
                refreshLayout.finishLoadMoreWithNoMoreData()
            else
                refreshLayout.finishLoadMore()
        }
        mMyAccountDatas.addAll(data.walletList)
        // The empty view appears only when the merged list is empty, for example when page 1
        // returns no entries.
        if (mMyAccountDatas.isEmpty())
            showEmpty()
        mMyAccountAdapter.notifyDataSetChanged()

    }


}
