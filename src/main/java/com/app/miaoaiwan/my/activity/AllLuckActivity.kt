/*
 * Screen listing lottery prizes. initContent attaches a LuckyTicketsAdapter to the RecyclerView,
 * then asks LotteryListPresenter for the list. Each lotteryListSuc replaces the contents of the
 * mutable list the adapter was built on and calls notifyDataSetChanged.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.mvp.InjectPresenter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.my.adapter.LuckyTicketsAdapter
import com.app.miaoaiwan.my.bean.LotteryList
import com.app.miaoaiwan.my.mvp.contract.LotteryListContract
import com.app.miaoaiwan.my.mvp.presenter.LotteryListPresenter

/**
 * 所有奖品
 */
class AllLuckActivity : BaseMvpNoTitleActivity(), LotteryListContract.ILotteryListView {


    @InjectPresenter
    private lateinit var mLotteryListPresenter: LotteryListPresenter

    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * reassigned.
     */
    private val mLuckyTicketsDatas: MutableList<LotteryList> by lazy { mutableListOf<LotteryList>() }
    private val mLuckyTicketsAdapter: LuckyTicketsAdapter by lazy {
        LuckyTicketsAdapter(getMContext(), mLuckyTicketsDatas)
    }


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AllLuckActivity::class.java))
        }
    }

    override fun requestData() {
        mLotteryListPresenter.lotteryList()
    }

    /**
     * activity实现的方法，判断页面初始化后的数据
     */
    override fun initContent() {
        // The adapter is attached before the request, so a response always finds it in place.
        initRecycleViews()
        requestData()
    }


    private fun initRecycleViews() {
        findViewById<RecyclerView>(R.id.rv_record).let {
            it.adapter = mLuckyTicketsAdapter
        }
    }

    override fun lotteryListSuc(data: List<LotteryList>) {
        // Clear then addAll swaps the whole list, so an empty response empties the screen.
        mLuckyTicketsDatas.clear()
        mLuckyTicketsDatas.addAll(data)
        mLuckyTicketsAdapter.notifyDataSetChanged()
    }

    override fun setContentView(): Int {
        return R.layout.activity_all_luck
    }

}
