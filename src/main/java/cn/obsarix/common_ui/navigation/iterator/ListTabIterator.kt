/*
 * Collects navigation items and yields each once, in the order they were added.
 */
package cn.obsarix.common_ui.navigation.iterator

import cn.obsarix.common_ui.navigation.TabItemView

/**
 * 功能说明：按添加顺序遍历导航条目
 */
class ListTabIterator<T : TabItemView<*>> : Iterator<T> {

    private val mItems = ArrayList<T>()
    private var mIndex = 0

    fun addItem(item: T) {
        mItems.add(item)
    }

    override fun hasNext(): Boolean = mIndex < mItems.size

    /**
     * mIndex is never reset, so a used-up iterator yields only items added later; reading past the
     * end throws IndexOutOfBoundsException.
     */
    override fun next(): T = mItems[mIndex++]
}
