/*
 * Shows a list of image URLs, loading each into its row's ImageView through GlideUtil.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.widget.ImageView

import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R

class CpaDetailPicAdapter(
	context: Context,
	mDatas: List<String>
) : CommonRecyclerAdapter<String>(
	context, mDatas, R.layout.item_cpa_detail_pic
) {
	override fun convert(holder: ViewHolder, item: String) {
		// The item string is passed as is to GlideUtil as the source.
		GlideUtil.load(mContext, item, holder.itemView.findViewById<ImageView>(R.id.iv_app_pic))
	}
}
