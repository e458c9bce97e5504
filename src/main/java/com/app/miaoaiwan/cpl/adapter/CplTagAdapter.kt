/*
 * Lists plain tag strings in the cpl_tag layout, relying completely on the base adapter's
 * single-layout binding.
 */
package com.app.miaoaiwan.cpl.adapter

import android.content.Context

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.mvvm.adapter.CommonRecyclerAdapter

class CplTagAdapter(context:Context, datas: MutableList<String>) :
    CommonRecyclerAdapter<String>(context, datas, R.layout.cpl_tag) {



    override val variableId: Int
        get() = 18
}
