/*
 * Builds a tab strip for a list of reward items. Each tab is inflated from a layout with a title
 * and a small pop label. The adapter shows one tab per item and reveals the pop label, filled with
 * the item's activity text, when activityStatus is "1". Titles change colour and weight as
 * selection changes. Clicks are only reported through mOperateListener, and adjust mode is chosen
 * once from the list size at construction.
 */
package com.app.miaoaiwan.common.adapter.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.TextView
import cn.obsarix.common_config.util.ResourceUtil
import cn.obsarix.common_config.util.UiUtils
import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpl.bean.CplRewardBean
import com.app.miaoaiwan.util.invisible
import com.app.miaoaiwan.util.visible
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class CplIndicatorNavigator(
    context: Context,
    cplRewards: MutableList<CplRewardBean> = mutableListOf()
) :
    CommonNavigator(
        context
    ) {
    /**
     * References the constructor's list rather than copying it, so getCount and index lookups read
     * the caller's list.
     */
    private var dataLists: MutableList<CplRewardBean> = mutableListOf()

    init {
        dataLists = cplRewards
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = dataLists.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val contentView =
                    LayoutInflater.from(context).inflate(R.layout.cpl_title_layout, null)
                commonPagerTitleView.setContentView(contentView)
                val cplPop = contentView.findViewById<TextView>(R.id.tv_cpl_pop)
                val titleText = contentView.findViewById<TextView>(R.id.title_text)

                val data = dataLists[index]

                // Only the exact string "1" shows the label; any other value hides it.
                if (data.activityStatus == "1") {
                    cplPop.text = data.activityText
                    cplPop.visible()
                } else {
                    // invisible rather than gone keeps the label's space in the layout, so the
                    // tab's size does not depend on the status.
                    cplPop.invisible()
                }
                titleText.text = data.name

                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    // Selected tabs use the primary text colour in bold, and deselected tabs the
                    // secondary colour in normal weight. Colour and weight are set together in
                    // each state.
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.setTextColor(ResourceUtil.getColor(R.color.textPrimary))
                        titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.setTextColor(ResourceUtil.getColor(R.color.textSecond))
                        titleText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }

                    // Swipe progress is ignored; styling changes only on selection and
                    // deselection.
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

                // The click changes no page or selection here; it only reports the index to the
                // listener, if one is set.
                commonPagerTitleView.setOnClickListener {
                    mOperateListener?.itemClick(index)
                }
                return commonPagerTitleView
            }

            // Uses the navigator's constructor context. It builds a 30dp line of exact width with
            // a rounding radius of 15dp, half the width, in the accent colour.
            override fun getIndicator(p0: Context?): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    this.lineWidth = UiUtils.dp2px(context, 30f).toFloat()
                    this.roundRadius = UiUtils.dp2px(context, 30f).toFloat() / 2
                    this.mode = LinePagerIndicator.MODE_EXACTLY
                    this.setColors(Color.parseColor("#FF475E"))
                }
            }

        }
        // Adjust mode is on for up to three items: 3 rewards give true, 4 give false. It is
        // evaluated only here, so later changes to the list size do not update it.
        isAdjustMode = dataLists.size <= 3
    }


    interface OperateListener {
        fun itemClick(position: Int)
    }

    /**
     * Receives the tapped tab's index. When it is null, clicks do nothing.
     */
    var mOperateListener: OperateListener? = null
}
