package cn.obsarix.common_config.base

import android.app.Application
import android.content.Context
import cn.obsarix.common_config.net.state.DefaultEmptyCallback
import cn.obsarix.common_config.net.state.DefaultErrorCallback
import cn.obsarix.common_config.net.state.DefaultLoadingCallback
import cn.obsarix.common_config.net.state.DefaultLoadingHasContentCallback
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.UserPref
import com.kingja.loadsir.core.LoadSir
import com.kingja.loadsir.callback.SuccessCallback
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

open class BaseApplication: Application() {
    companion object {
        //整个应用最顶端的application
        // Accessor JVM names are moved so that getContext/setContext can also be called as methods.
        @get:JvmName("context")
        @set:JvmName("context")
        lateinit var context: Context

        fun getContext(): Context = context

        /**
         * Also starts tracking the resumed activity for PackageUtil.currentActivity.
         */
        fun setContext(context: Context) {
            this.context = context
            // A detached presenter disposes its requests; a late failure of one is dropped here, not a crash.
            RxJavaPlugins.setErrorHandler { if (it !is UndeliverableException) throw it }
            (context as? Application ?: context.applicationContext as? Application)?.let {
                PackageUtil.watchActivities(it)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that anything run from initLoadSir or initSp can already use the static
        // context.
        setContext(this)

        // LoadSir's callbacks must be committed before any page registers with LoadSir.
        initLoadSir()

        initSp()
    }

    /**
     * Overrides should call super, otherwise UserPref and ConfigPref are left without a context.
     */
    open fun initSp() {
        UserPref.context = this
        ConfigPref.context = this
    }

    /**
     * 初始化StateLayout
     */
    open fun initLoadSir() {
        LoadSir.beginBuilder()
                .addCallback(DefaultErrorCallback())    //错误页
                .addCallback(DefaultEmptyCallback())    //空列表
                .addCallback(DefaultLoadingCallback())  //全屏loading
                .addCallback(DefaultLoadingHasContentCallback())  //列表有数据时的刷新状态，无数据时将状态显示在全屏
                .setDefaultCallback(SuccessCallback::class.java)    //设置默认状态页
                .commit()
    }
}
