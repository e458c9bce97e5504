/*
 * Switches the home fragment's ViewPager2 to the tapped tab's index. This needs the fragment's
 * view to exist when the click arrives.
 */
package com.app.miaoaiwan.home

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.app.miaoaiwan.R

class TabTitleClickListener(private val adapter: TabNavigatorAdapter, private val index: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        val viewPager: ViewPager2 = adapter.fragment.view!!.findViewById(R.id.viewpager)
        viewPager.currentItem = index
    }
}
