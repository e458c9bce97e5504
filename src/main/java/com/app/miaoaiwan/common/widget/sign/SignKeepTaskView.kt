/*
 * Shows a numbered task header and a list of keep-tasks, and times a chosen app by binding to
 * TaskAppService once usage-stats and overlay permissions pass. A lifecycle observer registers a
 * broadcast receiver on ON_CREATE. On ON_DESTROY it unbinds the service and the presenters and
 * unregisters the receiver. Download URLs arrive as UrlDownloadEvent posts and mark matching rows
 * as downloadable. Callers use setParam before setData, and setData keeps the current rows while
 * the adapter reports a download in progress.
 */
package com.app.miaoaiwan.common.widget.sign

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.mvp.BaseMvpActivity
import cn.obsarix.common_config.mvp.InjectPresenter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseFrameLayoutView
import com.app.miaoaiwan.common.widget.sign.adpter.SignKeepTaskAdapter
import com.app.miaoaiwan.common.widget.sign.bean.SignKeepTaskBean
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.cpa.event.UrlDownloadEvent
import com.app.miaoaiwan.cpa.mvp.contract.CpaDownloadContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaInstallContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaOpenContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaStartContract
import com.app.miaoaiwan.cpa.mvp.contract.CpaTryCommitContract
import com.app.miaoaiwan.cpa.mvp.presenter.CpaDownloadPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaInstallPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaOpenPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaStartPresenter
import com.app.miaoaiwan.cpa.mvp.presenter.CpaTryCommitPresenter
import com.app.miaoaiwan.cpa.service.TaskAppService
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.SystemTool
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 *@describe  任务模块
 */
class SignKeepTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseFrameLayoutView(context, attrs, defStyleAttr)
    , LifecycleObserver, CpaStartContract.ICpaStartView, CpaDownloadContract.ICpaDownloadView, CpaInstallContract.ICpaInstallView
    , CpaOpenContract.ICpaOpenView, CpaTryCommitContract.ICpaTryCommitView {

    // Set when the service connects and cleared on disconnect or by the end broadcast; the
    // receiver unbinds only while it is non-null.
    private var appService: TaskAppService? = null

    // Set right after bindService is called, whatever that call returned, so stopReceive and the
    // receiver each unbind only while it is true.
    private var isBound = false

    // The five presenters are marked for injection; init calls bindPresenter before any other
    // step, and stopReceive calls unbindPresenter.
    @InjectPresenter
    lateinit var mCpaDownloadPresenter: CpaDownloadPresenter

    @InjectPresenter
    lateinit var mCpaInstallPresenter: CpaInstallPresenter

    @InjectPresenter
    lateinit var mCpaOpenPresenter: CpaOpenPresenter

    @InjectPresenter
    lateinit var mCpaStartPresenter: CpaStartPresenter

    @InjectPresenter
    lateinit var mCpaTryCommitPresenter: CpaTryCommitPresenter

    private var mOperateListener: OperateListener? = null

    // The adapter holds this same list, so clearing and refilling it and then notifying is what
    // redraws the rows.
    private val mSignLastDatas by lazy { ArrayList<SignKeepTaskBean>() }
    private val mSignLastAdapter by lazy { SignKeepTaskAdapter(context, mSignLastDatas, this) }

    private val conn = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The cast expects the service's in-process MyAppBinder; any other binder type throws
            // here.
            appService = (iBinder as TaskAppService.MyAppBinder).getService()
            appService?.showMyInfo()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            appService = null
        }
    }

    private val receiver by lazy { EndBindReceiver() }

    private val paramMap: MutableMap<String,Any> by lazy { LinkedHashMap<String,Any>() }

    init {
        bindPresenter()
        // Only a ComponentActivity host gets lifecycle hooks; addObserver replays ON_CREATE to a
        // late observer, so startReceive still runs, while other contexts get no receiver and no
        // teardown.
        when (context) {
            is ComponentActivity -> {
                (context as ComponentActivity).lifecycle.addObserver(this)
            }
        }
    }

    //是否允许使用统计权限，才能使用计时功能
    private fun checkStatisticPermission(): Boolean {
        // Timing is refused only on API 21 or higher when getUsageStatsList is false and
        // isNoOption is true; on older versions it always passes.
        if (Build.VERSION.SDK_INT >= 21) {
            if (!SystemTool.getUsageStatsList(context)) {
                if (SystemTool.isNoOption(context)) {
                    return false
                }
            }
        }
        return true
    }

    //是否允许悬浮窗权限
    private fun checkFloatPermission(): Boolean {
        // Overlay permission is a runtime setting from API 23; older versions count as granted.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context)
        }
        return true
    }

    //打开计时服务
    fun openFloatView(packageName: String) {
        // A missing permission makes this return silently. keepPackageName is a shared global, so
        // the latest call wins, and a second call binds the same connection again.
        if(checkStatisticPermission()&&checkFloatPermission()) {
            logprocess("cpa流程：打开计时服务")
            Constants.keepPackageName=packageName
            val intent = Intent(context, TaskAppService::class.java)
            intent.putExtra("package",packageName)
            intent.putExtra("type","keep")
            context.bindService(intent, conn, Context.BIND_AUTO_CREATE)
            isBound = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun startReceive() {
        // 注册广播
        val filter = IntentFilter().apply {
            //关闭服务的广播
            addAction(Constants.INTENT_END_RECEIVE)
            // With a data scheme present, only intents that carry both the end action and a
            // package: URI match this filter.
            addDataScheme("package")
        }
        context.registerReceiver(receiver, filter)
        logprocess("开启广播接收者")
    }

    //销毁广播
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun stopReceive() {
        unbindPresenter()
        // Unbind only while the connection is bound. The end broadcast may already have unbound it.
        if (isBound&&context is Activity) {
            logprocess("AppService:关闭计时服务")
            context.unbindService(conn)
            isBound = false
        }
        // Registration happens only through a ComponentActivity's lifecycle, and that is an
        // Activity, so this check mirrors startReceive.
        if(context is Activity){
            logprocess("关闭广播接收者")
            context.unregisterReceiver(receiver)
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This runs only for XML inflation; a view built in code never gets its children, and the
        // lookups below then return null.
        View.inflate(context, R.layout.view_sign_keep_task, this)
        initView()
    }

    /**
     * 初始化界面数据
     */
    private fun initView() {
        mSignLastAdapter.apply {
            findViewById<RecyclerView>(R.id.rv_last_task)?.adapter = this
        }
        when (context) {
            is ComponentActivity -> {
                LiveEventBus.get(UrlDownloadEvent::class.java)
                    .observe(context as ComponentActivity, Observer<UrlDownloadEvent> {
                        // The activity is the owner, so events stop arriving once it is destroyed.
                        logprocess("${Throwable().stackTrace[0].lineNumber}:cpa流程：拦截到下载地址 ${it.url}")
                        // Only events tagged with this view's location apply, and position must
                        // index the current list; for example, position 2 marks the third task
                        // with its URL and redraws just that row.
                        if(it.location==paramMap["location"]){
                            mSignLastDatas[it.position].apply {
                                this.downloadFlag=true
                                this.downloadUrl=it.url
                            }
                            mSignLastAdapter.notifyItemChanged(it.position)
                        }
                    })
            }
        }
    }

    // Call this before setData, because setData reads the location from paramMap, and without it
    // the adapter's location becomes the text "null".
    fun setParam(location: String, operateListener: OperateListener? = null){
        mOperateListener = operateListener
        paramMap["location"] = location

    }
    /**
     * 设置界面数据
     */
    fun setData(data: TaskBean) {
        //任务地点
        mSignLastAdapter.location = paramMap["location"].toString()
        findViewById<TextView>(R.id.tv_first_order)?.apply {
            text = data.order
        }
        findViewById<TextView>(R.id.tv_first_desc)?.apply {
            text = data.title.toHtml()
        }
        // While a download runs, new rows from data.list are dropped and only the header updates
        // until a later call.
        if(!mSignLastAdapter.isDowonloading){
            mSignLastDatas.apply {
                clear()
                addAll(data.list)
            }
            mSignLastAdapter.notifyDataSetChanged()
        }
    }

    // The loading state goes to the host only when it is a BaseMvpActivity; otherwise it is
    // ignored.
    override fun showContent() {
        if (context is BaseMvpActivity) {
            (context as BaseMvpActivity).showContent()
        }
    }

    override fun showLoading(showContent: Boolean) {
        if (context is BaseMvpActivity) {
            (context as BaseMvpActivity).showLoading(showContent)
        }
    }
    //刷新界面
    fun refreshPage() {
        // No listener means a refresh request is ignored.
        if(mOperateListener!=null)
            mOperateListener?.refreshPage()
    }

    // A successful try-commit reward result causes no action in this view.
    override fun cpaTryCommitSuc(data: TaskRewardResultBean) {
    }
    /**
     * 任务模块所有操作
     */
    interface OperateListener {
        /**
         * Called through refreshPage to ask the host to reload this module.
         */
        fun refreshPage()//刷新界面
    }

    /**
     * 简单动作广播接受类
     */
    private inner class EndBindReceiver : BroadcastReceiver() {
        /**
         * The context here is the receiver's, shadowing the view's. It unbinds only for an
         * Activity with a connected service, and clearing isBound stops stopReceive from unbinding
         * again.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == Constants.INTENT_END_RECEIVE) {
                if (appService != null&&context is Activity) {
                    logprocess("AppService:关闭计时服务")
                    context.unbindService(conn)
                    appService = null
                    isBound = false
                }


            }
        }
    }
    /**
     * 任务模块：实体类
     * order：任务序号
     * title：描述
     * list：任务列表
     */
    data class TaskBean(
        val order: String = "",
        val title: String = "",
        val list: List<SignKeepTaskBean> = emptyList()
    )
}
