/*
 * Builds the tab strip for the home fragment's MagicIndicator navigator: one clip-style title for
 * each entry in fragment.titles, plus a rounded gradient line indicator behind the selected title.
 * The count and texts are read from the fragment on each call, so titles must be filled before the
 * navigator lays out. Clicks go through TabTitleClickListener, which switches the fragment's
 * ViewPager2.
 */
package com.app.miaoaiwan.home

import android.content.Context
import android.graphics.Color
import cn.obsarix.common_config.util.UiUtils
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class TabNavigatorAdapter(val fragment: NewTabHomeFragment) : CommonNavigatorAdapter(){
    override fun getCount(): Int {
        // getTitleView indexes the same list, so index must stay below titles.size.
        return fragment.titles.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ClipPagerTitleView(context)
        titleView.text = fragment.titles[index]
        titleView.textSize = UiUtils.dp2px(fragment.mContext, 14f).toFloat()
        titleView.setTextColor(Color.parseColor("#FF5166"))
        // The text is drawn in the pink colour, and the part covered by the indicator is clipped
        // to white.
        titleView.clipColor = Color.WHITE
        val padding = UIUtil.dip2px(context, 16.0)
        val paddingVert = UIUtil.dip2px(context, 7.0)
        titleView.setPadding(padding, paddingVert, padding,paddingVert)
        // Each title gets its own listener that holds its index.
        titleView.setOnClickListener(TabTitleClickListener(this, index))
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        val height = UiUtils.dp2px(fragment.mContext, 28f)
        val yoffset = UiUtils.dp2px(context, 1f).toFloat()
        // The line is inset by yoffset at the top and bottom, and its radius is half of its
        // height, which makes a pill shape. For example, at density 2 the height is 56, yoffset is
        // 2, lineHeight is 52 and the radius is 26.
        indicator.lineHeight = height - yoffset*2
        indicator.roundRadius = (height.toFloat() - yoffset*2)/2
        indicator.yOffset = yoffset
        val startColor = Color.parseColor("#FF6679")
        val endColor = Color.parseColor("#FF4E64")
        indicator.setColors(startColor, endColor)
        return indicator
    }
}
