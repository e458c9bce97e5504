/*
 * Activity base that, inside initData, fixes the screen orientation, makes the status bar fully
 * transparent and then hands off to initContent. It switches LoadSir callbacks for the empty,
 * loading and error states, shows and hides a skeleton placeholder over a given view, and can
 * start another activity while finishing itself. The light status-bar call returns a systemType
 * that a later dark-mode call passes back.
 */
package com.app.miaoaiwan.common.config

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View

import cn.obsarix.common_config.mvp.BaseMvpActivity
import cn.obsarix.common_config.util.StatusBarUtil

import com.app.miaoaiwan.common.config.callback.EmptyCallBack
import com.app.miaoaiwan.common.config.callback.ErrorCallback
import com.app.miaoaiwan.common.config.callback.LoadingCallBack
import com.app.miaoaiwan.common.config.callback.LoadingHasContentCallBack
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen

abstract class BaseMvpNoTitleActivity : BaseMvpActivity() {

    private var isPortrait = true

    open fun getScreenOrientation(): Boolean = true

    private var systemType = 0

    private var mSkeletonScreen: ViewSkeletonScreen? = null

    fun setScreenOrientation(isPortrait: Boolean) {

        this.isPortrait = isPortrait

    }

    override fun initData() {
        isPortrait = getScreenOrientation()
        requestedOrientation = if (isPortrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        StatusBarUtil.setStatusBarFullTransparent(this)
        initContent()
    }

    abstract fun initContent()

    fun setStatusBarStyle(isDark: Boolean) {
        if (isDark) {
            // systemType stays 0 until the light-mode branch has run at least once.
            StatusBarUtil.StatusBarDarkMode(this, systemType)
        } else {
            systemType = StatusBarUtil.StatusBarLightMode(this)
        }
    }

    public override fun showEmpty() {

        // These state methods require loadService to be set; a null value throws.
        loadService!!.showCallback(EmptyCallBack::class.java)

    }

    public override fun showLoading(showContent: Boolean) {

        if (showContent) {
            loadService!!.showCallback(LoadingHasContentCallBack::class.java)
        } else {
            loadService!!.showCallback(LoadingCallBack::class.java)
        }


    }

    public override fun showError() {

        loadService!!.showCallback(ErrorCallback::class.java)

    }




    /**
     * 显示加载
     *
     * @param view                骨架显示的view
     * @param replaceLayoutRes    骨架显示的Layout
     */
     fun showSkeleton(view: View, replaceLayoutRes: Int) {
        // The screen is kept so hideSkeleton can remove it; a second call replaces the reference,
        // so only the latest skeleton can be hidden.
        mSkeletonScreen = Skeleton.bind(view)
            .load(replaceLayoutRes)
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

    /**
     * 启动activity并关闭自己
     *
     * @param clazz
     */
    fun finishAndStartActivity(clazz: Class<*>) {
        // The new activity is started before this one finishes.
        val intent = Intent(mContext, clazz)
        mContext.startActivity(intent)
        finish()
    }

    override fun back() {
        // The isFinishing check skips finish when the activity is already finishing.
        if (!isFinishing) {
            finish()
        }
    }

}
