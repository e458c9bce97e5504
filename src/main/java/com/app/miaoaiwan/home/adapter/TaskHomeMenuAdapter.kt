/*
 * Binds home menu entries: each row's container gets the menu icon as its background, and its
 * title and subtitle text come from the item.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.TaskHomeBean
import com.app.miaoaiwan.util.loadBackground

class TaskHomeMenuAdapter(context: Context, mDatas: MutableList<TaskHomeBean.Menu>) : CommonRecyclerAdapter<TaskHomeBean.Menu>(context, mDatas, R.layout.item_task_home_menu) {
    override fun convert(holder: ViewHolder, item: TaskHomeBean.Menu) {
        val layout = holder.itemView.findViewById<LinearLayout>(R.id.ll_container)
        // The icon is loaded as the container's background through the loadBackground extension,
        // not into an ImageView.
        GlideUtil.loadBackground(mContext, item.icon, layout)
        holder.itemView.findViewById<TextView>(R.id.tv_title_name).text = item.menuName
        holder.itemView.findViewById<TextView>(R.id.tv_sub_name).text = item.subtitle
    }
}
