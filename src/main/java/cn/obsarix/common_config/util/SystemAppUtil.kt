/*
 * Starts other apps' activities with Intents: launch intents from the package manager, or
 * ACTION_VIEW on a URI for markets, quick apps, browsers and links. Every start adds
 * FLAG_ACTIVITY_NEW_TASK so a non-Activity context can be used, and starts that go through start
 * turn a failure into a short toast instead of an exception.
 */
package cn.obsarix.common_config.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

/**
 * 功能说明：打开其它应用、应用市场与浏览器
 */
object SystemAppUtil {

    fun isInstall(context: Context, packageName: String): Boolean = try {
        // Only NameNotFoundException means the package is not installed; other exceptions pass to
        // the caller.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun openWxApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage("com.tencent.mm")
        // A null launch intent means no launchable activity, so the method shows a toast and
        // starts nothing.
        if (intent == null) {
            toast("请先安装微信")
            return
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * 应用市场的详情页
     */
    fun openMarket(context: Context, packageName: String) {
        view(context, "market://details?id=$packageName", "未找到应用市场")
    }

    /**
     * 打开应用，无法启动时打开它的系统设置详情页
     */
    fun gotoAppActivity(context: Context, packageName: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
        start(context, intent, "应用未安装")
    }

    /**
     * 以快应用方式打开 packageName
     */
    fun openTaskMinApp(context: Context, packageName: String) {
        view(context, "hap://app/$packageName", "打开失败")
    }

    /**
     * 用浏览器打开网页
     */
    fun openH5Url(context: Context, url: String) {
        view(context, url, "未找到浏览器")
    }

    /**
     * 打开链接（网页或应用的 scheme）
     */
    fun openLink(context: Context, link: String) {
        view(context, link, "打开失败")
    }

    private fun view(context: Context, uri: String, failTip: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(uri)), failTip)
    }

    private fun start(context: Context, intent: Intent, failTip: String) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            toast(failTip)
        }
    }
}
