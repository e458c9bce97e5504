/*
 * Shows SyncData entries with the cpl_sync layout, using only the base adapter's single-layout
 * binding and no custom convert logic.
 */
package com.app.miaoaiwan.cpl.adapter

import android.content.Context

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.mvvm.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.cpl.bean.CplDetailBean

class CplSyncAdapter(context: Context, datas: MutableList<CplDetailBean.SyncData>) :
    CommonRecyclerAdapter<CplDetailBean.SyncData>(context, datas, R.layout.cpl_sync) {


    override val variableId: Int
        get() = 17
}
