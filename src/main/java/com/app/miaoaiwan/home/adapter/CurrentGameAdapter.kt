/*
 * Binds each WebCplTask to item_current_game, loading its icon into iv_game_pic and writing
 * gameName into tv_game_title.
 */
package com.app.miaoaiwan.home.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.WebCplTask

class CurrentGameAdapter(context: Context,mDatas: MutableList<WebCplTask>) : CommonRecyclerAdapter<WebCplTask>(
    context,
    mDatas,
    R.layout.item_current_game
) {

    override fun convert(holder: ViewHolder, item: WebCplTask) {
        // GlideUtil.loadRec gets the adapter's mContext and 8F as its last argument;
        // GoingTaskAdapter calls the same helper with 12F.
        GlideUtil.loadRec(mContext,item.icon,holder.itemView.findViewById<ImageView>(R.id.iv_game_pic),8F)
        val tving_game_title = holder.itemView.findViewById<TextView>(R.id.tv_game_title)
        tving_game_title.text = item.gameName
    }

}
