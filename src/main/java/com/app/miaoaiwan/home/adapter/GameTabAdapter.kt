/*
 * Feeds GameTabBean items to a banner library's BannerAdapter, inflating item_game_tab per page
 * and binding an optional icon, a name and a divider. Views are reached through safe calls, so a
 * null holder makes every step a no-op, and null data hides the icon and divider.
 */
package com.app.miaoaiwan.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.R
import com.app.miaoaiwan.third_game.bean.GameTabBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible
import com.youth.banner.adapter.BannerAdapter

class GameTabAdapter(val datas: List<GameTabBean>) :
    BannerAdapter<GameTabBean, GameTabAdapter.BannerViewHolder>(datas) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val itemView =
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_game_tab, parent, false)
        return BannerViewHolder(itemView)
    }

    override fun onBindView(holder: BannerViewHolder?, data: GameTabBean?, position: Int, size: Int) {
        val view = holder?.view
        val atvPic = view?.findViewById<ImageView>(com.app.miaoaiwanplus.R.id.iv_pic)
        val tvContent = view?.findViewById<TextView>(com.app.miaoaiwanplus.R.id.tv_content)
        val viewDivider = view?.findViewById<View>(com.app.miaoaiwanplus.R.id.view_divider)
        // apply runs on icon itself: only an Int is used, as a drawable resource id, and any other
        // type or null calls gone().
        data?.icon.apply {
            if (this is Int) {
                atvPic?.visible()
                atvPic?.setImageResource(this)
            } else {
                atvPic?.gone()
            }
        }
        tvContent?.text = data?.name
        // The divider shows only when both name and icon's string form are non-blank. For example,
        // name "A" with icon 5 shows it, while a blank name or null icon hides it.
        if (data?.name.isNullOrBlank() || data?.icon?.toString().isNullOrBlank()) viewDivider?.gone() else viewDivider?.visible()
    }

    class BannerViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
