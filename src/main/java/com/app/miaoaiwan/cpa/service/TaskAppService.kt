/*
 * Measures how long a target app stays in the foreground during a trial. A client binds with the
 * package, target seconds and mode, and a start command launches a one-second timer whose ticks
 * are posted to the handler. Each tick checks whether the app is in front, counts seconds while it
 * stays there and toggles a floating window. It also saves progress every ten seconds and posts
 * TaskDurationEvent when play pauses or reaches the target. In "keep" mode a tick only counts
 * seconds and toggles the window.
 */
package com.app.miaoaiwan.cpa.service

import android.app.Service
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.view.View

import cn.obsarix.common_config.util.UserPref

import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.widget.float_view.base.WindowFloatView
import com.app.miaoaiwan.cpa.event.TaskDurationEvent
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.SystemTool
import com.app.miaoaiwan.util.logcom
import com.app.miaoaiwan.util.logprocess
import com.app.miaoaiwan.util.showToast
import com.jeremyliao.liveeventbus.LiveEventBus

import java.util.Timer
import java.util.TimerTask

class TaskAppService : Service() {

    /**
     * Written through the UserPref delegate under Constants.GAME_DURATION, with 0 as the default.
     */
    private var mGameDuration: Long by UserPref(Constants.GAME_DURATION, 0L)

    private var timer: Timer? = null
    private lateinit var usageStatsManager: UsageStatsManager
    private var handler: Handler? = null
    var serviceTime = 0
    private var view: View? = null
    /**
     * Starts from the duration already recorded in Constants, so a new instance resumes the count
     * rather than restarting at zero.
     */
    var time: Long = Constants.gamePlayDuration

    /**
     * onBind replaces this 180 with the "targetTime" extra, which falls back to 0 when the extra
     * is missing.
     */
    private var targetTime: Long = 180
    /**
     * Starts true, so the first tick that finds the app in front only flips this flag and does not
     * count that second.
     */
    var runInBackground: Boolean = true

    private var targetPackageName = ""
    private var mType = ""
    /**
     * The extras must arrive here before ticks begin, because ticks compare against
     * targetPackageName, targetTime and mType.
     */
    override fun onBind(intent: Intent): IBinder? {
        targetPackageName = intent.getStringExtra("package") ?: ""
        targetTime = intent.getLongExtra("targetTime", 0)
        mType = intent.getStringExtra("type") ?: ""
        ("AppService----onBind---" + targetPackageName).logprocess()
        //通过binder实现调用者client与Service之间的通信
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        "AppService----onCreate".logprocess()
        // A Handler created in onCreate is tied to this thread's looper, so the view changes in
        // each tick run there and not on the Timer thread.
        handler = Handler()
        if ( Build.VERSION.SDK_INT > 21) {
            usageStatsManager =
                getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ("AppService----onStartCommand--" + intent?.getStringExtra("package")).logprocess()
        showMyInfo()
        return super.onStartCommand(intent, flags, startId)
    }

    fun showMyInfo() {
        "AppService----showMyInfo----".logprocess()
        // A second start command finds the timer already set and returns, so only one timer ever
        // ticks.
        if (timer != null) return
        showWindow()
        // The window stays hidden until a tick sees the target app in front for a second time in a
        // row.
        view?.visibility = View.GONE
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                handler?.post {
                    "AppService:服务运行中${serviceTime++}".logcom()

                    when (mType) {
                        "keep" -> {
                            // Keep mode watches Constants.keepPackageName instead of the bound
                            // package, and it never saves or posts events.
                            if (SystemTool.isRunningForeground(this@TaskAppService, Constants.keepPackageName)) {
                                "AppService:目标应用在前台".logcom()
                                if (runInBackground) {
                                    runInBackground = false
                                    view?.visibility = View.GONE
                                } else {
                                    view?.visibility = View.VISIBLE
                                    time++
                                }
                            } else {
                                "AppService:目标应用在后台".logcom()
                                if (runInBackground == false) {
                                    runInBackground = true
                                    view?.visibility = View.GONE
                                }
                            }
                        }
                        else -> {
                            // This check runs on every tick, whether the app is in front or not.
                            // For example, with a target of 30, once time reaches 30 and the
                            // recorded duration is 30, the event is posted again on each tick.
                            if (time >= targetTime && Constants.gamePlayDuration <= targetTime) {
                                "AppService:试玩结束,已经试玩${time}秒,记录${Constants.gamePlayDuration}秒，目标${targetTime}秒"
                                    .logprocess()
                                LiveEventBus.get(TaskDurationEvent::class.java)
                                    .post(TaskDurationEvent(time)) //时长达到目标时间，通知前台
                            }
                            if (SystemTool.isRunningForeground(this@TaskAppService, targetPackageName)) {
                                "AppService:目标应用在前台".logcom()
                                if (runInBackground) {
                                    runInBackground = false
                                    view?.visibility = View.GONE
                                    // A nonzero time here means the trial is resuming after a
                                    // pause, not starting.
                                    if (time > 0) {
                                        "AppService:暂停回来，上次试玩了${time}秒".logprocess()
                                    } else {
                                        "AppService:开始试玩，需要试玩${targetTime}秒"
                                            .logprocess()

                                    }
                                } else {
                                    view?.visibility = View.VISIBLE
                                    time++
                                    if (time % 10 == 0L && Constants.gamePlayDuration < targetTime) {
                                        //定时保存时长
                                        Constants.gamePlayDuration = time
                                        mGameDuration = time
                                    }
                                    // Toasts appear only when logging is on: progress every 5
                                    // seconds, then a success message every 10 seconds once the
                                    // target is recorded.
                                    if (UrlConstainer.SHOW_LOG) {
                                        if (Constants.gamePlayDuration >= targetTime) {
                                            if (time % 10 == 0L) {
                                                showToast("试玩成功，请回到喵喵爱玩领取....")
                                            }
                                        } else if (time % 5 == 0L) {
                                            showToast("已试玩${time}秒,需要试玩${targetTime}秒")
                                        }
                                    }
                                }
                            } else {
                                //目标停在后台更新UI
                                "AppService:目标应用在后台".logcom()
                                // Only the first background tick after a foreground run reports
                                // the pause; later background ticks do nothing.
                                if (runInBackground == false) {
                                    runInBackground = true
                                    view?.visibility = View.GONE
                                    "AppService:试玩暂停,已经试玩${time}秒,记录${Constants.gamePlayDuration}秒，目标${targetTime}秒"
                                        .logprocess()
                                    if (Constants.gamePlayDuration <= targetTime) {
                                        LiveEventBus.get(TaskDurationEvent::class.java)
                                            .post(TaskDurationEvent(time))
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }, 1000, 1000 * 1)
    }

    private fun showWindow() {
        if (view != null) return
        view = WindowFloatView.createView(applicationContext)
    }


    /**
     * A bound client receives the service instance itself through getService and can then call
     * showMyInfo or read its public fields.
     */
    inner class MyAppBinder : Binder() {
        fun getService(): TaskAppService {
            return this@TaskAppService
        }
    }

    /**
     * This is initialized when the service is constructed, so it is ready before onBind returns
     * it, even though it is declared later.
     */
    private val binder = MyAppBinder()

    /**
     * The timer is cancelled and cleared so no further ticks are scheduled, and the floating
     * window is removed with the service.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.let {
            it.cancel()
            timer = null
        }
        WindowFloatView.dismiss()
    }

    /**
     * Sends a broadcast with the action Constants.INTENT_END_RECEIVE and no extras.
     */
    private fun endSevice() {
        "AppService:发送关闭服务广播".logprocess()
        val intent = Intent()
        intent.action = Constants.INTENT_END_RECEIVE
        sendBroadcast(intent)
    }

}
