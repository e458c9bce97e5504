/*
 * Base ViewPager adapter over its own copy of the given list. Subclasses supply a fresh view per
 * page and fill it, while this class adds that view to the pager and uses the view itself as the
 * page key.
 */
package com.app.miaoaiwan.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

public abstract class BaseMutiTypePageAdapter<T>(protected val mContext: Context, data : List<T>) : PagerAdapter() {
    protected val mDatas = mutableListOf<T>()
    /**
     * 给页面赋值
     */
    abstract fun bindData(
        position: Int,
        view: View,
        item: T?
    )

    init{
        mDatas.clear()
        mDatas.addAll(data)
    }
    /**
     * 获取布局类型
     */
    open fun getType(position: Int):Int {
        return 0
    }

    /**
     * 绑定布局
     */
    abstract fun getView(position: Int):View
    override fun isViewFromObject(view: View, any: Any): Boolean {
        // The identity check works because instantiateItem returns the page view itself as the key
        // object.
        return view === any
    }

    override fun getCount(): Int {
        return mDatas.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = getView(position)
        container.addView(view)
        // bindData gets null when the position lies past the stored list, so subclasses must
        // accept a null item.
        if (position >= mDatas.size){
            bindData(position,view,null)
        }else{
            bindData(position,view,mDatas.get(position));
        }

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
