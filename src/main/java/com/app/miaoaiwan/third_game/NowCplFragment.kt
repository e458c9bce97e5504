/*
 * Shows a tabbed pager of earning lists built from Constants.earnList, plus an entrance button
 * that expands and collapses. initData builds the tabs once, and onStart and refreshData rebuild
 * them when the titles change, then jump to the tab whose menuId was requested. The companion
 * fields hold the selected tab, the entrance state and a pending menuId across instances. The
 * entrance widens to 70dp and a Handler message shrinks it back after 5 seconds; an IconEvent
 * shrinks it at once. Tapping the widened entrance opens a web page chosen by the current tab's
 * listType.
 */
package com.app.miaoaiwan.third_game

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.MainActivity
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.common.adapter.indicator.CommonIndicatorNavigator6
import com.app.miaoaiwan.common.config.BaseMvpNoTitleFragment
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.helper.ViewPagerHelper
import com.app.miaoaiwan.common.widget.RankActivityIconView
import com.app.miaoaiwan.common.widget.SignPopView
import com.app.miaoaiwan.home.adapter.RankPageAdapter
import com.app.miaoaiwan.home.bean.MainPageBean.QuickMenu
import com.app.miaoaiwan.third_game.even.IconEvent
import com.app.miaoaiwan.third_game.fragment.DpaQuickListFragment
import com.app.miaoaiwan.third_game.fragment.GameAppListFragment
import com.app.miaoaiwan.third_game.fragment.GameHallListFragment
import com.app.miaoaiwan.third_game.fragment.GameQuickListFragment
import com.app.miaoaiwan.third_game.fragment.game.child.NowGameChildFragment
import com.app.miaoaiwan.third_game.fragment.going.NowGoingGameFragment
import com.app.miaoaiwan.util.AnimatorUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.getDp
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_tab_now_game.*

class NowCplFragment: BaseMvpNoTitleFragment(), OnSingleClickListener {

    // Companion fields outlive any instance, so they can be set before the fragment exists and are
    // still seen by the next instance.
    companion object{
        var fullEntrance = false//入口是否是大的
        var jumpTabTypePosition = 0//默认的tab 类型
        var jumpTabName = ""//tab名

        /**
         * switchTab selects the first earnList entry with this menuId and resets it to -1, and
         * onDestroy resets it too, so a request is used at most once.
         */
        var menuId = -1
        // The new hall is the main screen's earn tab (index 1), so it opens there.
        fun start(context: Context){
            MainActivity.start(context, 1)
        }
    }

    // Set by initTabDatas to the first entry with defaultMenu == 1; while it is -1, initTabs falls
    // back to jumpTabTypePosition.
    var current = -1//默认的tab点
    override fun setContentView(): Int {
        return R.layout.fragment_tab_now_game
    }

    override fun initData() {
        setStatusBarStyle(false)

        initListener()
        initTabs()

        // Expanding here also schedules the 5-second shrink message once the animation ends.
        if(!fullEntrance){//直接是缩小状态的情况下 先扩大, 5s后自动收起
            changStatus(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending shrink would have collapsed the entrance, so record that state before dropping it.
        if (mEventHandler.hasMessages(ICON_SHRINK_MESSAGE)) fullEntrance = false
        // Dropping every pending message stops the handler from animating views of a destroyed
        // fragment.
        mEventHandler.removeCallbacksAndMessages(null)
        viewPager?.unregisterOnPageChangeCallback(mOnPageChangeCallback)
        menuId = -1
    }

    private val mOnPageChangeCallback by lazy {
        object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Stored in the companion, so the entrance click and the next instance see the
                // page last shown.
                jumpTabTypePosition = position
            }
        }
    }

    // titles and fragments are filled together and stay index-aligned with Constants.earnList.
    private var titles = mutableListOf<QuickMenu>()
    // A snapshot of Constants.earnList taken at build time, which switchTab compares against to
    // detect a changed menu.
    private var oldEarnList = mutableListOf<QuickMenu>()
    private fun initTabDatas() {
        oldEarnList.clear()
        oldEarnList.addAll(Constants.earnList)
        titles.clear()
        fragments.clear()
        // Each entry adds one title and one fragment; listTypes other than "0" to "4" get an empty
        // page, so the pages line up with the tabs.
        Constants.earnList.forEach {
            titles.add(it)
            when(it.listType){
                "0" ->{//正在进行
                    fragments.add(NowGoingGameFragment())
                }
                "1" ->{//游戏大厅
                    fragments.add(NowGameChildFragment.newInstance(it.labelId))
                }
                "2" ->{//网站赚钱
                    fragments.add(GameQuickListFragment.newInstance())
                }

                "3" ->{//APP赚钱
                    fragments.add(GameAppListFragment.newInstance())
                }
                "4" ->{//dpa任务
                    fragments.add(DpaQuickListFragment.newInstance())
                }
                else -> fragments.add(Fragment())
            }
        }

        // Only the first default counts; for defaultMenu values [0, 1, 1], current becomes 1.
        for (i in Constants.earnList.indices) {
            if (Constants.earnList[i].defaultMenu == 1) {
                current = i
                break
            }
        }

    }



    private fun initTabs() {
        initTabDatas()
        val commonNavigator1 = CommonIndicatorNavigator6(mContext,viewPager,titles, false )
        magic_indicator?.navigator = commonNavigator1

        // Keeps one page on each side of the visible one alive.
        viewPager?.offscreenPageLimit= 1
        viewPager?.registerOnPageChangeCallback(mOnPageChangeCallback)
        viewPager?.adapter = RankPageAdapter(this, fragments)
        ViewPagerHelper.bind2(magic_indicator, viewPager)


        // Exceptions from setCurrentItem are caught and ignored.
        try {
            if (current >= 0){//默认打开某个tab
                viewPager?.setCurrentItem(current, false)
            }else{
                viewPager?.setCurrentItem(jumpTabTypePosition, false)//默认
            }
        } catch (e: Exception) {
        }
    }

    // When the titles changed, both lists are refilled in place and the navigator and adapter are
    // told to redraw. Otherwise, if the remembered tab is a game-hall tab (listType "1"), its
    // jumpTabName is passed to GameHallListFragment.
    private fun switchTab() {
        // 如果加载 CPL tab下数据内容不一致
        if(!compareList( oldEarnList, Constants.earnList)){
            initTabDatas()
            magic_indicator?.navigator?.notifyDataSetChanged()
            viewPager?.adapter?.notifyDataSetChanged()
        }else{
            if (fragments.isNotEmpty()) {
                if (jumpTabTypePosition >= 0 && jumpTabTypePosition < oldEarnList.size
                    && oldEarnList[jumpTabTypePosition].listType == "1") {
                    GameHallListFragment.jumpTabName = jumpTabName
                }
            }
        }

        try {
            var type = -1
            // With menuId 7 and menuIds [3, 7, 9], page 1 is shown and menuId becomes -1; with no
            // match, the page and menuId are left unchanged.
            for (i in Constants.earnList.indices) {
                if (Constants.earnList[i].menuId == menuId){
                    menuId = -1
                    type = i
                    break
                }
            }

            if (type >= 0)
                viewPager?.setCurrentItem(type, false)//默认
        } catch (e: Exception) {
        }

    }

    // Lists count as equal when the sizes match and each title matches at the same index. Other
    // fields are not compared, so a changed listType under the same title does not rebuild the
    // tabs. For example, titles [A, B] against [A, C] give false.
    private fun compareList(list1: MutableList<QuickMenu>, list2: MutableList<QuickMenu>): Boolean {
        if(list1.size !=list2.size)return false

        oldEarnList.forEachIndexed { index, quickMenu ->
            if(quickMenu.title != Constants.earnList[index].title){
                return  false
            }
        }


        return true
    }


    private fun initListener() {
        LiveEventBus.get(IconEvent::class.java)
                .observe(this,
                        object : Observer<IconEvent> {
                            override fun onChanged(iconEvent: IconEvent?) {
                                // The pending shrink is removed first so it cannot fire after this
                                // collapse.
                                if (fullEntrance) {
                                    mEventHandler.removeCallbacksAndMessages(null)
                                    changStatus(false)
                                }
                            }
                        })
        tv_my_back.setOnSingleClickListener(this)
        tv_entrance.setOnSingleClickListener(this)
    }
    private val fragments = mutableListOf<Fragment>()

    // While a width animation runs, changStatus drops new requests instead of queuing them.
    private var isAnimating = false


    private val mSignPopView : SignPopView by lazy {
        SignPopView(this)
    }
    private val mRankActivityIconView : RankActivityIconView by lazy {
        RankActivityIconView(this)
    }

    override fun onStart() {
        super.onStart()
        // A hidden fragment skips the reload; onHiddenChanged only hides the rank icon and does
        // not reload.
        if(!isHidden){
            requestData()
            switchTab()
        }
    }

    fun refreshData(){
        requestData()
        switchTab()
    }

    override fun onPause() {
        super.onPause()
        mRankActivityIconView?.hideView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if(hidden){
            mRankActivityIconView?.hideView()
        }
    }

    override fun requestData() {
        // The rank icon is checked for the EARN type.
        mSignPopView.checkSign(null, true, false, "")
        mRankActivityIconView?.checkView(RankActivityIconView.RankType.EARN)
    }

    private val ICON_SHRINK_MESSAGE = 1000
    private val ICON_SHRINK_TIME = 5000L

    // Only ICON_SHRINK_MESSAGE is handled, and it collapses the entrance only if it is still
    // expanded.
    private var mEventHandler = object: Handler(){
        override fun handleMessage(msg: Message) {
            if(msg.what == ICON_SHRINK_MESSAGE){
                if(fullEntrance){
                    changStatus(false)
                }
            }
        }
    }

    // fullEntrance changes before the animation starts, so callers see the new state at once.
    private fun changStatus(toExtend : Boolean){

        if(!isAnimating) {
            isAnimating = true
            if (toExtend) {//缩小 变成扩大
                fullEntrance = true
                // Widens from 25dp to 70dp. The shrink timer is restarted only when the animation
                // ends, so the 5 seconds count from full width.
                AnimatorUtil.widthChange(tv_entrance, 25f.getDp().toInt(), 70f.getDp().toInt()){
                    isAnimating = false

                    mEventHandler.removeCallbacksAndMessages(null)
                    mEventHandler.sendEmptyMessageDelayed(ICON_SHRINK_MESSAGE, ICON_SHRINK_TIME)
                }
            } else {// 扩大 变成缩小
                fullEntrance = false
                // Narrows from 70dp to 25dp and schedules nothing afterwards.
                AnimatorUtil.widthChange(tv_entrance, 70f.getDp().toInt(), 25f.getDp().toInt()){
                    isAnimating = false
                }
            }
        }
    }

    override fun onSingleClick(v: View?) {
        // A tap on tv_my_back does nothing.
        if (v == tv_my_back) {
        } else if (v == tv_entrance) {
            // A collapsed entrance only expands. An expanded one opens a page by listType: at
            // position 2 with listType "2", it opens earnUrl with tabid=3. Types "2" and "3" share
            // tabid=3, and other types do nothing.
            if (fullEntrance) {
                if (jumpTabTypePosition >= 0 && jumpTabTypePosition < oldEarnList.size) {
                    when (oldEarnList[jumpTabTypePosition].listType) {
                        "1" -> CommonWebviewActivity.start(mContext,UrlConstainer.earnUrl + "?tabid=2")
                        "2" -> CommonWebviewActivity.start(mContext,UrlConstainer.earnUrl + "?tabid=3")
                        "3" -> CommonWebviewActivity.start(mContext,UrlConstainer.earnUrl + "?tabid=3")
                        else -> {
                        }
                    }
                }
            } else {
                changStatus(true)
            }
        }

    }
}
