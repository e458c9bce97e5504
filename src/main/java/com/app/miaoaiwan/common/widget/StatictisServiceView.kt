/*
 * Watches for the target packages being installed or removed, checks usage-access and overlay
 * permissions, and binds TaskAppService to time the target app. The constructor adds the object as
 * a lifecycle observer of the activity and registers the receiver. ON_START re-runs the permission
 * check while a previous check has failed, and ON_DESTROY unbinds and unregisters. canStartService
 * checks permissions, shows a dialog when one is missing, and binds the service with the first
 * target package and the required duration. alreadyShowDialog, needRepeatCheck, isBound and
 * appService are shared between the lifecycle callbacks, the dialog buttons and the receiver.
 */
package com.app.miaoaiwan.common.widget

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

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.cpa.service.TaskAppService
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.SystemTool
import com.app.miaoaiwan.util.logprocess

/**
 * des: cpa使用统计权限   浮窗权限   ---》后台记录使用时长的service页面，在destory里面做service的stop
 *   app安装   app卸载
 */
class StatictisServiceView(activity: AppCompatActivity, var isForce: String, var taskCount: Int, var needCount: Int, var desPackageName: String, var needDuration: Long, var mResultListener: ResultListener?) : LifecycleObserver {
    /**
     * Holds the activity passed in and is not reassigned in this class, so the "is Activity"
     * checks below pass for it.
     */
    private var context: Context? = activity
    /**
     * Keeps only one permission dialog open at a time; only the two confirm buttons reset it.
     */
    private var alreadyShowDialog = false
    /**
     * Set to true when a check fails and a dialog is shown, so returning from the settings screen
     * through ON_START checks again.
     */
    private var needRepeatCheck = false

    private val receiver: EndBindReceiver by lazy {
        EndBindReceiver()
    }

    init {
        activity.lifecycle.addObserver(this)
        logprocess("开启广播接收者")
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Constants.INTENT_END_RECEIVE)
        // Because the filter declares the package scheme, an intent only matches if its data URI
        // uses that scheme, and this applies to the end action too.
        filter.addDataScheme("package")
        context?.registerReceiver(receiver, filter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun repeatCheckPermissions() {
        // Stays false until a check fails, so a normal ON_START does nothing.
        if (needRepeatCheck) {
            checkAllPermission()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release() {
        // Unbind whenever bindService succeeded. The receiver clears isBound after its own
        // unbind, so this never unbinds twice.
        if (isBound && context is Activity) {
            logprocess("AppService:关闭计时服务")
            context?.unbindService(conn)
            isBound = false
        }
        // Unregisters in ON_DESTROY, after the unbind above, so that the receiver registered in
        // init is released with the activity.
        if (context is Activity) {
            logprocess("关闭广播接收者")
            context?.unregisterReceiver(receiver)
        }
    }

    private var appService: TaskAppService? = null
    private var isBound = false
    /**
     * onServiceConnected casts the binder to MyAppBinder, so a binder of any other type throws
     * ClassCastException.
     */
    private val conn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            appService = (iBinder as TaskAppService.MyAppBinder).getService()
            appService?.showMyInfo()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            appService = null
        }
    }

    // 检测权限
    fun canStartService(): Boolean {
        // 先检测权限
        val checkResult = checkAllPermission()
        if (checkResult) {
            if (checkStatisticPermission() && checkFloatPermission()) {
                logprocess("cpa流程：打开计时服务")
                val intent = Intent(context, TaskAppService::class.java)
                // For "com.a,com.b" the service gets "com.a", and for ",com.b" it gets an empty
                // string; split never returns an empty list.
                var packName = desPackageName
                if (desPackageName.contains(",")) {
                    val packNames = desPackageName.split(",")
                    if (packNames.isNotEmpty()) {
                        packName = packNames[0]
                    }
                }
                intent.putExtra("package", packName)
                intent.putExtra("targetTime", needDuration)
                // 绑定service
                if (context?.bindService(intent, conn, Context.BIND_AUTO_CREATE) == true) {
                    isBound = true
                }
            }
            // Returns true whenever checkAllPermission passes, even when the real permission
            // checks above fail and no service is bound; this happens, for example, when isForce
            // is "0" and taskCount is below needCount.
            return true
        } else {
            return false
        }
    }

    /**
     * isForce 不为 "1" 时，根据 taskCount 与 needCount 决定需要检测的权限
     */
    private fun checkAllPermission(): Boolean {
        var statisticAllow = checkStatisticPermission()
        var floatAllow = checkFloatPermission()
        // With isForce "0", taskCount 2 and needCount 3, both flags become true and the check
        // passes. With taskCount 3 and needCount 3, usage access false and overlay true, both
        // flags become true. With both false, only the usage-access row is shown. When taskCount
        // is greater than needCount, the real values are used.
        if (isForce != "1") {
            if (taskCount < needCount) {
                // 不需要检测权限
                statisticAllow = true
                floatAllow = true
            } else if (taskCount == needCount) {
                // 验证权限，只需要验证一边
                if (statisticAllow || floatAllow) {
                    statisticAllow = true
                }
                floatAllow = true
            }
        }

        if (statisticAllow && floatAllow) {
            // 所有权限检测都通过
            needRepeatCheck = false
            return true
        } else {
            // 权限检测不通过，弹框提示，同一时间只能出现一个弹框
            if (alreadyShowDialog) {
                return false
            }
            alreadyShowDialog = true
            needRepeatCheck = true
            // context!! throws if context is null; the dialog cannot be dismissed by touching
            // outside it.
            val dialog = SimpleDialogUtil.create(context!!, layoutRes = R.layout.dialog_tip_permission_use_float, canceledOnTouchOutside = false)
            val llUse = dialog?.getView(R.id.ll_use) as ViewGroup?
            val llFloat = dialog?.getView(R.id.ll_float) as ViewGroup?
            val confirm = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_confirm) as TextView?
            val confirm2 = dialog?.getView(R.id.tv_confirm2) as TextView?
            if (statisticAllow) {
                // Shows each row only for the permission that is still missing.
                llUse?.visibility = View.GONE
            } else {
                llUse?.visibility = View.VISIBLE
            }
            llFloat?.visibility = if (floatAllow) {
                View.GONE
            } else {
                View.VISIBLE
            }
            confirm?.setOnSingleClickListener {
                dialog?.dismiss()
                alreadyShowDialog = false
                // Opens the usage-access settings with request code 4568; after returning, the
                // ON_START re-check picks up the change.
                val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                if (context is Activity) {
                    (context as Activity).startActivityForResult(intent, 4568)
                }
            }
            confirm2?.setOnSingleClickListener {
                dialog?.dismiss()
                alreadyShowDialog = false
                // Opens overlay settings scoped to this app's own package, with request code 4567.
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context?.packageName}"))
                if (context is Activity) {
                    (context as Activity).startActivityForResult(intent, 4567)
                }
            }
            dialog?.show()
            return false
        }
    }

    // 获取使用统计权限
    private fun checkStatisticPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Fails only when getUsageStatsList returns false and isNoOption returns true; below
            // Lollipop it always passes.
            if (!SystemTool.getUsageStatsList(context!!) && SystemTool.isNoOption(context!!)) {
                return false
            }
        }
        return true
    }

    // 获取浮窗权限
    private fun checkFloatPermission(): Boolean {
        return canDrawOverlays(context!!)
    }

    /**
     * Returns true below Android M; from M on, both inner branches return
     * Settings.canDrawOverlays.
     */
    private fun canDrawOverlays(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                Settings.canDrawOverlays(context)
            } else {
                if (Settings.canDrawOverlays(context)) {
                    true
                } else {
                    false
                }
            }
        } else {
            true
        }
    }


    /**
     * APP安装和卸载成功的监听
     */
    private inner class EndBindReceiver : BroadcastReceiver() {
        /**
         * Uses the context passed to onReceive, which shadows the class field.
         */
        override fun onReceive(context: Context, intent: Intent) {
            when {
                intent.action == Constants.INTENT_END_RECEIVE -> {
                    // Unbinds only after onServiceConnected has set appService, so an end
                    // broadcast before the connection is ignored.
                    if (appService != null && context is Activity) {
                        logprocess("AppService:关闭计时服务")
                        context.unbindService(conn)
                        // Clearing isBound stops release() from unbinding the same connection
                        // again.
                        appService = null
                        isBound = false
                    }
                }
                intent.action == Intent.ACTION_PACKAGE_ADDED -> {
                    // For data "package:com.x", schemeSpecificPart is "com.x".
                    val packageName = intent.data?.schemeSpecificPart
                    // The loop has no break, so a list such as "a,b,a" fires the callback and the
                    // check twice when "a" is installed.
                    if (desPackageName.contains(",")) {
                        val desPackageNameList = desPackageName.split(",")
                        for (pkg in desPackageNameList) {
                            if (pkg == packageName) {
                                logprocess("cpa流程：app安装成功-$packageName")
                                mResultListener?.apkInstallSuc()
                                // 检测权限
                                checkAllPermission()
                            }
                        }
                    } else {
                        if (desPackageName == packageName) {
                            logprocess("cpa流程：app安装成功-$packageName")
                            mResultListener?.apkInstallSuc()
                            // 检测权限
                            checkAllPermission()
                        }
                    }
                }
                intent.action == Intent.ACTION_PACKAGE_REMOVED -> {
                    val packageName = intent.data?.schemeSpecificPart
                    if (desPackageName.contains(",")) {
                        val desPackageNameList = desPackageName.split(",")
                        for (pkg in desPackageNameList) {
                            if (pkg == packageName) {
                                logprocess("cpa流程：app被卸载-$packageName")
                                mResultListener?.apkUnInstallSuc()
                                // Removing the target stops the ON_START re-check from prompting
                                // for permissions.
                                needRepeatCheck = false
                            }
                        }
                    } else {
                        if (desPackageName == packageName) {
                            logprocess("cpa流程：app被卸载-$packageName")
                            mResultListener?.apkUnInstallSuc()
                            needRepeatCheck = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives callbacks from the receiver when a target package is installed or removed.
     */
    interface ResultListener {

        /**
         * app安装成功
         */
        fun apkInstallSuc()

        /**
         * app卸载成功
         */
        fun apkUnInstallSuc()
    }
}
