/*
 * Builds a magicindicator navigator for a ViewPager whose tab titles come from a list of strings
 * and share the bar width. Each title is a centred TextView that turns textPrimary and bold when
 * selected, and textSecond and normal when not. Tapping a title sets the pager's current item, and
 * a rounded line in one fixed colour marks the selected tab.
 */
package com.app.miaoaiwan.common.adapter.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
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
 * 文字tab，配合ViewPager使用，标题平分宽度
 */
class CommonIndicatorNavigator(context: Context, titles: List<String>, viewpager: ViewPager) :
    CommonNavigator(context) {

    /**
     * Keeps the given list, so getCount and the titles are read from it each time the adapter is
     * asked.
     */
    private val mTitles = titles

    /**
     * Public and nullable; if it is set to null, title taps do nothing.
     */
    var mViewPager: ViewPager? = viewpager

    init {
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mTitles.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                // CommonPagerTitleView wraps the TextView and reports selection changes to the
                // listener below.
                val titleView = CommonPagerTitleView(context)
                val titleText = TextView(context)
                titleText.gravity = Gravity.CENTER
                titleText.textSize = 15f
                titleText.text = mTitles[index]
                titleView.contentView = titleText
                titleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // The selected tab is textPrimary and bold, the others textSecond.
                        override fun onSelected(index: Int, totalCount: Int) {
                            titleText.setTextColor(ResourceUtil.getColor(R.color.textPrimary))
                            titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            titleText.setTextColor(ResourceUtil.getColor(R.color.textSecond))
                            titleText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        }

                        // Leave and enter progress are ignored, so colours switch at once rather
                        // than fading during a swipe.
                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) = Unit

                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) = Unit
                    }
                // index is the title's position, so it matches the pager page only when titles and
                // pages are in the same order.
                titleView.setOnClickListener { mViewPager?.currentItem = index }
                return titleView
            }

            override fun getIndicator(indicatorContext: Context?): IPagerIndicator {
                // Built with the navigator's context; indicatorContext is not used.
                val indicator = LinePagerIndicator(context)
                // 20dp by 3dp, which is 60 by 9 px at density 3. The radius is half the height,
                // 4.5 px there, which gives round ends.
                indicator.lineWidth = UiUtils.dp2px(context, 20f).toFloat()
                indicator.lineHeight = UiUtils.dp2px(context, 3f).toFloat()
                indicator.roundRadius = indicator.lineHeight / 2
                // MODE_EXACTLY keeps the line at lineWidth instead of stretching it to the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#FF475E"))
                return indicator
            }
        }
        // Adjust mode spreads the titles evenly across the bar instead of letting them scroll.
        isAdjustMode = true
    }
}
