/*
 * Shows the account bill screen as two swipeable tabs, "all records" and "withdrawal records". One
 * list fragment is built per title and gets its index as a string, and the same titles back both
 * the indicator and the pager adapter so tabs and pages match. The indicator is bound to the pager
 * so it follows swipes. The starting tab comes from the launch intent.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.adapter.indicator.CommonIndicatorNavigator
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.my.adapter.ContentPageAdapter
import com.app.miaoaiwan.my.fragment.MyAccountFragment
import kotlinx.android.synthetic.main.activity_my_account.*
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * Desc 我的帐单
 */
class MyAccountActivity : BaseMvpNoTitleActivity() {
    private val titles = mutableListOf("全部记录", "提现记录")
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Defaults to 0, the "all records" tab, when the extra is absent.
     */
    private val mTabIndex by lazy { intent.getIntExtra(EXTRA_INDEX, 0) }

    override fun initContent() {
        setStatusBarStyle(false)

        initTab()

        // Set after initTab so the adapter already exists when the page is selected.
        viewpager.currentItem = mTabIndex
    }

    private fun initTab() {
        titles.size.let {
            for (i in 0 until it) {
                // Each fragment receives its position as text: "0" for all records, "1" for
                // withdrawals.
                fragments += MyAccountFragment.newInstance(i.toString())
            }
            magic_indicator.navigator = CommonIndicatorNavigator(mContext, titles = titles, viewpager = viewpager)
            viewpager.adapter = ContentPageAdapter(titles, fragments, supportFragmentManager)

            // Binding makes the indicator follow pager scrolling and page changes.
            ViewPagerHelper.bind(magic_indicator, viewpager)
        }
    }

    companion object {
        /**
         * Key for the initial tab index, shared by start and mTabIndex.
         */
        private var EXTRA_INDEX = "extra_index"

        /**
         * @param extraIndex 0 全部记录，1 提现记录
         */
        fun start(
            context: Context, extraIndex: Int = 0
        ) {
            Intent(context, MyAccountActivity::class.java).apply {
                putExtra(EXTRA_INDEX, extraIndex)
                context.startActivity(this)
            }
        }
    }

    override fun setContentView(): Int = R.layout.activity_my_account
}
