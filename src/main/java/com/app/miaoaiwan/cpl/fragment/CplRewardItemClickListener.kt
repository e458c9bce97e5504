/*
 * Item-click handler for reward lists; a click at any position does nothing.
 */
package com.app.miaoaiwan.cpl.fragment

import com.app.miaoaiwan.common.config.mvvm.adapter.OnItemClickListener

object CplRewardItemClickListener : OnItemClickListener {
    override fun onItemClick(position: Int) {
    }
}
