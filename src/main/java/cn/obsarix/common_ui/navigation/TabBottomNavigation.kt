/*
 * Lays out a horizontal bar that turns each item from a ListTabIterator into an equal-width tab
 * view. Clicking a tab only reports its index to the listener. The selected look changes only when
 * selectItem is called, which sets every item's selected state from that one index.
 */
package cn.obsarix.common_ui.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import cn.obsarix.common_ui.navigation.iterator.ListTabIterator

/**
 * 功能说明：底部导航栏，条目等分宽度；点击只通知监听，选中由 selectItem 决定
 */
class TabBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val mItems = ArrayList<TabItemView<*>>()
    private var mListener: OnItemClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    /**
     * Adds every item the iterator still holds, after any added before.
     */
    fun addItem(iterator: ListTabIterator<out TabItemView<*>>) {
        while (iterator.hasNext()) {
            val item = iterator.next()
            // The index is taken before adding, so it matches the item's place in mItems and is
            // what the click reports.
            val position = mItems.size
            mItems.add(item)
            val view = item.getTabView(this)
            view.setOnClickListener { mListener?.onItemClick(position) }
            // Zero width with weight 1 gives each tab an equal share of the bar.
            addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            item.setSelected(false)
        }
    }

    fun selectItem(index: Int) {
        // An index outside 0 until the item count leaves every item unselected.
        mItems.forEachIndexed { i, item -> item.setSelected(i == index) }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
