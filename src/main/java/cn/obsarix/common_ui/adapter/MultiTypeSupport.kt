/*
 * Chooses the layout resource for each list item from the item and its position.
 */
package cn.obsarix.common_ui.adapter

/**
 * 功能说明：多布局列表按条目与位置给出布局
 */
interface MultiTypeSupport<T> {
    fun getLayoutId(item: T, position: Int): Int
}
