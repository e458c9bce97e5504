/*
 * Feeds a fixed list of fragments and their tab titles to a pager, and resumes only the page
 * currently shown. It must be built through the secondary constructor. Using only the primary one
 * leaves both lists unset, and any call then throws. The titles list needs at least as many
 * entries as the fragments list.
 */
package com.app.miaoaiwan.my.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

public class ContentPageAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private lateinit var mTitles: List<String>
    private lateinit var mFragments: List<Fragment>

    constructor(titles: List<String>, fragments: List<Fragment>, fm: FragmentManager) : this(fm) {
        mTitles = titles
        mFragments = fragments
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }

}
