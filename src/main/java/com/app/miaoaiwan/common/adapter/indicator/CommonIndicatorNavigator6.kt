/*
 * Builds a tab strip for a ViewPager2 from quick-menu entries. Each tab is inflated from a layout
 * holding a title and two tag images. The adapter creates one title view per entry and a red line
 * indicator. Entries with menuId 5 get an asset font, a gradient title colour and visible tag
 * images; the others use the system font and switch between bold and normal as selection changes.
 * A tab click moves mViewPager to that index, then reports the index to mOperateListener. Nothing
 * in this class listens to the pager itself.
 */
package com.app.miaoaiwan.common.adapter.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.common_config.util.UiUtils
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.MainPageBean
import com.app.miaoaiwan.home.dialog.binding.TextViewBindingAdapter
import com.app.miaoaiwan.util.getDp
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * tab 带icon
 */
class CommonIndicatorNavigator6(
    context: Context,
    viewPager2: ViewPager2,
    title: MutableList<MainPageBean.QuickMenu> = mutableListOf(),
    adjustMode: Boolean = false
) :
    CommonNavigator(
        context
    ) {
    /**
     * Holds the list passed to the constructor, not a copy, so getCount and every index lookup
     * read the caller's list.
     */
    private var titles: MutableList<MainPageBean.QuickMenu> = mutableListOf()
    /**
     * Pager moved by tab clicks. It is public so callers can replace it; when it is null, a click
     * skips the page change.
     */
    var mViewPager: ViewPager2? = null

    init {
        titles = title
        mViewPager = viewPager2
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val contentView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.going_game_title_layout, null)
                commonPagerTitleView.setContentView(contentView)
                val titleText = contentView.findViewById<TextView>(R.id.title_text)
                val tvTagTop = contentView.findViewById<ImageView>(R.id.tv_tag_top)
                val tvTagBottom = contentView.findViewById<ImageView>(R.id.tv_tag_bottom)

                val string = titles[index].title
                titleText.text = string

                // Entries with menuId 5 get the ShuHei asset font and a gradient colour. The
                // selection listener below leaves this styling untouched.
                if (titles[index].menuId == 5) {
                    titleText.typeface = Typeface.createFromAsset(context?.assets, "ShuHei.ttf")

                    // If applying the gradient throws, the exception is swallowed and the title
                    // keeps the colour from its layout.
                    try {
                        TextViewBindingAdapter.setGradientTextColor(
                            titleText,
                            Color.parseColor("#FF8A91"),
                            Color.parseColor("#FF2F36")
                        )
                    } catch (e: Exception) {

                    }
                    tvTagTop.visible()
                    tvTagBottom.visible()
                } else {

                    // Set explicitly on each new view, because the selection listener only toggles
                    // bold for these entries.
                    titleText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tvTagTop.gone()
                    tvTagBottom.gone()
                }

                // The callback's index shadows the outer one and names the tab whose state
                // changed. menuId is checked again there, so a menuId 5 tab keeps its asset font
                // through selection changes.
                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        if (titles[index].menuId != 5) {
                            titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        }
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        if (titles[index].menuId != 5) {
                            titleText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        }
                    }

                    // Swipe progress is ignored; tab styling changes only in the selected and
                    // deselected callbacks.
                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) = Unit

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) = Unit
                })
                commonPagerTitleView.setPadding(getDp(9f).toInt(), 0, getDp(9f).toInt(), 0)
                // Moves the pager first, then notifies the listener with the same index. If either
                // one is unset, that step is skipped.
                commonPagerTitleView.setOnClickListener {
                    mViewPager?.currentItem = index
                    mOperateListener?.itemClick(index)
                }
                return commonPagerTitleView
            }

            // Uses the navigator's constructor context rather than the parameter. It builds a 20dp
            // by 3dp line of exact width in the accent colour.
            override fun getIndicator(p0: Context?): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    this.lineWidth = UiUtils.dp2px(context, 20f).toFloat()
                    this.lineHeight = UiUtils.dp2px(context, 3f).toFloat()
                    this.mode = LinePagerIndicator.MODE_EXACTLY
                    this.setColors(Color.parseColor("#FF585E"))
                }
            }

        }
        // Taken directly from the constructor argument and set after the adapter is assigned.
        isAdjustMode = adjustMode
    }


    /**
     * Callback for tab clicks; it receives the tapped index.
     */
    interface OperateListener {
        fun itemClick(position: Int)
    }

    var mOperateListener: OperateListener? = null
}
