/*
 * Single-method callback that reports the position of a clicked list item, so it can be written as
 * a lambda.
 */
package cn.obsarix.common_ui.adapter

/**
 * 功能说明：列表条目点击
 */
fun interface OnItemClickListener {
    fun onItemClick(position: Int)
}
