/*
 * Hosts a titled screen with three ticket tabs, each a MyticketFragment created with its index as
 * a string ("0", "1", "2"), in a ViewPager2 bound to a MagicIndicator. updateTitles swaps the
 * labels in the same list the navigator was built with and then notifies it. The set of fragments
 * stays fixed after initTab.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.adapter.indicator.CommonIndicatorNavigator2
import com.app.miaoaiwan.common.config.BaseMvpTitleActivity
import com.app.miaoaiwan.common.helper.ViewPagerHelper
import com.app.miaoaiwan.home.adapter.RankPageAdapter
import com.app.miaoaiwan.my.fragment.MyticketFragment

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * @Description 我的奖券
 */
class MyTicketsActivity : BaseMvpTitleActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyTicketsActivity::class.java))
        }
    }

    /**
     * updateTitles edits this list in place instead of reassigning it, then notifies the
     * navigator.
     */
    private var titles = mutableListOf(
        "未使用",
        "已使用",
        "已失效"
    )
    private val fragments: MutableList<Fragment> = mutableListOf()
    override fun setContentViewResId() = R.layout.activity_my_cpa_task
    override fun setTitleResId() = R.string.my_ticket
    override fun initContent() {
        setStatusBarStyle(false)
        initTab()
    }

    private fun initTab() {
        // One fragment per title present at setup time.
        repeat(titles.size) {
            fragments.add(MyticketFragment.newInstance(it.toString()))
        }
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator =
            CommonIndicatorNavigator2(mContext, titles, findViewById(R.id.viewpager), true)
        findViewById<ViewPager2>(R.id.viewpager).adapter = RankPageAdapter(this, fragments)
        ViewPagerHelper.bind2(
            findViewById(R.id.magic_indicator),
            findViewById(R.id.viewpager)
        )
    }

    /**
     * 更新标题数据
     */
    fun updateTitles(title: List<String>) {
        // Only labels change; the new list's size is not matched against the fragments already
        // created.
        titles.clear()
        titles.addAll(title)
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator.notifyDataSetChanged()
    }
}
