/*
 * Builds a MagicIndicator tab strip with no indicator line, inflating one layout per title from
 * the list given at construction. Blank titles get their text hidden. The adapter reads the list
 * on each call, so the list's size sets the tab count. With three or fewer titles, the titles
 * share the width evenly.
 */
package com.app.miaoaiwan.common.adapter.indicator

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.app.miaoaiwan.R
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.visible
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 *顶部导航栏
 */
class CplIndicatorNavigator3(context: Context, viewpager: ViewPager2?, title : MutableList<String> = mutableListOf()) : CommonNavigator(context) {

    constructor(context: Context, title: MutableList<String> = mutableListOf()) : this(context, null, title)

    /**
     * Holds the caller's list object, not a copy.
     */
    private var titles: MutableList<String> = mutableListOf()

    var mViewPager: ViewPager2? = null

    init {
        titles = title
        mViewPager = viewpager
        adapter = object : CommonNavigatorAdapter() {

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(context)
                // 加载布局
                val mCustomPagerTitleView =
                    LayoutInflater.from(context).inflate(R.layout.cpl_top_layout, null)
                val titleText =
                    mCustomPagerTitleView.findViewById<TextView>(R.id.title_text)
                titleText.text = titles[index]

                // Titles that are empty or whitespace only, e.g. " ", hide their text view instead
                // of showing an empty label.
                if (titles[index].isBlank()){
                    titleText.invisible()
                }else{
                    titleText.visible()
                }
                titleView.contentView = mCustomPagerTitleView
                return titleView
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // Null means no line or marker is drawn under the selected title.
                return null
            }

        }
        isAdjustMode = titles.size <= 3
    }

}
