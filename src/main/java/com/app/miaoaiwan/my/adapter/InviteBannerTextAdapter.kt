/*
 * A banner adapter for invite notices. Each page inflates item_invite_banner_text and shows the
 * notice's avatar as a circle, with its text beside it. The holder keeps the inflated root so that
 * onBindView can look up its children.
 */
package com.app.miaoaiwan.my.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.util.GlideUtil

import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.InviteHomeBean
import com.youth.banner.adapter.BannerAdapter

/**
 * 邀请好友页-图文轮播
 */
class InviteBannerTextAdapter(val datas: MutableList<InviteHomeBean.NoticeBean>) :
    BannerAdapter<InviteHomeBean.NoticeBean, InviteBannerTextAdapter.BannerViewHolder>(
        datas
    ) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // Inflating with the parent but attach set to false gives the item the parent's layout
        // params. The banner's RecyclerView attaches the view itself.
        val holder = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_invite_banner_text, parent, false)
        return BannerViewHolder(holder)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: InviteHomeBean.NoticeBean?,
        position: Int,
        size: Int
    ) {
        val view = holder?.view
        val ivPic = view?.findViewById<ImageView>(com.app.miaoaiwanplus.R.id.iv_pic)
        val tvText = view?.findViewById<TextView>(com.app.miaoaiwanplus.R.id.tv_content)

        // The !! makes this throw if the holder is null. A null notice still passes a null image
        // URL to GlideUtil and sets null text.
        GlideUtil.loadCircle(view?.context!!, data?.headImgUrl, ivPic)
        tvText?.text = data?.text


    }

    class BannerViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
