/*
 * Shows each Sign's remark as formatted text in a banner. onCreateHolder inflates item_banner_text
 * for every page, and onBindView fills that page from the list given to the constructor, which is
 * the same list handed to BannerAdapter.
 */
package com.app.miaoaiwan.sign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.miaoaiwan.R
import com.app.miaoaiwan.sign.bean.SignHomeBean.Sign
import com.app.miaoaiwan.util.toHtml
import com.youth.banner.adapter.BannerAdapter

class BannerTextAdapter(val datas: MutableList<Sign>) :
    BannerAdapter<Sign, BannerTextAdapter.BannerViewHolder>(datas) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val itemView = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_banner_text, parent, false)
        return BannerViewHolder(itemView)
    }

    /**
     * The text comes from datas[position] rather than the data argument, so position must be a
     * valid index into the constructor list.
     */
    override fun onBindView(
        holder: BannerViewHolder?,
        data: Sign?,
        position: Int,
        size: Int
    ) {
        // the item layout's root view is the TextView itself
        (holder?.view as TextView).text = toHtml(datas[position].remark)
    }

    class BannerViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
