/*
 * A LinearLayout that shows one task button over a progress bar and moves an APK task through the
 * State values. A click on the task button goes to operateEvent, which acts on the current state,
 * may change it, and then redraws through updateOperate. FileDownloader callbacks write the bar
 * and label directly, and end in FAIL or INSTALL. The host supplies TaskInfo and an
 * OperateListener, and steps such as starting a download, committing or opening an app are passed
 * back to that listener. A main-thread handler sends one delayed timer message, which is removed
 * when the hosting activity is destroyed.
 */
package com.app.miaoaiwan.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.util.setOnSingleClickListener
import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.util.ApkFileUtil
import com.app.miaoaiwan.util.DeviceInfoUtil
import com.app.miaoaiwan.util.DeviceResUtil
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.king.app.updater.util.AppUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

/**
 * The child views are created only in onFinishInflate, so the findViewById lookups here expect the
 * view to have been inflated from XML.
 */
class TaskOperateView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), OnSingleClickListener, LifecycleObserver {

    /**
     * 页面操作状态
     */
    enum class State {
        IDEL, //准备
        DOWNLOADING, //下载中
        PAUSE, //暂停
        FAIL, //下载失败
        INSTALL, //去安装
        /**
         * A click in this state only calls OperateListener.commitTask, and its label depends on
         * taskType.
         */
        COMMIT,
        END //完成
    }

    internal var mTaskInfo: TaskInfo? = null
    /**
     * Stored in bytes to match the bar max set in progress(); the percent below is used once by
     * the DOWNLOADING redraw, which then resets it to 0.
     */
    private var pauseProgress: Int = 0//暂停时下载进度
    private var pauseProgressPercent: Int = 0//暂停时下载百百分比
    private var currentState = State.IDEL//当前状态
    /**
     * The id returned by FileDownloader start(), used only to pause; it stays 0 until the first
     * download starts.
     */
    private var downloadId = 0//正在下载的任务
    internal var mOperateListener: OperateListener? = null

    init {
        // Only an activity context adds this observer; with any other context, onHostDestroy is
        // never called by the lifecycle.
        if (context is ComponentActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    /**
     * Fields are compared as string codes: itemType "1", "12" or "14" picks the install label, and
     * "7" or "8" skips the package launch; taskType "2" or "1" picks the COMMIT label.
     */
    data class TaskInfo(
        var apkName: String = "",
        var downloadUrl: String = "",
        var packageName: String = "",
        var taskType: String = "",
        var needPlayDuration: Long = 0,
        var downloadType: String = "1",
        var reward: String = "1",
        var itemType: String = "1",
        var targetFilePath: String = "" //下载成功后的文件地址
    )

    interface OperateListener {
        fun executeTaskMsg()
        fun refreshPage()
        fun commitTask()
        fun downloadComplete(targetFilePath: String)
        fun startDownload()
        fun openApp()
        fun unInstallComplete(packageName: String)
        fun installComplete(packageName: String)
    }

    internal var alreadySend = false
    /**
     * The alreadySend flag keeps at most one delayed message 100 pending. Later calls are ignored
     * until it fires or the host is destroyed. sec is used as milliseconds, so senTaskMsg(10000)
     * fires after 10 seconds.
     */
    fun senTaskMsg(sec: Long) {
        if (alreadySend) {
            return
        }
        mHandler.sendEmptyMessageDelayed(100, sec)
        alreadySend = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onHostDestroy() {
        // Dropping the pending message keeps the listener from being called after the host is
        // gone; resetting the flag lets a later senTaskMsg schedule again.
        mHandler.removeMessages(100)
        alreadySend = false
    }

    @delegate:SuppressLint("HandlerLeak")
    private val mHandler: Handler by lazy {
        // Bound to the main looper, so executeTaskMsg runs on the UI thread; clearing alreadySend
        // afterwards allows another schedule.
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    100 -> {//执行任务达到规定秒数
                        mOperateListener?.executeTaskMsg()
                        alreadySend = false
                    }
                }
            }
        }
    }

    fun setTaskInfo(taskInfo: TaskInfo) {
        this.mTaskInfo = taskInfo
    }

    fun setOperateListener(operateListener: OperateListener) {
        this.mOperateListener = operateListener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        View.inflate(context, R.layout.view_task_operate2, this)
        findViewById<TextView>(R.id.tv_task).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tv_re_download).setOnSingleClickListener(this)
    }

    /**
     * 切换操作状态
     */
    fun changeState(state: State) {
        // Unlike operateEvent, this only sets the state and redraws; no download or install is
        // started.
        this.currentState = state
        updateOperate()
    }

    /**
     * 更新操作视图
     */
    private fun updateOperate() {
        when (currentState) {
            State.IDEL -> {
                findViewById<TextView>(R.id.tv_task).background = null
                // The bar is filled to its max, and the background is cleared in case END had set
                // it.
                findViewById<ProgressBar>(R.id.pb_task).progress = findViewById<ProgressBar>(R.id.pb_task).max
                // Item types "1", "12" and "14" get the install label; every other value, or a
                // null mTaskInfo, gets the timed-login label.
                if (mTaskInfo?.itemType == "1"
                    || mTaskInfo?.itemType == "12"
                    || mTaskInfo?.itemType == "14"
                ) {
                    findViewById<TextView>(R.id.tv_task).text = "去安装"//下载apk,游戏
                } else {
                    findViewById<TextView>(R.id.tv_task).text = "登录10秒"
                }
            }
            State.DOWNLOADING -> {
                // On resume after a pause, the saved byte progress and percent are shown once. For
                // example, a pause at 40% shows "40%", then the percent is reset so a later fresh
                // start shows 0%.
                if (pauseProgressPercent > 0) {
                    findViewById<ProgressBar>(R.id.pb_task).progress = pauseProgress
                    findViewById<TextView>(R.id.tv_task).text = "${pauseProgressPercent}%"
                    pauseProgressPercent = 0
                } else {
                    findViewById<ProgressBar>(R.id.pb_task).progress = 0
                    findViewById<TextView>(R.id.tv_task).text = "0%"
                }
            }
            State.PAUSE -> {
                findViewById<TextView>(R.id.tv_task).text = "继续下载"
            }
            State.FAIL -> {
                findViewById<ProgressBar>(R.id.pb_task).progress = 0
                findViewById<TextView>(R.id.tv_task).text = "下载失败"
            }
            State.INSTALL -> {
                findViewById<TextView>(R.id.tv_task).text = "去安装"
            }
            State.COMMIT -> {
                // Any taskType other than "2" or "1", or a null mTaskInfo, leaves the previous
                // label in place.
                mTaskInfo?.let {
                    if (it.taskType == "2") {
                        findViewById<TextView>(R.id.tv_task).text = "提交审核"
                    } else if (it.taskType == "1") {
                        findViewById<TextView>(R.id.tv_task).text = "登录10秒"
                    }
                }
            }
            State.END -> {
                findViewById<ProgressBar>(R.id.pb_task).progress = 0
                findViewById<TextView>(R.id.tv_task).text = "已完成"
                // END is the only state that sets a background.
                findViewById<TextView>(R.id.tv_task).setBackgroundResource(R.drawable.rec_grdient_2bd67b_to_29cc75_22)
            }
        }
    }

    private fun operateEvent() {
        when (currentState) {
            State.IDEL -> {
                // This only asks the listener to start; the state stays IDEL until the host calls
                // changeState or startDownloadTask.
                startDownload()
            }
            State.DOWNLOADING -> {
                // The pause takes effect later; the paused() callback then stores the progress and
                // sets the label.
                FileDownloader.getImpl().pause(downloadId)
                // The state is set directly rather than through changeState, because updateOperate
                // runs once at the end of this method.
                currentState = State.PAUSE
            }
            State.PAUSE -> {
                // A new download task is created for the stored URL. Its file path comes from the
                // MD5 of that URL, so the URL maps to the same file as before.
                startDownloadTask(mTaskInfo?.downloadUrl)
                currentState = State.DOWNLOADING
            }
            State.FAIL -> {
                startDownloadTask(mTaskInfo?.downloadUrl)
                currentState = State.DOWNLOADING
            }
            State.INSTALL -> {
                installApk()
            }
            State.COMMIT -> {
                mOperateListener?.commitTask()
            }
            State.END -> {
                // Returning here skips the shared updateOperate call below.
                return//点击无效，不更新视图
            }
        }
        updateOperate()
    }

    private fun installApk() {
        mTaskInfo?.run {
            // The install dialog is shown only when a downloaded file path was recorded by
            // completed(); otherwise a toast asks the user to download again.
            if (targetFilePath != null && !targetFilePath.isNullOrBlank()) {
                val dialog = SimpleDialogUtil.create(context, layoutRes = R.layout.dialog_tip_install, canceledOnTouchOutside = false)
                val tvConfirm  = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_confirm)
                val tvDesc = dialog?.getView<TextView>(com.app.miaoaiwanplus.R.id.tv_desc)
                val ivInstall = dialog?.getView<ImageView>(R.id.iv_install_tip)
                ivInstall?.setImageResource(DeviceResUtil.getInstallPic())
                tvDesc?.text = "如在安装过程中提示以上弹窗，必须点击上图<font color='#FF475E'>【继续安装】</font>才能完成任务".toHtml()
                tvConfirm?.setOnSingleClickListener (object : OnSingleClickListener{
                    override fun onSingleClick(v: View) {
                        dialog?.dismiss()
                        // mTaskInfo is read again at click time, and the file is handed to the
                        // installer through the packageName + ".fileProvider" authority.
                        val file = File(mTaskInfo?.targetFilePath)
                        AppUtils.installApk(context, file, context.packageName + ".fileProvider")
                    }
                })
                dialog?.show()
            } else {
                showToast("文件异常，请重新下载")
            }
        }

    }

    private fun startDownload() {
        mOperateListener?.startDownload()
    }

    override fun onSingleClick(v: View) {
        when {
            // The clicked view is compared with the looked-up children to tell the task button
            // from the re-download button.
            v == findViewById<TextView>(R.id.tv_task) -> {
                operateEvent()
            }
            v == findViewById<TextView>(R.id.tv_re_download) -> {
                logcom("cpa流程：重新下载apk")
                // APKs in cpaStorePath are deleted before the reset, so the next download starts
                // with none stored there.
                ApkFileUtil.delApks(ApkFileUtil.cpaStorePath)
                changeState(State.IDEL)
                startDownload()
            }
        }
    }

    /**
     * 开始下载具体方法
     */
    fun startDownloadTask(url: String?) {
        logprocess("cpa流程：任务开始下载：$url")
        // A null or blank URL stops here with a toast, and no download id is assigned.
        if (url.isNullOrBlank()) {
            showToast("目标文件不存在")
            return;
        }
        if (mTaskInfo != null) {
            mTaskInfo?.downloadUrl = url
        }

        // The target file is named by the MD5 of the URL inside cpaStorePath.
        // setCallbackProgressTimes(100) caps progress callbacks at about 100 per download.
        downloadId = FileDownloader.getImpl().create(url)
            .setPath(ApkFileUtil.cpaStorePath + File.separator + DeviceInfoUtil.getMD5(url, false))
            .setCallbackProgressTimes(100)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                }

                @SuppressLint("SetTextI18n")
                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    findViewById<ProgressBar>(R.id.pb_task).max = totalBytes
                    findViewById<ProgressBar>(R.id.pb_task).progress = soFarBytes
                    // The percent is soFar / total × 100, truncated. For example, 3,000,000 of
                    // 12,000,000 bytes shows "25%".
                    findViewById<TextView>(R.id.tv_task).text = "${(soFarBytes * 1.0f / totalBytes * 100).toInt()}%"
                }

                @SuppressLint("SetTextI18n")
                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    logprocess("cpa流程：下载任务暂停：progress->${soFarBytes} totalBytes->$totalBytes")
                    findViewById<TextView>(R.id.tv_task).text = "继续下载"
                    pauseProgress = soFarBytes
                    // These saved values are read by the DOWNLOADING branch of updateOperate when
                    // the user resumes.
                    pauseProgressPercent = (soFarBytes * 1.0f / totalBytes * 100).toInt()
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    logprocess("cpa流程：下载任务失败：${e?.message}")
                    // This goes through changeState so the bar is cleared and the failed label is
                    // shown; a later click restarts the download.
                    changeState(State.FAIL)
                }

                override fun warn(task: BaseDownloadTask?) {
                    logprocess("任务warn：")
                }

                override fun completed(task: BaseDownloadTask?) {
                    logprocess("cpa流程：下载完成：${task?.targetFilePath}")
                    if (task != null) {
                        findViewById<ProgressBar>(R.id.pb_task).max = task.smallFileTotalBytes
                        findViewById<ProgressBar>(R.id.pb_task).progress = task.smallFileSoFarBytes
                        // The state moves to INSTALL and the listener is notified only when the
                        // reported file exists on disk; otherwise the state is left unchanged.
                        if (!task.targetFilePath.isNullOrBlank() && File(task.targetFilePath).exists()) {
                            mTaskInfo?.targetFilePath = task.targetFilePath
                            currentState = State.INSTALL
                            updateOperate()
                            mOperateListener?.downloadComplete(task.targetFilePath)
                        }
                    }
                }
            }).start()
    }

    fun launchApp() {
        // Item types "7" and "8" only notify the listener; for the others, the app is started by
        // its package's launch intent.
        if (mTaskInfo?.itemType == "7" || mTaskInfo?.itemType == "8") {
            mOperateListener?.openApp()
        } else {
            val packageinfo = context.packageManager
            val intent = packageinfo.getLaunchIntentForPackage(mTaskInfo?.packageName ?: "")//开启指定包名应用程序api
            // With no launch intent, the package is treated as not installed, and the host is
            // asked to refresh the page.
            if (intent == null) {//如果没有下载此app
                showToast("应用尚未安装，请重新下载应用")
                mOperateListener?.refreshPage()
                logprocess("cpa流程：应用未安装，刷新页面")
            } else {
                context.startActivity(intent)
                mOperateListener?.openApp()
            }
        }
    }
}
