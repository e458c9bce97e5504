/*
 * Lists carve-up rules as rows of title and content, one item per rule.
 */
package com.app.miaoaiwan.my.adapter

import android.content.Context
import android.widget.TextView
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.CarveUpBean
import com.app.miaoaiwan.util.toHtml

class RuleAdapter(context: Context, mDatas: MutableList<CarveUpBean.RuleBean>)
    : CommonRecyclerAdapter<CarveUpBean.RuleBean>(context, mDatas, R.layout.item_rule) {

    override fun convert(holder: ViewHolder, item: CarveUpBean.RuleBean) {
        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = item.title
        val tvContent = holder.itemView.findViewById<TextView>(R.id.tv_content)
        // The content goes through the toHtml extension before display, while the title is set as
        // plain text.
        tvContent.text = item.content.toHtml()
    }

}
