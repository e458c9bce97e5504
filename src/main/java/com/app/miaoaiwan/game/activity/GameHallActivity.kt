/*
 * Activity form of the game hall: it requests data as soon as its content is set up. The first
 * non-null gameHallSuc result builds a four-tab pager under an indicator and a three-column grid
 * of recommended games. isFirst keeps that setup to a single run, and each later result only swaps
 * the list the grid shows. A tapped recommendation opens a reward or rank detail activity chosen
 * by its activityType string, and start launches this screen from any Context.
 */
package com.app.miaoaiwan.game.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.UiUtils
import cn.obsarix.common_ui.adapter.GridSpacingItemDecoration
import cn.obsarix.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.adapter.indicator.CommonIndicatorNavigator
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.game.adapter.GameRecommendAdapter
import com.app.miaoaiwan.game.bean.GameHallBean
import com.app.miaoaiwan.game.fragment.SmallGameFragment
import com.app.miaoaiwan.game.mvp.contract.GameHallContract
import com.app.miaoaiwan.game.mvp.presenter.GameHallPresenter
import com.app.miaoaiwan.my.adapter.ContentPageAdapter

import kotlinx.android.synthetic.main.activity_game_hall.*

import net.lucode.hackware.magicindicator.ViewPagerHelper

class GameHallActivity : BaseMvpNoTitleActivity(), GameHallContract.IGameHallView {

    @InjectPresenter
    private lateinit var mGameHallPresenter: GameHallPresenter

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GameHallActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val titles = mutableListOf("全部游戏", "冲榜游戏", "赏金游戏", "最近在玩")
    private val fragments = mutableListOf<Fragment>()
    private var isFirst: Boolean = true
    override fun setContentView(): Int {
        return R.layout.activity_game_hall
    }

    override fun initContent() {
        // Tabs and grid are not built here; they wait for the first successful response.
        requestData()
    }

    private fun initTab() {
        for (index in titles.indices) {
            fragments.add(SmallGameFragment.newInstance(index.toString()))
        }

        magic_indicator.navigator = CommonIndicatorNavigator(mContext, titles, viewpager)
        // Keeps up to two pages on each side of the current one alive, so with four tabs the first
        // page also holds the next two.
        viewpager.offscreenPageLimit = 2
        // Uses supportFragmentManager, since the pages belong directly to this activity.
        viewpager.adapter = ContentPageAdapter(titles, fragments, supportFragmentManager)
        ViewPagerHelper.bind(magic_indicator, viewpager)
    }

    override fun requestData() {
        mGameHallPresenter.gameHall(1, 10, 0)
    }


    private val mGameRecommendDatas: MutableList<GameHallBean.Recommend> by lazy { ArrayList<GameHallBean.Recommend>() }
    private val mGameRecommendAdapter: GameRecommendAdapter by lazy {
        GameRecommendAdapter(mContext, mGameRecommendDatas)
    }

    private fun initRecycleViews() {
        rv_recommend_game.layoutManager = GridLayoutManager(mContext, 3)
        // The span count of 3 matches the GridLayoutManager, and the spacing is 10dp converted to
        // pixels.
        rv_recommend_game.addItemDecoration(GridSpacingItemDecoration(3, UiUtils.dp2px(mContext, 10f), false))
        rv_recommend_game.adapter = mGameRecommendAdapter
        mGameRecommendAdapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // position indexes the same list the adapter was built over, so it matches the
                // tapped cell.
                mGameRecommendDatas[position].let {
                    toGameDetail(it.gameName.toString(), it.gameId.toString(), it.activityType.toString(), it.openUrl.toString())
                }
            }
        })
    }

    fun toGameDetail(gameName: String, gameId: String, activityType: String, openUrl: String) {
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

        // Clearing and refilling the same list keeps the adapter's reference valid before
        // notifyDataSetChanged redraws the grid.
        mGameRecommendDatas.clear()
        mGameRecommendDatas.addAll(data.recommends!!)
        mGameRecommendAdapter.notifyDataSetChanged()
    }

}
