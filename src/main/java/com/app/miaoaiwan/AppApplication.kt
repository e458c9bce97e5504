/*
 * Sets up the whole app process when it starts, acting as the Tinker application delegate and as
 * an app-wide ViewModel store owner. Tinker and MultiDex are installed first in
 * onBaseContextAttached, because that runs before onCreate. onCreate publishes the instance and
 * context through the companion, prepares LoadSir and preferences, and stops there unless this is
 * the main process. In the main process, one background thread handles analytics, verification,
 * autosize, downloads, refresh-header styling and the calendar. The main thread sets up login
 * helpers, the server address, Retrofit, AES, game SDKs, LitePal and toasts.
 */
package com.app.miaoaiwan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.RequestCallback
import cn.obsarix.common_config.base.BaseApplication
import cn.obsarix.common_config.net.state.DefaultEmptyCallback
import cn.obsarix.common_config.net.state.DefaultErrorCallback
import cn.obsarix.common_config.net.state.DefaultLoadingCallback
import cn.obsarix.common_config.net.state.DefaultLoadingHasContentCallback
import cn.obsarix.common_config.util.AesUtils
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.UserPref
import com.app.miaoaiwan.common.activity.AdActivity
import com.app.miaoaiwan.common.activity.LoginActivity
import com.app.miaoaiwan.common.activity.SplashActivity
import com.app.miaoaiwan.common.config.callback.EmptyCallBack
import com.app.miaoaiwan.common.config.callback.ErrorCallback
import com.app.miaoaiwan.common.config.callback.LoadingCallBack
import com.app.miaoaiwan.common.config.callback.LoadingHasContentCallBack
import com.app.miaoaiwan.common.config.http.DefaultRetrofitUtil
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.config.http.factory.CustomizeGsonConverterFactory
import com.app.miaoaiwan.common.config.http.intercerpt.LogCheckInterceptor
import com.app.miaoaiwan.common.config.http.intercerpt.UrlInterceptor
import com.app.miaoaiwan.common.helper.SimpleActivityLifecycleCallbacks
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.tinker.TinkerManager
import com.app.miaoaiwan.util.ActivityUtil
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.getCurrentProcessName1
import com.app.miaoaiwan.util.calendar.CalendarUtil
import com.app.miaoaiwan.util.logcom
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.hjq.toast.ToastUtils
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.liulishuo.filedownloader.FileDownloader
import com.pceggs.workwall.util.PceggsWallUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tencent.tinker.entry.DefaultApplicationLike
import com.tencent.tinker.lib.tinker.Tinker
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.xianwan.sdklibrary.helper.XWAdSdk
import kotlin.concurrent.thread
import me.jessyan.autosize.AutoSizeConfig
import me.leolin.shortcutbadger.ShortcutBadger
import org.litepal.LitePal
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * 应用的配置
 */
class AppApplication : DefaultApplicationLike, ViewModelStoreOwner {
    //应用级别的 ViewModelStore
    private var mAppViewModelStore: ViewModelStore? = null
    /**
     * Created lazily by appViewModelProvider and reused on later calls.
     */
    private var mFactory: ViewModelProvider.Factory? = null

    /**
     * 通过ViewModelProviders获取 AndroidViewModelFactory
     */
    val appViewModelProvider: ViewModelProvider
        get() {
            // Each call returns a fresh ViewModelProvider, but it is always backed by the same
            // store from getViewModelStore. ViewModels obtained here are therefore shared across
            // every screen for the life of the process.
            if (mFactory == null) {
                mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            }
            return ViewModelProvider(this, mFactory!!)
        }

    /**
     * The store is created on first request and kept in mAppViewModelStore. It is never cleared in
     * this class, so its ViewModels live as long as the process.
     */
    override fun getViewModelStore(): ViewModelStore {
        if (mAppViewModelStore == null) {
            mAppViewModelStore = ViewModelStore()
        }
        return mAppViewModelStore!!
    }

    constructor(application: Application, tinkerFlags: Int, tinkerLoadVerifyFlag: Boolean,
                applicationStartElapsedTime: Long, applicationStartMillisTime: Long,
                tinkerResultIntent: Intent) : super(application, tinkerFlags, tinkerLoadVerifyFlag,
            applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent)

    /**
     * MultiDex has to be installed on the base context before any class outside the primary dex is
     * touched. The Tinker calls follow in order: register this delegate, enable crash protection
     * and upgrade retry, then install.
     */
    override fun onBaseContextAttached(base: Context) {
        super.onBaseContextAttached(base)
        //you must install multiDex whatever tinker is installed!
        MultiDex.install(base)
        TinkerManager.setTinkerApplicationLike(this)
        //初始化一些 防止崩溃相关
        TinkerManager.initFastCrashProtect()
        //开启upgrade检测
        TinkerManager.setUpgradeRetryEnable(true)
        //安装tinker
        TinkerManager.installTinker(this)
        Tinker.with(application)

    }

    ///// 注册Activity生命周期的回调接口
    fun registerActivityLifecycleCallback(callbacks: Application.ActivityLifecycleCallbacks?) {
        // Forwards to the real Application, because this delegate is not itself an Application.
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    override fun onCreate() {
        super.onCreate()
        // The companion fields are filled before any other setup, so code reached from the init
        // methods below can already read AppApplication.lifecycle and mContext.
        lifecycle = this
        mContext = application
        BaseApplication.setContext(application)
        // LoadSir and the preference helpers are set up in every process. Everything after the
        // main-process check runs only in the main process.
        initLoadSir() //加载页面的配置
        initSp()
        if (PackageUtil.isMainProcess(application)) {
            // Slow SDK setup is moved off the main thread. The try/catch covers only the UMeng and
            // verification calls, so a failure there still lets the rest of this thread run.
            thread {
                try {
                    initUMeng()
                    initJpush()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                initConfig()
                initDownload()
                // The rest of this thread runs at background priority and after a 2000 ms pause.
                // The refresh header and the calendar are therefore configured about two seconds
                // after start, not immediately.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                Thread.sleep(2000)
                configRefresh() //设置刷新头
                //初始化日历库
                CalendarUtil.init(application)
            }
            initThirdAccount()
            // Runs before initRetrofit, which passes UrlConstainer.appBaseUrl to the Retrofit init
            // call.
            initServerAddress()
            initRetrofit()
            initEncrpt()
            initGameSdk()
            LitePal.initialize(application)
            ToastUtils.init(application)
            initOaid()
        }
    }

    /**
     * Gives both preference helpers the application context. Pref access made before onCreate
     * reaches this call happens without it.
     */
    fun initSp() {
        UserPref.setContext(application)
        ConfigPref.setContext(application)
    }

    private fun initUMeng() {
        // This is only a pre-init with the app key and channel. Full UMeng init with the push
        // secret lives in initPush.
        UMConfigure.preInit(application, "YOUR_UMENG_APPKEY", Constants.CHANNEL_NUMBER)
    }

    private fun initJpush() {
        JVerificationInterface.setDebugMode(false)
        // The callback only logs the result code and message, so a failed init does not stop
        // startup.
        JVerificationInterface.init(application, object : RequestCallback<String> {
            override fun onResult(p0: Int, p1: String?) {
                logcom("initJpush:$p0 p1:$p1")
            }
        })
    }

    private fun initConfig() {
        //一些配置
        AutoSizeConfig.getInstance().isExcludeFontScale = true
    }

    private fun initDownload() {
        FileDownloader.setup(application)
    }

    private fun initX5() {
        // From Android P, WebView data directories cannot be shared between processes. Each
        // non-main process therefore gets a suffix equal to its own process name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = PackageUtil.getCurrentProcessName1(application)
            if (!PackageUtil.isMainProcess(application)) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
        //下面进行 x5内核的初始化配置
        val map = LinkedHashMap<String, Any>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        // Lets the X5 core download over mobile data without prompting the user.
        QbSdk.setDownloadWithoutWifi(true) //非wifi也可以下载，不弹提示
        QbSdk.initX5Environment(application, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                logcom("chromium:onCoreInitFinished: ")
            }

            override fun onViewInitFinished(b: Boolean) {
                logcom("chromium:onViewInitFinished: $b")
            }
        })
    }

    private fun initGameSdk() {
        XWAdSdk.init(application, "YOUR_XW_APP_ID", "YOUR_XW_APP_SECRET")
        XWAdSdk.showLOG(UrlConstainer.SHOW_LOG)

        // app包名+fileProvider
        PceggsWallUtils.init(application)
        // The authority is the package name plus ".fileprovider". For a package "com.example" it
        // becomes "com.example.fileprovider", and it must match a provider declared in the
        // manifest.
        PceggsWallUtils.setAuthorities(application.packageName + ".fileprovider")
    }


    private fun initEncrpt() {
        // Configures the shared AesUtils singleton with a fixed key and IV, which later
        // encrypt/decrypt calls through AesUtils.getInstance() use.
        AesUtils.getInstance().init(
            "YOUR_AES_KEY",
            "YOUR_AES_IV"
        )
    }

    private fun initThirdAccount() { //第三方登录的初始化
        ThirdAccountHelper.init(application)
    }

    private fun initCrash() { //崩溃统计,  设置  true 是为 debug模式
        // The final true turns on the debug mode of the crash report SDK.
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", true)
    }

    private fun initRetrofit() {
        // The cookie cache is kept in Constants so other code can reach the same in-memory
        // cookies. Cookies are also persisted to SharedPreferences through the cookie jar.
        Constants.cookieCache = SetCookieCache()
        val instance = DefaultRetrofitUtil.getInstance()
        instance
            .timeout(10)
            .debugMode(UrlConstainer.SHOW_LOG)
            .proxy(UrlConstainer.canProxy)
            .interceptor(UrlInterceptor())
            .cookieJar(
                PersistentCookieJar(
                    Constants.cookieCache,
                    SharedPrefsCookiePersistor(application)
                )
            )
            .converterFactory(CustomizeGsonConverterFactory.create())
            .callAdapterFactory(RxJava2CallAdapterFactory.create())
        // The log-check network interceptor is added only when SHOW_LOG is on. init is called
        // last, after every option has been applied to the builder.
        if (UrlConstainer.SHOW_LOG) {
            instance.networkInterceptor(LogCheckInterceptor())
        }
        instance.init(UrlConstainer.appBaseUrl)
    }

    fun initLoadSir() { //placeholderView or emptyView
        // Two builders are committed in turn, first with the library's default state views and
        // then with this app's own. In both, the success view is the state a page starts in.
        LoadSir.beginBuilder()
            .addCallback(DefaultErrorCallback())
            .addCallback(DefaultEmptyCallback())
            .addCallback(DefaultLoadingCallback())
            .addCallback(DefaultLoadingHasContentCallback())
            .setDefaultCallback(SuccessCallback::class.java)
            .commit()
        LoadSir.beginBuilder()
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallBack())
            .addCallback(LoadingCallBack())
            .addCallback(LoadingHasContentCallBack())
            .setDefaultCallback(SuccessCallback::class.java) //设置默认页面 一般默认是成功页面
            .commit()
    }

    /**
     * 配置该刷新的默认
     */
    private fun configRefresh() {
        // The leading spaces move the header text to the right of the arrow icon.
        ClassicsHeader.REFRESH_HEADER_PULLING = "          下拉可以刷新"
        ClassicsHeader.REFRESH_HEADER_RELEASE = "          释放立即刷新"
        ClassicsHeader.REFRESH_HEADER_FINISH = "          刷新完成"
        ClassicsHeader.REFRESH_HEADER_FAILED = "          刷新失败"
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "          释放进入二楼"
        // The text after the label is a date pattern used to show the last refresh time, for
        // example 3-7 14:05.
        ClassicsHeader.REFRESH_HEADER_UPDATE = "          上次更新 M-d HH:mm"
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "          加载中..."
        ClassicsHeader.REFRESH_HEADER_LOADING = "          加载中..."

        //设置默认 Header 为 经典 样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(
                R.color.colorMainBg,
                R.color.textSecond
            ) //全局设置主题颜色
                .setHeaderHeight(50f)
            // The negative right margin pulls the arrow icon closer to the title text.
            ClassicsHeader(context).setDrawableMarginRight(-20f).setDrawableArrowSize(13f)
                .setEnableLastTime(true)
                .setTextSizeTitle(12f)
        }

        //设置默认 Footer 为 经典 样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            layout.setEnableAutoLoadMore(true) // 这样就会回调页面的onLoadMore方法
            // Auto load-more makes the footer trigger loading when the list is scrolled to the
            // end, without a pull.
            ClassicsFooter(context).setDrawableSize(20f).setTextSizeTitle(12f)
        }
    }

    private fun clearTip() { //利用第三方库清除桌面的消息提示
        // Removes the unread-count badge from the launcher icon.
        ShortcutBadger.removeCount(application)
    }

    private fun initPush() { //配置友盟
        UMConfigure.setLogEnabled(UrlConstainer.SHOW_LOG)
        //参数分别是 ：上下文；appKey；渠道名；设备类型 ； push密钥
        UMConfigure.init(
            application,
            "YOUR_UMENG_APPKEY",
            Constants.CHANNEL_NUMBER,
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_MESSAGE_SECRET"
        )
        // AUTO page mode lets UMeng record page views by itself, without manual page tracking
        // calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    private fun initOaid() {

    }

    fun initSdk() {

    }

    private fun initServerAddress() {
        // Fetches the server address, then registers one lifecycle listener for the whole process.
        UrlConstainer.getServerAddress()
        application.registerActivityLifecycleCallbacks(object :
            SimpleActivityLifecycleCallbacks() {
            override fun onActivityStarted(activity: Activity) {
                // activityCount is checked before it is incremented, so 0 means no activity was
                // started. Example: the app goes to the background (count drops to 0), the user
                // returns to a main screen, it starts with count 0, the ad screen opens, and the
                // count becomes 1. Splash, login and CPA detail screens never trigger it.
                if (activityCount == 0 && activity !is SplashActivity &&
                    activity !is LoginActivity && activity !is CpaDetailActivity
                ) {
                    AdActivity.Companion.start(activity)
                }
                // Any pending push count clears the launcher badge once the user brings an
                // activity to the foreground.
                if (Constants.pushCount > 0) {
                    clearTip()
                    Constants.pushCount = 0
                }
                activityCount = activityCount + 1
                ActivityUtil.setTopActivity(activity) //代表栈顶
            }

            override fun onActivityStopped(activity: Activity) {
                // Paired with the increment in onActivityStarted. Each started activity is stopped
                // once, so the count goes back to 0 when nothing is visible.
                activityCount = activityCount - 1
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ActivityUtil.addActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                super.onActivityDestroyed(activity)
                // Clears the top-activity reference when that activity is destroyed, so
                // ActivityUtil does not keep returning a dead activity.
                if (activity == ActivityUtil.getTopActivity()) {
                    ActivityUtil.setTopActivity(null)
                }
                ActivityUtil.removeActivity(activity)
            }
        })
    }

    companion object {
        /**
         * activityCount is a process-wide counter shared with the listener above. lifecycle and
         * mContext are lateinit and throw if read before onCreate assigns them.
         */
        const val TAG = "Tinker.SampleApplicationLike"
        //处于前台的Activity数量
        var activityCount = 0
        //全局的 AppApplication 实例
        lateinit var lifecycle: AppApplication
        lateinit var mContext: Application
    }
}
