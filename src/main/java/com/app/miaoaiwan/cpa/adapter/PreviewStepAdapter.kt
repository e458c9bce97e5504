/*
 * Supplies ViewPager pages, one per step in the list, each showing the step number and description
 * and, for some step types, an image loaded with Glide. Each page is inflated in instantiateItem,
 * attached to the container and returned as its own key. isViewFromObject matches that key by
 * identity, and destroyItem detaches it. A tap on a page is passed to onItemClickListener with the
 * page index.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.CpaDetailBean
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class PreviewStepAdapter(private val mContext: Context, private val mDatas: List<CpaDetailBean.Step>) :
    PagerAdapter() {

    private val mlayoutInflater: LayoutInflater = LayoutInflater.from(mContext)

    var onItemClickListener: OnItemClickListener? = null

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The key returned from instantiateItem is the page view itself, so identity comparison is
        // enough.
        return view === obj
    }

    override fun getCount(): Int {
        return mDatas.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = mlayoutInflater.inflate(
            R.layout.item_step_preview, null
        )
        // The pager expects the adapter to attach the page itself; destroyItem later removes this
        // same view.
        container.addView(view)
        val ivPreview = view.findViewById<ImageView>(R.id.iv_preview)
        val tvStepName = view.findViewById<TextView>(R.id.tv_step_name)

        view.setOnClickListener {
            onItemClickListener?.onClick(position)
        }

        val bean = mDatas[position]

        // Numbering is one-based: position 0 is shown as "1、" followed by the step description.
        tvStepName.text = "${position + 1}、${bean.stepDesc}"

        val options = RequestOptions()
        options.placeholder(R.drawable.ic_default_pic)
            .error(R.drawable.ic_default_pic)
        // Only step types "1" and "3" load stepData as an image; for any other type the image view
        // is left as the layout defines it.
        if ("1" == bean.stepType || "3" == bean.stepType) {//普通文字不用图片
            Glide.with(mContext).load(bean.stepData).apply(options).into(ivPreview)
        }
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    interface OnItemClickListener {
        fun onClick(position: Int)
    }

}
