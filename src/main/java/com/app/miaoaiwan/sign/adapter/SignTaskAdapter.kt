/*
 * Binds each daily task to a row of item_sign_task with icon, title, label, subtitle and button
 * text, and wires the button to ThirdGameUtil.jumpToSdk. The task's jumpType decides whether the
 * tag icon shows and is passed as the SDK type, while extendData supplies the other jump
 * parameters. Nothing is read from extendData until the button is clicked.
 */
package com.app.miaoaiwan.sign.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.SignMainBean
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class SignTaskAdapter(context: Context, mDatas: List<SignMainBean.DailyTask>) :
    CommonRecyclerAdapter<SignMainBean.DailyTask>(context, mDatas, R.layout.item_sign_task) {

    override fun convert(holder: CommonRecyclerAdapter.ViewHolder, item: SignMainBean.DailyTask) {
        val iv_icon = holder.itemView.findViewById<ImageView>(R.id.iv_icon)
        GlideUtil.load(mContext, item.icon, iv_icon)

        val tv_title = holder.itemView.findViewById<TextView>(R.id.tv_title)
        tv_title.text=item.title

        val tv_desc = holder.itemView.findViewById<TextView>(R.id.tv_desc)
        tv_desc.text=item.label

        val tv_subtitle = holder.itemView.findViewById<TextView>(R.id.tv_subtitle)
        tv_subtitle.text=item.subtitle

        val tv_operate = holder.itemView.findViewById<TextView>(R.id.tv_operate)
        val iv_icon_tag = holder.itemView.findViewById<ImageView>(R.id.iv_icon_tag)

        tv_operate.text=item.btnText
        // Only jumpType "13" shows the tag icon. The else branch hides it again so a rebound
        // holder does not keep it from an earlier task.
        if (item.jumpType=="13"){
            iv_icon_tag.visible()
        }else{
            iv_icon_tag.gone()
        }
        tv_operate.setOnSingleClickListener {
            // Inside apply, bare names such as link and packageName are looked up on extendData as
            // receiver, from the item captured when this row was bound.
            item.extendData.apply {
                ThirdGameUtil.jumpToSdk(
                    context = mContext,
                    sdkType = item.jumpType,
                    link = link,
                    packageName = packageName,
                    location = location,
                    sourceId = sourceId,
                    originalId = originalId,
                    path = path,
                    itemType = itemType,
                    commandWord = commandWord,
                    labelName = labelName
                )
            }
        }
    }
}
