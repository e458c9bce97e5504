/*
 * Shows a game hall tab: a paged set of game lists under a tab indicator, plus a three-column grid
 * of recommended games loaded through GameHallPresenter. A skeleton covers the layout until the
 * first non-null gameHallSuc result. That first result removes the skeleton and builds the tabs
 * and grid once, guarded by isFirst. Every later result only replaces the recommendation list.
 * Data is requested from onStart whenever the fragment is shown, and refreshData asks again on
 * demand; tapping a recommendation opens a reward or rank detail screen chosen by its
 * activityType.
 */
package com.app.miaoaiwan.game

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.UiUtils
import cn.obsarix.common_ui.adapter.GridSpacingItemDecoration
import cn.obsarix.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.adapter.indicator.CommonIndicatorNavigator
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.game.activity.RankGameDetailActivity
import com.app.miaoaiwan.game.activity.RewardGameDetailActivity
import com.app.miaoaiwan.game.adapter.GameRecommendAdapter
import com.app.miaoaiwan.game.bean.GameHallBean
import com.app.miaoaiwan.game.fragment.SmallGameFragment
import com.app.miaoaiwan.game.mvp.contract.GameHallContract
import com.app.miaoaiwan.game.mvp.presenter.GameHallPresenter
import com.app.miaoaiwan.my.adapter.ContentPageAdapter

import kotlinx.android.synthetic.main.fragment_tab_game.*

import net.lucode.hackware.magicindicator.ViewPagerHelper

class TabGameFragment : BaseMvpNoTitleFragment(), GameHallContract.IGameHallView {

    @InjectPresenter
    private lateinit var mGameHallPresenter: GameHallPresenter

    override fun setContentView(): Int {
        return R.layout.fragment_tab_game
    }

    override fun initData() {
        // The skeleton stays up until a non-null result reaches gameHallSuc; a null result leaves
        // it in place.
        showSkeleton(rootLayout, R.layout.skeleton_activity_device_info)
    }


    /**
     * Each title yields one tab and one SmallGameFragment page, so these four entries give four
     * pages.
     */
    private val titles = mutableListOf("全部游戏", "冲榜游戏", "赏金游戏", "最近在玩")

    private val fragments = mutableListOf<Fragment>()

    /**
     * Keeps the one-time view setup in gameHallSuc to a single run; running initTab again would
     * append a second set of fragments.
     */
    private var isFirst: Boolean = true

    private fun initTab() {
        for (index in titles.indices) {
            // Each page gets its tab index as a string, so the first page receives "0" and the
            // last "3".
            fragments.add(SmallGameFragment.newInstance(index.toString()))
        }

        magic_indicator.navigator = CommonIndicatorNavigator(mContext, titles, viewpager)
        viewpager.offscreenPageLimit = 2
        // childFragmentManager is used because the pages are nested inside this fragment.
        viewpager.adapter = ContentPageAdapter(titles, fragments, childFragmentManager)
        ViewPagerHelper.bind(magic_indicator, viewpager)
    }

    override fun requestData() {
        mGameHallPresenter.gameHall(1, 10, 0)
    }


    /**
     * The adapter is built over this same list instance, so gameHallSuc must update it in place
     * rather than reassign it.
     */
    private val mGameRecommendDatas: MutableList<GameHallBean.Recommend> by lazy { ArrayList<GameHallBean.Recommend>() }
    private val mGameRecommendAdapter: GameRecommendAdapter by lazy {
        GameRecommendAdapter(mContext, mGameRecommendDatas)
    }

    private fun initRecycleViews() {
        rv_recommend_game.layoutManager = GridLayoutManager(mContext, 3)
        rv_recommend_game.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                UiUtils.dp2px(mContext, 10f),
                false
            )
        )
        rv_recommend_game.adapter = mGameRecommendAdapter
        mGameRecommendAdapter.setMItemClickListener(
            object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    mGameRecommendDatas[position].let {
                        toGameDetail(
                            it.gameName.toString(),
                            it.gameId.toString(),
                            it.activityType.toString(),
                            it.openUrl.toString()
                        )
                    }
                }
            }
        )
    }

    fun toGameDetail(gameName: String, gameId: String, activityType: String, openUrl: String) {
        // Only "1" and "2" open a screen; any other value, including a null type that toString
        // turned into "null", does nothing.
        when (activityType) {
            "1" -> {
                RewardGameDetailActivity.start(mContext, gameName, gameId, activityType)
            }

            "2" -> {
                RankGameDetailActivity.start(mContext, gameName, gameId, activityType)
            }
        }
    }


    override fun gameHallSuc(data: GameHallBean?) {
        if (data == null) return

        if (isFirst) {
            hideSkeleton()
            isFirst = false
            initTab()
            initRecycleViews()
        }

        mGameRecommendDatas.clear()
        mGameRecommendDatas.addAll(data.recommends!!)
        mGameRecommendAdapter.notifyDataSetChanged()

    }

    override fun onStart() {
        super.onStart()
        // Requests fresh data each time the fragment starts while shown, so coming back to it
        // reloads the recommendations.
        if (!isHidden) {
            requestData()
        }
    }

    fun refreshData() {
        requestData()
    }

    companion object {
        fun newInstance(): TabGameFragment {

            return TabGameFragment()
        }
    }
}
