/*
 * Supplies banner pages from a list of records, each page showing a circular avatar and a remark
 * line. Every page is inflated from one layout and bound through the view kept on its holder.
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
import com.app.miaoaiwan.my.bean.VipHomeBean
import com.youth.banner.adapter.BannerAdapter

class RightBannerAdapter(datas: MutableList<VipHomeBean.Record>)
    : BannerAdapter<VipHomeBean.Record, RightBannerAdapter.BannerViewHolder?>(datas) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // The view is inflated without attaching it to the parent, since the RecyclerView attaches
        // it itself.
        val inflate = LayoutInflater.from(parent?.context).inflate(R.layout.item_right_banner, parent, false)
        return BannerViewHolder(inflate)
    }

    override fun onBindView(holder: BannerViewHolder?, data: VipHomeBean.Record?, position: Int, size: Int) {
        val ivAvator = holder?.view?.findViewById<ImageView>(com.app.miaoaiwanplus.R.id.iv_avator)
        val tvName = holder?.view?.findViewById<TextView>(com.app.miaoaiwanplus.R.id.tv_name)
        // The holder is asserted non-null here, so a null holder throws. A null data only passes a
        // null URL and a null remark.
        GlideUtil.loadCircle(holder!!.view.context,data?.headimgUrl,ivAvator)

        tvName?.text = data?.remark

    }

    class BannerViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
