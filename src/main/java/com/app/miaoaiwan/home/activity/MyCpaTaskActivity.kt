/*
 * Screen that shows TaskHistoryFragment pages under tabs: initContent sets the status bar style,
 * builds one fragment per tab title, wires a MagicIndicator to a ViewPager2 backed by
 * RankPageAdapter, and binds the two through ViewPagerHelper.
 */
package com.app.miaoaiwan.home.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.adapter.indicator.CommonIndicatorNavigator2
import com.app.miaoaiwan.common.config.BaseMvpTitleActivity
import com.app.miaoaiwan.common.helper.ViewPagerHelper
import com.app.miaoaiwan.home.adapter.RankPageAdapter
import com.app.miaoaiwan.home.fragment.TaskHistoryFragment
import com.app.miaoaiwan.util.Constants
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 我的CPA任务
 */
class MyCpaTaskActivity : BaseMvpTitleActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MyCpaTaskActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Titles depend on the build channel: when CHANNEL_NUMBER equals MARKET_NUMBER there is one
     * tab (应用), otherwise three (游戏, 应用, 其他); lazy, so it is computed on first use in initTab.
     */
    private val titles: List<String> by lazy {
        if (Constants.CHANNEL_NUMBER == Constants.MARKET_NUMBER)
            mutableListOf("应用")
        else mutableListOf("游戏", "应用", "其他")
    }
    private val fragments = ArrayList<Fragment>()
    override fun setContentViewResId(): Int {
        return R.layout.activity_my_cpa_task
    }

    override fun setTitleResId(): Int {
        return R.string.my_try
    }

    override fun initContent() {
        setStatusBarStyle(false)
        initTab()
    }


    private fun initTab() {

        // Each fragment gets its tab index as a string, so three titles give fragments for "0",
        // "1" and "2"; the list is filled here, before the adapter below receives it.
        titles.forEachIndexed { index, _ ->
            fragments.add(TaskHistoryFragment.newInstance(index.toString()))
        }
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator =
            CommonIndicatorNavigator2(mContext, titles, findViewById(R.id.viewpager), true)
        findViewById<ViewPager2>(R.id.viewpager).adapter =
            RankPageAdapter(this, fragments)

        ViewPagerHelper.bind2(findViewById(R.id.magic_indicator), findViewById<ViewPager2>(R.id.viewpager))
    }
}
