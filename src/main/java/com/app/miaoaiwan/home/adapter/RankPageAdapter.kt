/*
 * Serves a fragment list built by the caller to ViewPager2. One constructor is for a parent
 * Fragment host and one for a FragmentActivity host; the page count and order follow the list.
 */
package com.app.miaoaiwan.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class RankPageAdapter : FragmentStateAdapter {
    private var fragments: List<Fragment>
    constructor(
        fragment: Fragment,
        fragments: MutableList<out Fragment>
    ) : super(fragment) {
        this.fragments = fragments
    }

    constructor(
        fragmentActivity: FragmentActivity,
        fragments: MutableList<out Fragment>
    ) : super(fragmentActivity) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance instead of building a new one, and a position outside the
        // list throws IndexOutOfBoundsException.
        return fragments[position]
    }
}
