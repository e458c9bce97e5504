/*
 * Keeps the ApplicationLike given to setTinkerApplicationLike and uses it to install Tinker once,
 * to switch retry of failed patch merges on or off, and to guard against a patch that crashes
 * right after start. Until that setter has been called, setUpgradeRetryEnable and the crash check
 * return without doing anything. initFastCrashProtect chains its check in front of the
 * uncaught-exception handler that was already installed.
 */
package com.app.miaoaiwan.tinker

import android.content.Context
import android.os.SystemClock

import com.app.miaoaiwan.tinker.service.SampleResultService
import com.tencent.tinker.entry.ApplicationLike
import com.tencent.tinker.lib.listener.DefaultPatchListener
import com.tencent.tinker.lib.patch.UpgradePatch
import com.tencent.tinker.lib.reporter.DefaultLoadReporter
import com.tencent.tinker.lib.reporter.DefaultPatchReporter
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.tencent.tinker.lib.util.UpgradePatchRetry

/**
 * Tinker 安装与保护：补丁加载后启动即连续崩溃时清除补丁
 */
object TinkerManager {

    /**
     * A patch is cleaned after 3 crashes, each within 10,000 ms of application start. Crash counts
     * are kept in their own preferences file.
     */
    private const val MAX_QUICK_CRASH = 3
    private const val QUICK_CRASH_ELAPSE = 10 * 1000L
    private const val SP_CRASH = "tinker_quick_crash"

    private var mApplicationLike: ApplicationLike? = null
    private var isInstalled = false

    fun setTinkerApplicationLike(appLike: ApplicationLike) {
        mApplicationLike = appLike
    }

    /**
     * 启动 10 秒内的崩溃计入当前补丁版本，满 3 次清除补丁；之后交给原来的处理器
     */
    fun initFastCrashProtect() {
        // The previous handler is kept so that the default crash handling still runs after the
        // check.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            checkQuickCrash()
            previous?.uncaughtException(thread, e)
        }
    }

    private fun checkQuickCrash() {
        val appLike = mApplicationLike ?: return
        if (!TinkerApplicationHelper.isTinkerLoadSuccess(appLike)) return
        // Example: with a start at 5,000 ms elapsed, a crash at 12,000 is 7,000 ms in and is
        // counted; a crash at 16,000 is 11,000 ms in and is ignored.
        if (SystemClock.elapsedRealtime() - appLike.applicationStartElapsedTime > QUICK_CRASH_ELAPSE) return
        val version = TinkerApplicationHelper.getCurrentVersion(appLike) ?: return
        val sp = appLike.application.getSharedPreferences(SP_CRASH, Context.MODE_PRIVATE)
        // Counts are kept per patch version. Earlier quick crashes store 1 and then 2; the third
        // reaches 3, cleans the patch and removes the key.
        val count = sp.getInt(version, 0) + 1
        if (count >= MAX_QUICK_CRASH) {
            TinkerApplicationHelper.cleanPatch(appLike)
            // commit writes synchronously, so the count is saved before control passes on to the
            // previous handler.
            sp.edit().remove(version).commit()
        } else {
            sp.edit().putInt(version, count).commit()
        }
    }

    /** 补丁合成失败后是否在下次启动重试 */
    fun setUpgradeRetryEnable(enable: Boolean) {
        val appLike = mApplicationLike ?: return
        UpgradePatchRetry.getInstance(appLike.application).setRetryEnable(enable)
    }

    fun installTinker(appLike: ApplicationLike) {
        // Later calls do nothing once installation has completed.
        if (isInstalled) return
        val app = appLike.application
        TinkerInstaller.install(
            appLike, DefaultLoadReporter(app), DefaultPatchReporter(app),
            DefaultPatchListener(app), SampleResultService::class.java, UpgradePatch()
        )
        isInstalled = true
    }
}
