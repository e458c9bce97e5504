/*
 * Click callback from CommonRecyclerAdapter, given the clicked item's adapter position.
 */
package com.app.miaoaiwan.common.config.mvvm.adapter

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
