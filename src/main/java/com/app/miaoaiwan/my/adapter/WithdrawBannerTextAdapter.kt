/*
 * Shows withdrawal banner titles as red 13sp text in a Banner carousel. onCreateHolder inflates
 * item_banner_text, and onBindView treats that layout's root view as the TextView to fill. The
 * text comes from the list passed to the constructor.
 */
package com.app.miaoaiwan.my.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.WithdrawInfoBean
import com.app.miaoaiwan.util.toHtml
import com.youth.banner.adapter.BannerAdapter

class WithdrawBannerTextAdapter(val datas: List<WithdrawInfoBean.BannerBean>) :
    BannerAdapter<WithdrawInfoBean.BannerBean, WithdrawBannerTextAdapter.BannerViewHolder>(datas) {


    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_banner_text, parent, false) as View
        return BannerViewHolder(view)
    }

    //绑定数据
    override fun onBindView(holder: BannerViewHolder?, data: WithdrawInfoBean.BannerBean?, position: Int, size: Int) {
        (holder?.view as TextView).apply {
            setTextColor(Color.RED)
            textSize = 13f
            // A null title makes the text null, which a TextView shows as empty. Any other title
            // goes through toHtml first.
            text = datas[position].title?.toHtml()
        }
    }
    //定义viewholder
    class BannerViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
