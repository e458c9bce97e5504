/*
 * Banner adapter that inflates item_poster for each slide, writes the bean's inviteContent into
 * tv_content, and keeps each bound slide view in hashMap under its position.
 */
package com.app.miaoaiwan.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.PosterBean
import com.youth.banner.adapter.BannerAdapter

class PosterAdapter(datas: MutableList<PosterBean>): BannerAdapter<PosterBean, PosterAdapter.PosterHolder>(datas) {
    /**
     * Rebinding a position overwrites its entry, so the map keeps only the most recently bound
     * view per position; binds with a null holder or bean leave it untouched.
     */
    val hashMap : MutableMap<Int,View> = mutableMapOf()
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): PosterHolder {
        val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.item_poster, parent, false)
        return PosterHolder(itemView)
    }

    override fun onBindView(holder: PosterHolder?, data: PosterBean?, position: Int, size: Int) {
        if (holder != null && data!= null){
            holder.content.text = data.inviteContent
            hashMap.put(position,holder.itemView)
        }
    }

    class PosterHolder(view: View):RecyclerView.ViewHolder(view){
        var content: TextView = view.findViewById(com.app.miaoaiwanplus.R.id.tv_content)
    }
}
