/*
 * Shows a paged three-column grid of games for the category index passed in the fragment
 * arguments, and opens a detail screen when an item is tapped. initData sets up the refresh layout
 * and the grid, then asks the injected presenter for page 1. The presenter answers through
 * gameHallSuc, which either replaces or extends the shared mGameRankDatas list and then redraws
 * the adapter. The page field is state shared by all of these: pull-to-refresh resets it to 1,
 * load-more raises it before requesting, and gameHallSuc reads it to choose between clearing the
 * list and ending the load-more.
 */
package com.app.miaoaiwan.game.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.UiUtils
import cn.obsarix.common_ui.adapter.GridSpacingItemDecoration
import cn.obsarix.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.game.activity.RankGameDetailActivity
import com.app.miaoaiwan.game.activity.RewardGameDetailActivity
import com.app.miaoaiwan.game.adapter.GameRankAdapter
import com.app.miaoaiwan.game.bean.GameHallBean
import com.app.miaoaiwan.game.mvp.contract.GameHallContract
import com.app.miaoaiwan.game.mvp.presenter.GameHallPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class SmallGameFragment : BaseMvpNoTitleFragment(), GameHallContract.IGameHallView {

    @InjectPresenter
    private var mGameHallPresenter: GameHallPresenter? = null

    private val pageSize = 10
    /**
     * Current page number, starting at 1; gameHallSuc treats page 1 as a fresh list and any higher
     * page as an append.
     */
    private var page = 1

    private val mGameRankDatas: MutableList<GameHallBean.Rank> by lazy {
        ArrayList()
    }

    /**
     * The adapter holds this same list, so clearing it or adding to it and then calling
     * notifyDataSetChanged is how the grid updates.
     */
    private val mGameRankAdapter by lazy {
        GameRankAdapter(mContext, mGameRankDatas)
    }

    private val mIndex by lazy {
        arguments?.getString(EXTRA_INDEX)
    }

    override fun setContentView(): Int {
        return R.layout.fragment_all_game
    }

    override fun initData() {
        initRecycleViews()
        requestData()
    }

    override fun requestData() {

        // The category comes from mIndex: a missing argument makes the !! throw, and a non-numeric
        // string makes toInt throw.
        mGameHallPresenter?.gameHall(page, pageSize, mIndex?.toInt()!!)

    }

    private fun initRecycleViews() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Raised before the request so the response is treated as an append; after
                    // page 1 has loaded, the first load-more asks for page 2.
                    page++
                    requestData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    requestData()
                    // Ends the refresh animation as soon as the request is sent, not when the
                    // response arrives.
                    refreshLayout.finishRefresh()
                }

            })
        view!!.findViewById<RecyclerView>(R.id.rv_all_task).layoutManager =
            GridLayoutManager(mContext, 3)
        view!!.findViewById<RecyclerView>(R.id.rv_all_task).addItemDecoration(
            GridSpacingItemDecoration(
                3, UiUtils.dp2px(mContext, 10f), false
            )
        )

        view!!.findViewById<RecyclerView>(R.id.rv_all_task).adapter = mGameRankAdapter

        // The clicked position indexes mGameRankDatas directly, the same list the adapter
        // displays.
        mGameRankAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val data = mGameRankDatas[position]
                // Each field goes through toString(), so a null field is passed on as the text
                // "null".
                toGameDetail(
                    data.gameName.toString(),
                    data.gameId.toString(),
                    data.activityType.toString(),
                    data.openUrl.toString(),
                )
            }
        })
    }

    fun toGameDetail(gameName: String, gameId: String, activityType: String, openUrl: String) {
        // Type "1" opens the reward detail and "2" the rank detail; any other value opens nothing.
        when (activityType) {
            "1" -> RewardGameDetailActivity.start(mContext, gameName, gameId, activityType)
            "2" -> RankGameDetailActivity.start(mContext, gameName, gameId, activityType)
        }
    }

    override fun showEmpty() {
        // The empty placeholder is hidden again only by showContent.
        view!!.findViewById<LinearLayout>(R.id.fl_empty).visibility = View.VISIBLE
    }

    override fun showContent() {
        super.showContent()
        view!!.findViewById<LinearLayout>(R.id.fl_empty).visibility = View.GONE
    }

    companion object {
        private const val EXTRA_INDEX = "extra_index"
        /**
         * The index is kept in the arguments bundle and read lazily through mIndex.
         */
        fun newInstance(index: String): SmallGameFragment {
            val fragment = SmallGameFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun gameHallSuc(data: GameHallBean?) {
        if (data == null) {
            return
        }
        val tempData: List<GameHallBean.Rank>? = data.games?.list
        // Page 1 drops the old items. Later pages end the load-more spinner instead, marking that
        // no more data remains when the returned list is null or empty.
        when (page) {
            1 -> mGameRankDatas.clear()
            else -> {
                view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .apply {
                        if (tempData.isNullOrEmpty()) {
                            finishLoadMoreWithNoMoreData()
                        } else {
                            finishLoadMore()
                        }
                    }
            }
        }
        if (tempData != null) {
            mGameRankDatas.addAll(tempData)
        }

        // Checked after merging, so an empty later page does not show the placeholder while
        // earlier items remain.
        if (mGameRankDatas.isNullOrEmpty()) {
            showEmpty()
        }
        mGameRankAdapter.notifyDataSetChanged()
    }
}
