/*
 * Binds reward rows for the task-success screen, with layouts chosen by the supplied
 * MultiTypeSupport, and shows tv_add on every row except the last.
 */
package com.app.miaoaiwan.cpl.adapter

import android.content.Context
import android.widget.TextView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.mvvm.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.common.config.mvvm.adapter.MultiTypeSupport
import com.app.miaoaiwan.cpl.bean.CplReceiveBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

/**
 * Description: cpl 任务成功界面 adapter
 */
class CplResultSucAdapter(
    context: Context,
    datas: List<CplReceiveBean.Reward>,
    multiTypeSupport: MultiTypeSupport<CplReceiveBean.Reward>
) : CommonRecyclerAdapter<CplReceiveBean.Reward>(
    context,
    datas,
    multiTypeSupport
) {

    // data binding variable id
    override val variableId: Int = 6

    override fun convert(holder: ViewHolder, item: CplReceiveBean.Reward) {
        val tvAdd = holder.itemView.findViewById<TextView>(R.id.tv_add)
        // With three rewards, positions 0 and 1 show tv_add and position 2 hides it; the else
        // branch makes it visible again on a row recycled from the last position.
        if (holder.adapterPosition == itemCount - 1) {
            tvAdd.gone()
        } else {
            tvAdd.visible()
        }
    }

}
