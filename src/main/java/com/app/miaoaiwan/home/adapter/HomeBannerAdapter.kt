/*
 * Supplies HomeData.HomeBanner pages to the banner library, each inflating item_home_bean and
 * loading bannerIconUrl into iv_pic through GlideUtil.load.
 */
package com.app.miaoaiwan.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.common_config.util.GlideUtil
import com.app.miaoaiwan.R
import com.app.miaoaiwan.home.bean.HomeData
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(
    data: MutableList<HomeData.HomeBanner>
) : BannerAdapter<HomeData.HomeBanner, HomeBannerAdapter.BannerViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val itemView =
            LayoutInflater.from(parent?.context).inflate(R.layout.item_home_bean, parent, false)
        return BannerViewHolder(itemView)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: HomeData.HomeBanner?,
        position: Int,
        size: Int
    ) {
        // A null holder is skipped, but null data still reaches GlideUtil.load as a null URL.
        if (holder == null) return
        val iv = holder.itemView.findViewById<ImageView>(R.id.iv_pic)
        GlideUtil.load(iv.context, data?.bannerIconUrl, iv)


    }

    /**
     * Declared inner, so each holder keeps a reference to its HomeBannerAdapter.
     */
    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
