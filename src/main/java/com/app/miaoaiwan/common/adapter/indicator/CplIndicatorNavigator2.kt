/*
 * Builds a MagicIndicator tab strip whose titles come from a list of strings. Each title is
 * inflated from a layout, and its text turns bold and primary-colored when selected, then normal
 * and secondary-colored when deselected. Tapping a title, or calling checkPosition, first reports
 * the index to the optional OperateListener and then moves the optional ViewPager2 to that page. A
 * fixed-width rounded line indicator is drawn under the current title. The adapter reads the title
 * list on each call, so its size sets the tab count.
 */
package com.app.miaoaiwan.common.adapter.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.common_config.util.ResourceUtil
import cn.obsarix.common_config.util.UiUtils
import com.app.miaoaiwan.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 *底部导航栏
 */
class CplIndicatorNavigator2(context: Context, viewpager: ViewPager2?, title : MutableList<String> = mutableListOf()) :
    CommonNavigator(context) {

    /**
     * Secondary constructor for use without a pager; clicks then reach only the listener.
     */
    constructor(context: Context, title: MutableList<String> = mutableListOf()) : this(context, null, title)

    /**
     * Read at click time, so it can be assigned or replaced any time before a tap.
     */
    var mOperateListener: OperateListener? = null

    /**
     * Holds the caller's list object itself rather than a copy, so edits to that list show up the
     * next time the adapter is queried.
     */
    private var titles: MutableList<String> = mutableListOf()

    var mViewPager: ViewPager2? = null

    init {
        titles = title
        mViewPager = viewpager
        adapter = object : CommonNavigatorAdapter() {

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {

                val titleView = CommonPagerTitleView(context)
                val mCustomPagerTitleView =
                    LayoutInflater.from(context).inflate(R.layout.cpl_bottom_layout, null)
                val titleText =
                    mCustomPagerTitleView.findViewById<TextView>(R.id.title_text)
                titleText.text = titles[index]
                titleView.contentView = mCustomPagerTitleView
                titleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {

                        override fun onSelected(index: Int, totalCount: Int) {
                            titleText.setTextColor(ResourceUtil.getColor(R.color.textPrimary))
                            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            titleText.setTextColor(ResourceUtil.getColor(R.color.textSecond))
                            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                        }

                        // Swipe progress is ignored; styling changes only on full select or
                        // deselect.
                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {

                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {

                        }
                    }
                titleView.setOnClickListener {
                    // The listener runs before the page changes, so it still sees the previous
                    // current item in the pager.
                    mOperateListener?.itemClick(index)
                    mViewPager?.currentItem = index
                }
                return titleView
            }


            override fun getCount(): Int {
                return titles.size
            }

            // The indicator is built with the navigator's own context
            override fun getIndicator(indicatorContext: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.lineWidth = UiUtils.dp2px(context, 30.toFloat()).toFloat()
                // The radius is half the converted width, e.g. a 60 px line gets a 30 px radius,
                // which makes the ends fully round.
                indicator.roundRadius = UiUtils.dp2px(context, 30.toFloat()).toFloat() / 2
                // Exact mode draws the line at lineWidth instead of matching each title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#FF475E"))
                return indicator
            }

        }
        // With three or fewer titles, adjust mode splits the width evenly; with four or more,
        // titles keep their own widths. This is set once here, so later changes to the list do not
        // change it.
        isAdjustMode = titles.size <= 3
    }

    /**
     * Has the same effect as tapping the title at position, for selecting a tab from code;
     * position is not range-checked here.
     */
    fun checkPosition(position : Int){
        mOperateListener?.itemClick(position)
        mViewPager?.currentItem = position
    }

    interface OperateListener {
        fun itemClick(position: Int)
    }
}
