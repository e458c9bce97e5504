/*
 * Shows a vertical list of hall items loaded through an injected presenter, and opens a
 * third-party SDK when a module label is tapped. initData binds the RecyclerView to a lazily built
 * adapter over a shared mutable list and registers the click listener. Each onStart while the
 * fragment is visible, or any refreshData call, asks the presenter to load, and cplHallSuc swaps
 * the loaded items into that list and redraws.
 */
package com.app.miaoaiwan.third_game

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.third_game.adapter.CplHallAdapter
import com.app.miaoaiwan.third_game.bean.CplHallBean
import com.app.miaoaiwan.third_game.mvp.contract.CplHallContract
import com.app.miaoaiwan.third_game.mvp.presenter.CplHallPresenter
import com.app.miaoaiwan.util.ThirdGameUtil

class CplHallFragment: BaseMvpNoTitleFragment(), CplHallContract.ICplHallView,
    OnSingleClickListener {

    companion object{
        fun newInstance():CplHallFragment{
            return CplHallFragment()
        }
    }


    @InjectPresenter
    private var mCplHallPresenter: CplHallPresenter? = null

    /**
     * Given to the adapter when it is built, then only cleared and refilled, never reassigned.
     */
    private val mCplHallDatas by lazy { mutableListOf<CplHallBean>() }
    private val mCplHallAdapter by lazy { CplHallAdapter(mContext, mCplHallDatas) }

    override fun initData() {
        initRecycleViews()
        initListener()
    }

    private fun initListener() {
        requireView().findViewById<TextView>(R.id.tv_third_module).setOnSingleClickListener(this)
    }

    private fun initRecycleViews() {
        requireView().findViewById<RecyclerView>(R.id.rv_hall).layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_hall).adapter = mCplHallAdapter
    }

    override fun onStart() {
        super.onStart()
        // Hidden fragments skip loading here; refreshData lets callers load on demand.
        if (!isHidden) {
            requestData()
        }
    }

    override fun setContentView(): Int = R.layout.activity_cpl_hall

    fun refreshData() {
        requestData()
    }

    override fun requestData() {
        mCplHallPresenter?.cplHall()
    }

    override fun cplHallSuc(data: List<CplHallBean>?) {
        // A null or empty result shows the empty state and leaves the previous items on screen.
        if (data.isNullOrEmpty()) {
            showEmpty()
        } else {
            // For each new item, an old item with the same type copies its currentState over; if
            // several old items share a type, the last one wins. Example: old [A=open], new [A, B]
            // gives A=open, and B keeps its own state.
            if (mCplHallDatas.isNotEmpty()) {
                // carry each type's current state over to the refreshed items
                data.map { h ->
                    mCplHallDatas.forEach { w ->
                        if (h.type == w.type) {
                            h.currentState = w.currentState
                        }
                    }
                }
            }
            // Clearing comes after the merge, because the merge reads the old items.
            mCplHallDatas.clear()
            mCplHallDatas.addAll(data)
            mCplHallAdapter.notifyDataSetChanged()
        }
    }

    override fun onSingleClick(v: View?) {
        // Only the module label opens the SDK; other views passed in are ignored.
        if (v == requireView().findViewById<TextView>(R.id.tv_third_module)) {
            ThirdGameUtil.openXySdk(mContext)
        }
    }

}
