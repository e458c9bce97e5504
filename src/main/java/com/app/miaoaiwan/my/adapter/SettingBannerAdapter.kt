/*
 * Feeds banner entries to the banner library. onCreateHolder inflates one item_my_banner view per
 * page, and onBindView loads the entry's iconPath into that view's image through GlideUtil.
 */
package com.app.miaoaiwan.my.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.util.GlideUtil
import com.app.miaoaiwan.R
import com.app.miaoaiwan.my.bean.UserHomeBean
import com.youth.banner.adapter.BannerAdapter

class SettingBannerAdapter(val datas: MutableList<UserHomeBean.BannerBean>) :
    BannerAdapter<UserHomeBean.BannerBean, SettingBannerAdapter.BannerViewHolder>(
        datas
    ) {
    override fun onBindView(
        holder: BannerViewHolder?,
        data: UserHomeBean.BannerBean?,
        position: Int,
        size: Int
    ) {
        val view = holder?.view
        // A null entry leaves the page as it was inflated or last bound, without loading an image.
        if (data == null) {
            return
        }
        val iv_pic = view?.findViewById<ImageView>(com.app.miaoaiwanplus.R.id.iv_pic)
        GlideUtil.load(iv_pic!!.context, data.iconPath, iv_pic)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val layoutInflater = LayoutInflater.from(parent?.context)
        return BannerViewHolder(layoutInflater.inflate(R.layout.item_my_banner, parent, false))
    }


    /**
     * Keeps the inflated root as view, so onBindView can look up iv_pic from it.
     */
    class BannerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    }
}
