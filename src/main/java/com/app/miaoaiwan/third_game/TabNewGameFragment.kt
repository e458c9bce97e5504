/*
 * Hosts a tab strip and a ViewPager2 of list pages built from Constants.earnList, plus an entrance
 * button that widens and narrows by animation. initTabs builds the titles and fragments, then
 * switchTab runs on each visible start or refreshData and rebuilds them only when the menu titles
 * changed. The selected page index is kept in the companion's jumpTabTypePosition, which also
 * decides which web tab the expanded entrance opens. Expanding schedules a Handler message that
 * collapses the entrance after ICON_SHRINK_TIME, and an IconEvent collapses it early.
 */
package com.app.miaoaiwan.third_game

import android.os.Handler
import android.os.Message
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.common.adapter.indicator.CommonIndicatorNavigator5
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.ViewPagerHelper
import com.app.miaoaiwan.common.widget.RankActivityIconView
import com.app.miaoaiwan.common.widget.SignPopView
import com.app.miaoaiwan.home.adapter.RankPageAdapter
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.third_game.even.IconEvent
import com.app.miaoaiwan.third_game.fragment.GameAppListFragment
import com.app.miaoaiwan.third_game.fragment.GameHallListFragment
import com.app.miaoaiwan.third_game.fragment.GameQuickListFragment
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.dp
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.android.synthetic.main.fragment_tab_new_game.*

class TabNewGameFragment : BaseMvpNoTitleFragment(), OnSingleClickListener {

    // Set while a width animation runs; changStatus drops any request made during that time, so an
    // expand or collapse asked for mid-animation is not queued.
    private var isAnimating = false
    // These starting titles are cleared by initTabDatas before initTabs hands the list to the
    // navigator, so the shown tabs come from Constants.earnList.
    private var titles: MutableList<String> = mutableListOf("游戏", "应用", "快赚")
    // Snapshot of Constants.earnList from the last rebuild; switchTab compares against it, and
    // page selection and entrance clicks read listType from it by index.
    var oldEarnList = mutableListOf<MainPageBean.QuickMenu>()


    // One list instance for the fragment's life: initTabs passes it to RankPageAdapter, and
    // initTabDatas refills it in place before the adapter is notified.
    private val fragments by lazy {
        val list = mutableListOf<Fragment>()
        list
    }
    override fun initData() {
        initListener()
        initTabs()
        // fullEntrance is a companion field shared beyond this instance, so it is reset here
        // before the entrance expands.
        fullEntrance = false // 新视图为收起状态
        if (!fullEntrance) {//没有展开 开始计时
            // Widens from 25dp to 70dp; the end callback schedules the collapse after 5000 ms.
            changStatus(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the same lazy callback object registered in initTabs and drops any pending
        // shrink message, so no animation targets the destroyed view.
        viewPager?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
        mEventHandler.removeCallbacksAndMessages(null)
    }

    private fun initTabDatas() {
        oldEarnList.clear()
        oldEarnList.addAll(Constants.earnList)
        titles.clear()
        fragments.clear()
        // Each menu adds one title and one fragment; other listTypes get an empty page.
        for (quickMenu in Constants.earnList) {
            titles.add(quickMenu.title)
            when(quickMenu.listType) {
                "1" //游戏
                    -> {
                    fragments.add(GameHallListFragment.newInstance())
                }
                "2" //快赚
                    -> {
                    fragments.add(GameQuickListFragment.newInstance())
                }
                "3" //应用
                    -> {
                    fragments.add(GameAppListFragment.newInstance())
                }
                else -> fragments.add(Fragment())
            }
        }
    }
    /**
     * 初始化Tab
     */
    private fun initTabs() {
        initTabDatas()
        val commonNavigator = CommonIndicatorNavigator5(
            mContext, viewPager, titles, true
        )
        magic_indicator?.navigator = commonNavigator
        viewPager?.offscreenPageLimit = 1
        viewPager?.registerOnPageChangeCallback(mOnPageChangeCallback)
        viewPager?.adapter= RankPageAdapter(this, fragments)
        ViewPagerHelper.bind2(magic_indicator, viewPager)

        // After 2000 ms, moves to the page in jumpTabTypePosition, a public companion field that
        // onPageSelected also writes.
        viewPager?.postDelayed({
                                viewPager?.currentItem = jumpTabTypePosition
        }, 2000)
    }


    /**
     * 更新数据源
     */
    private fun switchTab() {
        // Same titles in the same order: keep the pages, and if the stored position is a type "1"
        // page, copy jumpTabName into GameHallListFragment's field.
        if (compareList(oldEarnList, Constants.earnList)) {
            if(fragments.size > 0 && jumpTabTypePosition >= 0 && jumpTabTypePosition < oldEarnList.size
                    && oldEarnList[jumpTabTypePosition].listType == "1") { //游戏 需要传tab名
                GameHallListFragment.jumpTabName = jumpTabName
            }
        } else {
            // Titles differ: refill titles and fragments, then notify the indicator and adapter so
            // both redraw from the new lists.
            initTabDatas()
            magic_indicator?.apply {
                navigator?.notifyDataSetChanged()
            }
            viewPager?.adapter?.notifyDataSetChanged()
        }
    }

    // Returns false on a size difference, then walks the snapshot index by index against
    // Constants.earnList; only titles are checked, so a listType change under an unchanged title
    // keeps the old pages. Example: [游戏, 应用] against [游戏, 快赚] fails at index 1.
    private fun compareList(list1: List<MainPageBean.QuickMenu>, list2: List<MainPageBean.QuickMenu>) : Boolean {
        if (list1.size != list2.size) {
            return false
        }
        oldEarnList.forEachIndexed { index, quickMenu ->
            if (quickMenu.title != Constants.earnList[index].title) {
                return false
            }
        }
        return true
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // Observes with this fragment as lifecycle owner; an IconEvent while expanded cancels the
        // pending shrink and collapses at once.
        LiveEventBus.get(IconEvent::class.java).observe(this, Observer {
                if (fullEntrance) { //展开了， 关闭定时器
                    mEventHandler.apply {
                        removeCallbacksAndMessages(null)
                    }
                    changStatus(false)

                }
        })
        tv_try_list.setOnSingleClickListener(this)
        tv_entrance.setOnSingleClickListener(this) //游戏入口
    }



    override fun onStart() {
        super.onStart()
        // Skips the refresh while hidden; refreshData does the same work without this check.
        if (!isHidden) {
            requestData()
            switchTab()
        }
    }

    fun refreshData() {
        requestData()
        switchTab()
    }

    //fragment显示/隐藏状态改变
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Any exception from hideView is ignored.
            try {
                mRankActivityIconView.hideView()
            } catch (e : Exception) {

            }
        }
    }

    override fun requestData() {
        // Calls checkSign with forReward set and needShowingLoading off, then checks the rank icon
        // for EARN; both helpers are created lazily on first use.
        mSignPopView.checkSign(forReward = true, needShowingLoading = false)
        mRankActivityIconView.checkView(RankActivityIconView.RankType.EARN)
    }

    /**
     * 定时收起游戏入口
     */
    private var mEventHandler = object : Handler() {
        // Acts only on the shrink message and only while expanded, so a message arriving after the
        // entrance already collapsed does nothing.
        override fun handleMessage(msg: Message) {
            if (msg.what == ICON_SHRINK_MESSAGE && fullEntrance) {
                changStatus(false)
            }
        }
    }

    /**
     * 游戏入口改变状态 展开或收起
     */
    private fun changStatus(toExtend : Boolean) {
       if (!isAnimating) {
           isAnimating = true
           if (toExtend) {
               // fullEntrance flips when the animation starts, not when it ends, so clicks during
               // the animation already see the new state.
               fullEntrance = true
               AnimatorUtil.widthChange(tv_entrance, 25f.dp.toInt(), 70f.dp.toInt()) {
                   isAnimating = false
                   // Clearing first keeps a single pending shrink, so each finished expansion
                   // restarts the 5 s count.
                   mEventHandler.apply {
                       removeCallbacksAndMessages(null)
                       sendEmptyMessageDelayed(ICON_SHRINK_MESSAGE, ICON_SHRINK_TIME )
                   }
               }
           } else {
               fullEntrance = false
               AnimatorUtil.widthChange(tv_entrance, 70f.dp.toInt(), 25f.dp.toInt()) {
                   isAnimating = false
               }
           }
       }
    }

    override fun onSingleClick(v: View) {
        when(v) {
            tv_try_list -> {
                ThirdGameUtil.jumpToSdk(mContext,"21")
            }
            tv_entrance -> {//游戏入口
                if (fullEntrance) { //展开状态 跳转至游戏大厅

                    // A position outside the snapshot opens nothing; type "1" opens the earn page
                    // with tabid=2, types "2" and "3" with tabid=3, any other type nothing.
                    if(jumpTabTypePosition >= 0 && jumpTabTypePosition < oldEarnList.size) {
                        when(oldEarnList[jumpTabTypePosition].listType) {
                            "1" //游戏
                                -> {
                                CommonWebviewActivity.start(mContext, UrlConstainer.earnUrl + "?tabid=2")
                            }
                            "2", "3" //快赚 //应用
                                -> {
                                CommonWebviewActivity.start(mContext, UrlConstainer.earnUrl + "?tabid=3")
                            }
                        }
                    }
                } else { //收起状态 展开动画
                    changStatus(true)
                }

            }

        }
    }
    override fun setContentView() = R.layout.fragment_tab_new_game

    companion object {
        fun newInstance(): TabNewGameFragment {
            val fragment =
                TabNewGameFragment()
            return fragment
        }
        /**
         * Companion fields are shared by every instance of this fragment and outlive it; all three
         * are public vars readable and writable from outside this class.
         */
        var fullEntrance = false //游戏入口全部展示 收缩
        /**
         * 跳转到具体哪个栏目
         */
        var jumpTabTypePosition : Int = 0
        /**
         * 游戏大厅跳转到具体游戏的tab
         */
        var jumpTabName : String = ""
    }

    // Lazy so registering and unregistering use the same object. Shows the entrance for listTypes
    // "1" to "3" and hides it otherwise; an index beyond the snapshot leaves visibility unchanged.
    private val mOnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { //选中了
                jumpTabTypePosition = position
                if (jumpTabTypePosition >= 0 && jumpTabTypePosition < oldEarnList.size) {
                    when(oldEarnList[jumpTabTypePosition].listType) {
                        "1", "2", "3" //游戏 应用 快赚显示入口
                            ->  tv_entrance?.visible()
                        else
                            ->  tv_entrance?.gone()
                    }
                }
            }
        }
    }
    private val mSignPopView: SignPopView by lazy {
        SignPopView(this)
    } //今日签到
    private val mRankActivityIconView : RankActivityIconView by lazy {
        RankActivityIconView(this)
    }

    private val ICON_SHRINK_MESSAGE = 1000 //消息
    // 5 * 1000 = 5000 ms between the end of the expand animation and the scheduled collapse.
    private val ICON_SHRINK_TIME : Long = 5 * 1000 //收起延时


}
