/*
 * Guide pager that inflates one view_guide_page layout per page and fills its image, title and
 * subtitle from the matching GuideBean.
 */
package com.app.miaoaiwan.common.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.obsarix.common_config.util.GlideUtil
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.bean.GuideBean

class GuidePageAdapter(context: Context, data: MutableList<GuideBean>) : BaseMutiTypePageAdapter<GuideBean>(context, data) {
    override fun getView(position: Int): View {
        val view = View.inflate(mContext, R.layout.view_guide_page,null)
        return view
    }

    override fun bindData(position: Int, view: View, item: GuideBean?) {
        val ivPic = view.findViewById<ImageView>(com.app.miaoaiwanplus.R.id.iv_pic)
        val tvTitle = view.findViewById<TextView>(com.app.miaoaiwanplus.R.id.tv_title)
        val tvSubtitle = view.findViewById<TextView>(com.app.miaoaiwanplus.R.id.tv_subtitle)

        // item can be null for positions past the list; then null is passed on as the image path
        // and both texts are set to null.
        GlideUtil.load(mContext,item?.imgPath,ivPic)
        tvTitle?.text = item?.title
        tvSubtitle?.text = item?.desc

    }

}
