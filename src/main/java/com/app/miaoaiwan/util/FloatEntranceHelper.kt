/*
 * Binds TaskAppService for a given package once usage-statistics and overlay permissions allow it,
 * and relays package install and removal broadcasts to an optional listener. Built with a
 * ComponentActivity, it observes that lifecycle: ON_CREATE registers the receiver, ON_START
 * repeats the permission check after a dialog was shown, and ON_DESTROY unbinds and unregisters.
 * openFloatView starts the binding, and the conn callbacks fill and clear appService. An end
 * broadcast unbinds early, and isBound and appService are shared by all these paths.
 */
package com.app.miaoaiwan.util

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.cpa.service.TaskAppService

/**
 * Lifecycle hooks are attached only when context is a ComponentActivity. With any other context,
 * startReceive, repeatCheckPermissions and stopReceive are never triggered by this class, so the
 * receiver is never registered.
 */
class FloatEntranceHelper(val context: Context) : LifecycleObserver {
    private var appService: TaskAppService? = null
    private var isBound = false

    /**
     * alreadyShowDialog keeps checkAllPermission from stacking a second dialog. needRepeatCheck
     * makes each ON_START repeat the check after the user comes back from a settings screen.
     */
    private var alreadyShowDialog = false
    private var needRepeatCheck = false
    private var taskCount = 0

    /**
     * Lazy, so the same receiver instance is registered in startReceive and unregistered in
     * stopReceive.
     */
    private val receiver by lazy { EndBindReceiver() }

    init {
        if (context is ComponentActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    /**
     * Below Lollipop this is always true. Otherwise it is false only when
     * SystemTool.getUsageStatsList reports no access and SystemTool.isNoOption is true; every
     * other combination returns true.
     */
    private fun checkStatisticPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val isSelfAllowed = SystemTool.getUsageStatsList(context)
            if (isSelfAllowed || !SystemTool.isNoOption(context)) {
                true
                //如果非本应用或者有提示弹窗的系统，则无论是否有获取权限都先开启服务。
            } else {
                false
            }
        } else {
            true
        }
    }

    private fun checkFloatPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= 23) {
            Settings.canDrawOverlays(context)
        } else {
            true
        }
    }

    /**
     * Stores taskCount for later use by checkAllPermission, then binds only when both permission
     * checks pass. The intent carries the package and the type keep as extras, and the method
     * returns true in every case.
     */
    fun openFloatView(packageName: String, taskCount: Int): Boolean {
        this.taskCount = taskCount
        if (checkStatisticPermission()) {
            if (checkFloatPermission()) {
                Constants.keepPackageName = packageName
                logprocess("cpa流程：打开计时服务")
                val intent = Intent(context, TaskAppService::class.java)
                intent.putExtra("package", packageName)
                intent.putExtra("type", "keep")
                context.bindService(intent, conn, Context.BIND_AUTO_CREATE)
                // isBound is set as soon as bindService is called, before onServiceConnected runs,
                // so stopReceive unbinds even if the connection was never completed.
                isBound = true
            }
        }
        return true
    }

    /**
     * taskCount relaxes the requirement: 0 treats both permissions as granted; 1 forces the
     * overlay flag true and grants the statistic flag if either permission is held; any other
     * count needs both. Example: taskCount 1 with neither permission granted gives hasStatistic
     * false and hasFloat true, so the dialog shows only the usage-access row.
     */
    private fun checkAllPermission(): Boolean {
        var hasStatistic = checkStatisticPermission()
        var hasFloat = checkFloatPermission()
        when (this.taskCount) {
            0 -> {
                hasStatistic = true
                hasFloat = true
            }
            1 -> {
                if (hasStatistic || hasFloat) {
                    hasStatistic = true
                }
                hasFloat = true
            }
        }
        if (hasStatistic && hasFloat) {
            needRepeatCheck = false
            return true
        } else {
            // While a dialog is open, a repeated call returns false without building another. Each
            // confirm button clears the flag before opening settings.
            if (alreadyShowDialog) {
                return false
            }
            alreadyShowDialog = true
            // needRepeatCheck stays true until a later check passes, so every ON_START
            // re-evaluates and can show the dialog again.
            needRepeatCheck = true

            val alertDialog = SimpleDialogUtil.create(
                context, null, null, null, null,
                R.layout.dialog_tip_permission_use_float
            )
            val llUse = alertDialog?.getView<ViewGroup>(R.id.ll_use)
            val llFloat = alertDialog?.getView<ViewGroup>(R.id.ll_float)
            val tvConfirm = alertDialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_confirm)
            val tvConfirm2 = alertDialog?.getView<TextView>(R.id.tv_confirm2)

            // Each row is visible only for a permission that is still missing.
            llUse?.visibility = if (hasStatistic) View.GONE else View.VISIBLE
            llFloat?.visibility = if (hasFloat) View.GONE else View.VISIBLE

            tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    alertDialog?.dismiss()
                    alreadyShowDialog = false
                    val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    // Settings screens open only from an Activity context, with request code 4568
                    // for usage access and 4567 for the overlay screen. With any other context the
                    // button just closes the dialog.
                    if (context is Activity) {
                        showLongToast("请找到【喵喵爱玩】应用，并开启权限", 4000L)
                        context.startActivityForResult(intent, 4568)
                    }
                }
            })
            tvConfirm2?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    alertDialog?.dismiss()
                    alreadyShowDialog = false
                    val intent2 = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.packageName)
                    )
                    if (context is Activity) {
                        context.startActivityForResult(intent2, 4567)
                    }
                }
            })
            alertDialog?.show()
            return false
        }
    }

    /**
     * The package data scheme applies to all three actions in this filter, so the end broadcast is
     * received only when it carries a package: data URI.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        private fun startReceive() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Constants.INTENT_END_RECEIVE)
        filter.addDataScheme("package")
        context.registerReceiver(receiver, filter)
        logprocess("开启广播接收者")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun repeatCheckPermissions() {
        if (needRepeatCheck) {
            checkAllPermission()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private fun stopReceive() {
        // Unbinds only while bound, because unbinding a connection that is not bound
        // throws IllegalArgumentException.
        if (isBound && context is Activity) {
            logprocess("AppService:关闭计时服务")
            context.unbindService(conn)
            isBound = false
        }
        // Unregistering pairs with startReceive, and both only run through the lifecycle observer
        // added in init.
        if (context is Activity) {
            logprocess("关闭广播接收者")
            context.unregisterReceiver(receiver)
        }
    }

    /**
     * Implemented by callers and set on mBroadcastListener. The package name comes from the
     * broadcast URI's scheme-specific part and may be null when the intent has no data.
     */
    interface BroadcastListener {

        fun apkInstalled(packageName: String?)
        fun apkUninstalled(packageName: String?)
    }

    var mBroadcastListener: BroadcastListener? = null

    /**
     * Inner, so it can read and clear appService and isBound and reach conn of the enclosing
     * helper.
     */
    private inner class EndBindReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when {
                intent.action == Constants.INTENT_END_RECEIVE -> {
                    // Unbinding needs a connected service and an Activity context. Afterwards
                    // isBound is false, so stopReceive skips a second unbind.
                    if (null != appService && context is Activity) {
                        logprocess("AppService:关闭计时服务")
                        context.unbindService(conn)
                        appService = null
                        isBound = false
                    }
                }
                intent.action == Intent.ACTION_PACKAGE_ADDED -> {
                    val data = intent.data
                    val packageName: String? = data?.schemeSpecificPart
                    mBroadcastListener?.apkInstalled(packageName)
                }
                intent.action == Intent.ACTION_PACKAGE_REMOVED -> {
                    val data = intent.data
                    val packageName: String? = data?.schemeSpecificPart
                    mBroadcastListener?.apkUninstalled(packageName)
                }
            }

        }
    }


    /**
     * onServiceConnected casts the binder to TaskAppService.MyAppBinder, so the service must
     * return that binder type. onServiceDisconnected clears only appService and leaves isBound
     * set, so stopReceive still unbinds.
     */
    private val conn = object : ServiceConnection {
        override fun onServiceDisconnected(componentName: ComponentName) {
            appService = null
        }

        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            appService = (iBinder as TaskAppService.MyAppBinder).getService()
            appService?.showMyInfo()
        }
    }
}
