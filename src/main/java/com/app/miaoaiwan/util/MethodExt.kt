/*
 * Collects extension helpers used across the app: listing and looking up installed packages,
 * launching apps and deep links, toasts that suppress repeats, clipboard access, time and version
 * string conversion, Glide image loading, view visibility, HTML parsing, notification checks,
 * throttled clicks and APK install intents. Most functions extend the utility objects only so they
 * can be called through them, and take everything they need from the passed Context or
 * BaseApplication.context. The two showToast overloads share three file-level variables, so toast
 * setup and repeat suppression apply to every caller in the process. Launchers that accept
 * comma-separated package names try at most the first two entries. Most failures are swallowed or
 * turned into a toast instead of being thrown.
 */
package com.app.miaoaiwan.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Process
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.FileProvider

import cn.obsarix.common_config.base.BaseApplication
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.PackageUtil
import cn.obsarix.common_config.util.PermissionCheckUtil
import cn.obsarix.common_config.util.StringUtil
import cn.obsarix.common_config.util.SystemAppUtil
import cn.obsarix.common_config.util.TimeUtil

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.activity.CommonWebviewActivity
import com.app.miaoaiwan.common.bean.AllAppBean
import com.app.miaoaiwan.common.bean.AppInfoBean
import com.app.miaoaiwan.common.third.ThirdAccountHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.toast.ToastStrategy
import com.hjq.toast.ToastUtils
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask

/**
 * 获取所有非系统预装的应用
 */
fun PackageUtil.getAllOtherInstallPackage(context: Context): List<AppInfoBean> {
    val appList1 = mutableListOf<AppInfoBean>()
    val applicationContext = context.applicationContext
    // 获取packagemanager
    val packageManager = applicationContext.packageManager
    // 获取所有已安装程序的包信息
    val packageInfos = packageManager.getInstalledPackages(0)
    // Walks every package returned by getInstalledPackages(0) and keeps only those whose
    // application flags lack FLAG_SYSTEM, so apps that ship with the system image are left out.
    for (i in 0 until packageInfos.size) {
        val packageInfo: PackageInfo = packageInfos[i]
        //判断是否为非系统预装的应用程序
        if (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0 && null != packageInfo) {
            // The label comes from the package manager, so it is the localized display name rather
            // than the package name; install and update times are stored as epoch milliseconds
            // converted to strings.
            val appName = packageInfo.applicationInfo.loadLabel(packageManager).toString()
            val packageStr = packageInfo.packageName
            appList1.add(
                AppInfoBean(
                    app_name = appName,
                    app_package = packageStr,
                    app_system = "0",
                    install_time = packageInfo.firstInstallTime.toString(),
                    update_time = packageInfo.lastUpdateTime.toString()
                )
            )
        }
    }
    return appList1
}

/**
 * 获取所有应用，分为系统应用和非系统应用
 */
fun PackageUtil.getAllAppPackage(context: Context): AllAppBean {
    // Uses the same scan as getAllOtherInstallPackage, but the two flag tests below are exact
    // complements, so each package lands in exactly one of the two lists, tagged "1" for system
    // and "0" for other.
    val otherList = mutableListOf<AppInfoBean>()
    val systemList = mutableListOf<AppInfoBean>()
    val applicationContext = context.applicationContext
    // 获取packagemanager
    val packageManager = applicationContext.packageManager
    // 获取所有已安装程序的包信息
    val packageInfos = packageManager.getInstalledPackages(0)
    for (i in 0 until packageInfos.size) {
        val packageInfo: PackageInfo = packageInfos[i]
        //判断是否为系统预装的应用程序
        if (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0 && null != packageInfo) {
            //如果是系统应用
            val appName = packageInfo.applicationInfo.loadLabel(packageManager).toString()
            val packageStr = packageInfo.packageName
            systemList.add(
                AppInfoBean(
                    app_name = appName,
                    app_package = packageStr,
                    app_system = "1",
                    install_time = packageInfo.firstInstallTime.toString(),
                    update_time = packageInfo.lastUpdateTime.toString()
                )
            )
        }
        //判断是否为非系统预装的应用程序
        if (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0 && null != packageInfo) {
            val appName = packageInfo.applicationInfo.loadLabel(packageManager).toString()
            val packageStr = packageInfo.packageName
            otherList.add(
                AppInfoBean(
                    app_name = appName,
                    app_package = packageStr,
                    app_system = "0",
                    install_time = packageInfo.firstInstallTime.toString(),
                    update_time = packageInfo.lastUpdateTime.toString()
                )
            )
        }
    }

    // Both lists are handed to the bean as built, in the order the package manager returned them.
    return AllAppBean().apply {
        this.otherApp = otherList
        this.systemApp = systemList
    }
}

/**
 * 判断应用是否已安装
 */
fun PackageUtil.isApkInstalled(
    context: Context,
    packageName: String?
): Boolean {
    // A null or blank name returns false before any lookup; otherwise getPackageInfo throws
    // NameNotFoundException for an absent package, which is turned into false.
    if (packageName.isNullOrBlank()){
        return false
    }
    return try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * ASO的特殊判定：包名可用逗号分隔，前两个包名任一已安装即可
 */
fun PackageUtil.isApkInstalledForASO(
    context: Context,
    packageName: String?
): Boolean {
    if (packageName.isNullOrBlank()){
        return false
    }
   // The name is split on commas with no trimming, and only the first two entries are checked: for
   // "a,b,c", a is looked up first, b only if a is missing, and c never.
   return if (packageName.contains(",")){
       val packageNameList=packageName.split(",")
       if (packageNameList.isNotEmpty()){
           if (packageNameList.size ==1){
               try {
                   context.packageManager.getPackageInfo(packageNameList[0], 0)
                   true
               } catch (e: PackageManager.NameNotFoundException) {
                   false
               }
           }else{
               try {
                   context.packageManager.getPackageInfo(packageNameList[0], 0)
                   true
               } catch (e: PackageManager.NameNotFoundException) {
                   val packageNameOne=packageNameList[1]
                   try {
                       context.packageManager.getPackageInfo(packageNameOne, 0)
                       true
                   } catch (er: PackageManager.NameNotFoundException) {
                       false
                   }
               }
           }
       }else{
           try {
               context.packageManager.getPackageInfo(packageName, 0)
               true
           } catch (e: PackageManager.NameNotFoundException) {
               false
           }
       }
   }else{
       // A name without a comma is looked up as a single package, the same as in isApkInstalled.
       try {
           context.packageManager.getPackageInfo(packageName, 0)
           true
       } catch (e: PackageManager.NameNotFoundException) {
           false
       }
   }
}

/**
 * 卸载APK，交给用户确认卸载
 */
fun PackageUtil.unInstall(context: Context, packageName: String): Boolean {
    // True means only that the system uninstall screen was started; the user may still cancel, so
    // callers must check isApkInstalled again later to learn the outcome.
    return if (isApkInstalled(context, packageName)) {
        val uri = Uri.parse("package:$packageName")
        val intent = Intent(Intent.ACTION_DELETE)
        intent.data = uri
        context.startActivity(intent)
        true
    } else {
        false
    }
}

/**
 * 加载图片
 */
fun GlideUtil.load1(context: Context, url: Any?, imageView: ImageView?) {
    // A null target returns at once; the same default drawable serves as both placeholder and
    // error image.
    if (imageView == null) {
        return
    }
    val options = RequestOptions()
    options.placeholder(R.drawable.ic_default_pic)
        .error(R.drawable.ic_default_pic)

    Glide.with(context)
        .load(url)
        .apply(options)
        .into(imageView)
}

/**
 * Shared by both showToast overloads: the text and time of the last toast that was shown, used to
 * drop quick repeats.
 */
private var lastToastContent = ""
private var lastToastTime: Long = 0L
private var singleToast: Toast? = null

/**
 * 显示一个 Toast
 *
 * @param msg 显示的内容
 * @param isLong 是否长时间显示
 */
fun Any.showToast(msg: String?, isLong: Boolean = false) {
    if (msg.isNullOrBlank()) return
    // lastToastTime stays 0 until a toast is first recorded, so the styling, strategy and bottom
    // offset of 50 dp are applied again on every call until then.
    if (lastToastTime <= 0) { //首次显示前配置吐司
        try {
            // 吐司样式的布局
            ToastUtils.setView(R.layout.toast_view)
            // 吐司显示的策略
            ToastUtils.setStrategy(ToastStrategy(1))
            // 吐司位置
            ToastUtils.setGravity(Gravity.BOTTOM, 0, 50f.dp.toInt())
        } catch (e: Exception) {
        }
    }

    //避免频繁显示重复弹窗内容
    if (lastToastContent == msg && System.currentTimeMillis() - lastToastTime < 2000) {
        // Only identical text is suppressed, and only within 2000 ms of the last recorded toast;
        // different text always shows.
        return
    }
    //记录当前消息
    lastToastTime = System.currentTimeMillis()
    // Both values are updated only when a toast is actually shown, so a dropped repeat does not
    // extend the window: "A" at 0 ms shows, "A" at 1500 ms is dropped, "A" at 2100 ms shows again.
    lastToastContent = msg

    try {
        if (isLong) {
            ToastUtils.showLong(msg)
        } else {
            ToastUtils.showShort(msg)
        }
    } catch (e: Exception) {
    }
}

/**
 * 显示一个短时间的 Toast
 *
 * @param stringId string 的id
 */
fun Any.showToast(stringId: Int) {
    try {
        // Resolves the resource through BaseApplication.context and goes through the duplicate
        // check above; a missing resource id is silently ignored.
        showToast(BaseApplication.context.getString(stringId), false)
    } catch (ignored: Exception) {
    }
}

/**
 * 重复显示长 Toast，cnt 毫秒后取消
 */
fun Any.showLongToast(msg: String?, cnt: Long) {
    // One Toast instance is shown straight away and again every 3000 ms, and a second task cancels
    // both the toast and the timer after cnt ms; both tasks run on the Timer's own thread.
    val toast = Toast.makeText(BaseApplication.context, msg, Toast.LENGTH_LONG)
    //每3s弹一次
    val timer = Timer()
    timer.schedule(object : TimerTask() {
        override fun run() {
            toast.show()
        }
    }, 0, 3000)
    //设置timer定时cancel掉
    timer.schedule(object : TimerTask() {
        override fun run() {
            toast.cancel()
            timer.cancel()
        }
    }, cnt)
}

/**
 * 版本号比较：判断本新版本号是否大于旧版本号
 */
fun StringUtil.compare1(originStr: String, desStr: String): Boolean {
    // split always yields at least one element; segments are compared in order and the first
    // differing one decides: "2.0" against "1.9" gives true, "1.5" against "1.2" gives true. When
    // all shared segments are equal the longer version counts as newer. A non-numeric segment
    // gives false.
    val originStrs = originStr.split(".")
    val desStrs = desStr.split(".")
    var result = (originStrs.size > desStrs.size)
    // size is the number of segments both versions share: "1.2.1" against "1.2" gives 2, no shared
    // segment differs, so the result keeps the true set just above; "1.10" against "1.9" compares
    // 10 with 9 as numbers and gives true.
    val size = if (originStrs.size > desStrs.size) desStrs.size else originStrs.size
    if (size > 0) {
        try {
            for (i in 0 until size) {
                val originNum = originStrs[i].toInt()
                val desNum = desStrs[i].toInt()
                if (originNum != desNum) {
                    result = originNum > desNum
                    break
                }
            }
        } catch (ignored: Exception) {
            result = false
        }
    } else {
        result = !(originStrs.size < desStrs.size)
    }
    return result
}

/**
 * 获取当前进程名
 */
fun PackageUtil.getCurrentProcessName1(context: Context): String {
    // Searches the running process list for an entry with this process's pid; if none matches or
    // the list is null, the empty string is returned.
    var processName = ""
    val pid = Process.myPid()
    val activityManager =
        context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    if (activityManager.runningAppProcesses != null && activityManager.runningAppProcesses.size > 0) {
        for (process in activityManager.runningAppProcesses) {
            if (process.pid == pid) {
                processName = process.processName
            }
        }
    }
    return processName
}

/**
 * 复制内容到剪切板
 *
 * @param text
 */
fun ClipboardUtil.copyToClipboard1(context: Context, text: String?, tipStr: String = "复制成功") {
    // Null or empty text returns without touching the clipboard and without a toast; otherwise the
    // text is stored as plain text with a fixed label and tipStr is shown through showToast.
    if (TextUtils.isEmpty(text)) return
    val clipboardManager =
        context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = ClipData.newPlainText("Label", text)
    clipboardManager.setPrimaryClip(clipData)
    showToast(tipStr)
}

/**
 * 获取剪切板中的文本
 */
fun ClipboardUtil.copyToText(context: Context): String {
    // Reads only the first item of the primary clip; an empty or missing clip gives "", and any
    // exception is printed and also gives "".
    try {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboardManager.primaryClip
        return if (clip != null && clip.itemCount > 0) {
            val item = clip.getItemAt(0)
            item.text.toString()
        } else ""
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

/**
 * 将时间字符转时间戳
 */
fun TimeUtil.getTimeStamp1(timeString: String?): Long {
    // Null or empty input gives 0 without parsing.
    if (TextUtils.isEmpty(timeString)) return 0
    // The date is read in the device's default time zone, so the result is midnight of that day in
    // that zone in epoch milliseconds; text that cannot be parsed leaves the result at 0.
    val format = SimpleDateFormat("yyyy-MM-dd")
    var timeStamp = 0L
    try {
        val date = format.parse(timeString)
        timeStamp = date.time
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return timeStamp
}

//设置背景
fun GlideUtil.loadBackground(
    context: Context, url: Any?, view: View?,
    placeholderId: Int = R.drawable.ic_default_pic,
    errorId: Int = R.drawable.ic_default_pic,
    transformations: MultiTransformation<Bitmap>? = null
) {
    // Loads into the view's background through a CustomViewTarget instead of an ImageView source,
    // so any View can be used; a null view returns at once.
    if (view == null) return
    val requestOptions = RequestOptions()
    transformations?.let {
        requestOptions.transform(it)
    }
    // Passing 0 as placeholderId skips both the placeholder and the error drawable, whatever
    // errorId is.
    if (placeholderId != 0) {
        requestOptions.placeholder(placeholderId).error(errorId)
    }
    Glide.with(context)
        .load(url)
        .apply(requestOptions)
        .into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            // Failure and clearing leave the current background as it is.
            override fun onLoadFailed(errorDrawable: Drawable?) {
            }

            override fun onResourceCleared(placeholder: Drawable?) {
            }
        })
}

/**
 * 秒数转为 时:分:秒 格式的倒计时
 */
fun TimeUtil.getCountDownTime(counttime: Long): String {
    // Zero or negative input returns the fixed timeout text instead of a time. Otherwise 3725
    // gives hour 1, minute 2, second 5, shown as "01:02:05"; hours are not capped, so 360000 gives
    // "100:00:00".
    if (counttime <= 0) {
        return "已超时"
    }
    val hour = counttime / 3600
    val minute = (counttime - hour * 3600) / 60 //一小时以内
    val second = (counttime - hour * 3600) - minute * 60
    val h = if (hour < 10) {
        "0$hour"
    } else {
        hour.toString()
    }
    val m = if (minute < 10) {
        "0$minute"
    } else {
        minute.toString()
    }
    val s = if (second < 10) {
        "0$second"
    } else {
        second.toString()
    }
    return "$h:$m:$s"
}

/**
 * 秒数转分钟，不足一分钟按一分钟算
 */
fun TimeUtil.tranMinTime(sec: Long): Long {
    // Rounds up to whole minutes with a minimum of 1: 0 gives 1, 60 gives 1, 61 gives 2, 125 gives
    // 3, and any negative value also falls to the else branch and gives 1.
    var minTime = sec / 60
    if (minTime > 0 || sec % 60 > 0) {
        if (sec % 60 != 0L) {
            minTime=minTime+1
        }
    } else {
        minTime = 1
    }
    return minTime
}

/**
 * 按逗号拆分内容，不含逗号时返回空列表
 */
fun StringUtil.getListInfo(content: String?=""):List<String>{
    // Text without a comma, including a single value such as "a", returns an empty list; "a,,b"
    // gives "a", "" and "b", and a trailing comma gives a trailing empty entry.
    return if (!content.isNullOrBlank()&&content.contains(",")){
        content.split(",")
    }else{
        emptyList()
    }
}

/**
 * 打开微信扫一扫
 */
fun SystemAppUtil.openWeixinToQE(context: Context) {
    try {
        val packageManager: PackageManager = context.getPackageManager()
        // Adds an extra to the package's launch intent that asks it to open its scanner; any
        // exception is swallowed, so the user sees nothing if the launch fails.
        val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
        intent?.putExtra("LauncherUI.From.Scaner.Shortcut", true)
        context!!.startActivity(intent)
    } catch (e: Exception) {
    }
}

/**
 * 打开支付宝扫一扫
 */
fun SystemAppUtil.openAliPayScan(context: Context){
    try {
        // Starts a view intent for the app's custom URI scheme; when nothing handles it, the
        // exception is caught and a toast asks the user to check that the app is installed.
        val uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: Exception) {
        showToast("打开失败，请检查是否安装了支付宝")
    }
}

/**
 * 打开支付宝小程序
 */
fun SystemAppUtil.openAliPayMiniProgram(
    context: Context,
    appId: String,
    pagePath: String,
    query: String = ""
){
    try {
        // appId, pagePath and query are inserted into the URI exactly as given.
        val uri = Uri.parse("alipays://platformapi/startapp?appId=$appId&page=$pagePath&query=$query")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: Exception) {
        showToast("打开失败，请检查是否安装了支付宝")
    }
}
/**
 * 打开应用，包名可用逗号分隔，依次尝试前两个
 */
fun SystemAppUtil.openApp(
    context: Context,
    packageName: String,
){
        try {
            var launchIntent:Intent? =null
            // Follows the same comma rule as isApkInstalledForASO: the first entry's launch intent
            // is used, the second only if the first has none, and a toast appears when neither
            // resolves.
            if (packageName.contains(",")){
                val packageNameList=packageName.split(",")
                if (packageNameList.isNotEmpty()){
                    launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageNameList[0])
                    if(launchIntent==null&&packageNameList.size>1){
                        launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageNameList[1])
                    }
                }
            }else{
                launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName)
            }
            if (launchIntent != null) {
                context.startActivity(launchIntent)
            } else {
                showToast("应用未安装")
            }
        } catch (e: Exception) {
            showToast("应用未安装")
        }
}

/**
 * 按打开方式启动
 */
fun SystemAppUtil.startUp(
    openType:String,
    context: Context,
    packageName: String
){
    // packageName serves as a URL for types "1" and "2" and is ignored by "0" and "3"; any other
    // type does nothing.
    when(openType){
        "0"->{
            SystemAppUtil.openWeixinToQE(context)
        }
        "1"->{
            CommonWebviewActivity.start(context,packageName)
        }
        "2"->{
            SystemAppUtil.openLink(context,packageName)
        }
        "3"->{
            SystemAppUtil.openAliPayScan(context)
        }
        "4"->{
            SystemAppUtil.openApp(context,packageName)
        }
    }
}
/**
 * 判断本机是否安装微信客户端
 *
 * @param context
 * @return
 */
fun SystemAppUtil.isWxInstalled(context: Context):Boolean{
    // Matches the exact package name com.tencent.mm against every installed package and stops at
    // the first match.
    var installWeChat=false
    val packageInfoList = context.packageManager.getInstalledPackages(0)
    val len=packageInfoList.size
    if (len>0){
        for (i in 0 until len){
            if ("com.tencent.mm".equals(packageInfoList[i].packageName).not()){continue}
            installWeChat=true
            break
        }
    }
    return installWeChat
}

/**
 * 判断是否安装了支付宝
 * @return true 为已经安装
 */
fun SystemAppUtil.isAliPayInstalled(context: Context): Boolean {
    // Checks whether any activity can handle the app's URI scheme rather than looking up a package
    // name.
    val uri = Uri.parse("alipays://platformapi/startApp")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    return intent.resolveActivity(context.packageManager) != null
}

/**
 * 打开小程序：3 为微信，4 为支付宝
 */
fun SystemAppUtil.openMiniProgram(
    context: Context,
    type:String,
    originId:String="",
    path:String=""
){
    // For type "4", originId is passed as the mini-program appId; types other than "3" and "4" do
    // nothing.
    when(type){
        "3"->{
            if (SystemAppUtil.isWxInstalled(context)){
                ThirdAccountHelper.jumpToMiniProgram(context,originId,path)
            }else{
                showToast("请先安装微信")
            }
        }
        "4"->{
            if (SystemAppUtil.isAliPayInstalled(context)){
                SystemAppUtil.openAliPayMiniProgram(context,originId,path)
            }else{
                showToast("请先安装支付宝")
            }
        }
        "5"->{
        }
        "6"->{
        }
    }
}

fun SystemAppUtil.checkAppStoreIsInstalled(type:String){
    when(type){
        "1"->{
        }
        "2"->{
        }
        "3"->{
        }
        "4"->{
        }
        "5"->{
        }
        "6"->{
        }
        "7"->{
        }
        "8"->{
        }
        "9"->{
        }
    }
}

/**
 * This and the two helpers below write visibility only when it differs from the current value.
 */
fun View.visible(){
    if (this.visibility!=View.VISIBLE){
        this.visibility=View.VISIBLE
    }
}

fun View.gone(){
    if (this.visibility!=View.GONE){
        this.visibility=View.GONE
    }
}

fun View.invisible(){
    if (this.visibility!=View.INVISIBLE){
        this.visibility=View.INVISIBLE
    }
}

/**
 * 字符串按 HTML 解析
 */
fun String.toHtml(): Spanned {
    val result:Spanned
    // API 24 and newer use the legacy flag mode with no image getter or tag handler; older
    // releases use the single-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        result=Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY, null, null)
    } else {
        result=Html.fromHtml(this)
    }
    return result
}

/** 与 String.toHtml() 相同，供 toHtml(str) 的写法调用 */
@JvmName("toHtmlOf")
fun toHtml(html: String): Spanned = html.toHtml()

/**
 * 判断通知是否开启
 * @param context
 * @return
 */
@SuppressLint("NewApi")
fun PermissionCheckUtil.areNotificationsEnabled(context: Context): Boolean {
    //7.0及以上直接判断通知权限
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // API 24 and newer ask NotificationManager directly; from API 19 up to 23 the app-ops mode
        // is read through reflection, and below API 19 the answer is always true.
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager.areNotificationsEnabled()
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        var result = true
        try {
            val appOpsClass = mAppOps.javaClass

            // Calls the hidden checkOpNoThrow with the static OP_POST_NOTIFICATION code, this
            // app's uid and package name; only MODE_ALLOWED counts as enabled, and any reflection
            // failure leaves the result at true.
            val mode = appOpsClass.getMethod(
                "checkOpNoThrow",
                Integer.TYPE,
                Integer.TYPE,
                String::class.java
            ).invoke(
                mAppOps,
                appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Int::class.java)!! as Int,
                context.applicationInfo.uid,
                context.packageName
            ) as Int
            result = mode == AppOpsManager.MODE_ALLOWED
        } catch (ex:Exception) {
        }
        result
    } else {
        true
    }
}

/**
 * 点击事件带时间间隔，间隔内重复点击则提示 tipMsg
 */
fun View.setOnSingleClickListener(
    singleClickListener: OnSingleClickListener?,
    timeSecond: Long = 1,
    tipMsg: String = ""
) {
    // The time of the last accepted click is kept in the view's tag as a Long, so the tag must not
    // hold anything else. With the default of 1 second, clicks at 0 and 800 ms run the listener
    // once and the second shows tipMsg (nothing if blank); a click at 1200 ms runs it again,
    // because rejected clicks do not update the tag.
    RxView.clicks(this).subscribeOn(AndroidSchedulers.mainThread())
        .subscribe {
            if (this.tag != null) {
                val cnt = System.currentTimeMillis()
                if (cnt - (this.tag as Long) <= timeSecond * 1000) {
                    showToast(tipMsg)
                    return@subscribe
                }
            }
            singleClickListener?.onSingleClick(this)
            this.tag = System.currentTimeMillis() //记录点击时间
        }
}

/**
 * dp 转 px（使用系统资源）
 */
val Float.dp: Float
    get() {
        // px = dp * 设备密度比例
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            Resources.getSystem().displayMetrics
        )
    }

/**
 * dp 转 px（使用应用资源）
 */
val Float.dip: Float
    get() {
        // px = dp * 设备密度比例
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            BaseApplication.context.resources.displayMetrics
        )
    }

fun PackageUtil.installApk(context: Context?,file: File?,authority:String?) {
    if (context == null) {
        return
    }
    // If building the URI fails, the intent is still started, just without data.
    context.startActivity(getInstallIntent(context, file,authority))
}

@SuppressLint("ObsoleteSdkInt")
fun PackageUtil.getInstallIntent(context: Context?,file: File?,authority:String?): Intent {
    // On API 24 and newer, the file is shared as a content URI from FileProvider under the given
    // authority with read permission granted; older releases use a plain file URI. If this fails,
    // a toast is shown and the intent is returned without data.
    val intent = Intent(Intent.ACTION_VIEW);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    try {
        var uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 使用FileProvider获取Uri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context!!, authority!!, file!!);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
    } catch (e: Exception) {
        // 捕获异常，避免应用崩溃
        showToast("Failed to create install intent")
    }
    return intent

}
