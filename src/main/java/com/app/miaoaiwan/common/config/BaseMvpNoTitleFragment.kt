/*
 * Fragment base that passes status-bar styling to its host activity when that host is a
 * BaseMvpNoTitleActivity. It switches LoadSir callbacks for the empty, loading and error states,
 * and shows or hides a skeleton placeholder over a given view.
 */
package com.app.miaoaiwan.common.config

import android.view.View

import cn.obsarix.common_config.mvp.BaseMvpFragment

import com.app.miaoaiwan.common.config.callback.EmptyCallBack
import com.app.miaoaiwan.common.config.callback.ErrorCallback
import com.app.miaoaiwan.common.config.callback.LoadingCallBack
import com.app.miaoaiwan.common.config.callback.LoadingHasContentCallBack
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen

abstract class BaseMvpNoTitleFragment : BaseMvpFragment()  {

    private var mSkeletonScreen: ViewSkeletonScreen? = null

    fun setStatusBarStyle(isDark: Boolean) {
        // With no host, or a host of another activity type, the call does nothing.
        if (activity != null && activity is BaseMvpNoTitleActivity) {
            (activity as BaseMvpNoTitleActivity).setStatusBarStyle(isDark)
        }
    }

    override fun showEmpty() {

        if (loadService != null)
            loadService!!.showCallback(EmptyCallBack::class.java)

    }

    override fun showLoading(showContent: Boolean) {

        if (showContent) {
            // The loading and error states require loadService to be set; only showEmpty tolerates
            // null.
            loadService!!.showCallback(LoadingHasContentCallBack::class.java)
        } else {
            loadService!!.showCallback(LoadingCallBack::class.java)
        }


    }

    override fun showError() {

        loadService!!.showCallback(ErrorCallback::class.java)

    }


    /**
     * 显示加载
     *
     * @param view                骨架显示的view
     * @param replaceLayoutRes    骨架显示的Layout
     */
    fun showSkeleton(view: View, replaceLayoutRes: Int) {
        // This matches the activity helper, except that duration(0) is also set on the builder.
        mSkeletonScreen = Skeleton.bind(view)
            .load(replaceLayoutRes)
            .duration(0)
            .angle(0)
            .show()
    }

    /**
     * 骨架动画隐藏
     */
    fun hideSkeleton() {
        if (mSkeletonScreen != null) {
            mSkeletonScreen!!.hide()
        }
    }


}
