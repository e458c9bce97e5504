/*
 * Robolectric tests drive the splash, login and main screens against the fake server set up in
 * AppTest, then check which activity starts next, what toast or dialog shows and what the server
 * recorded. The consent, first-run and token preferences are written through the delegates below
 * before an activity starts, so each test sets its stored state first. waitForStart and the direct
 * nextStarted checks both drain the same queue of started intents.
 */
package com.app.miaoaiwan

import android.content.Intent
import android.provider.Settings
import android.widget.CheckBox
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.UserPref
import com.app.miaoaiwan.common.activity.LoginActivity
import com.app.miaoaiwan.common.activity.SplashActivity
import com.app.miaoaiwan.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the start and login rest on: token age, the device gate, the server's global error codes. */
@RunWith(RobolectricTestRunner::class)
class StartRulesTest : AppTest() {
    private var consented by ConfigPref(Constants.PRIVATE_DIALOG, false)
    private var firstIn by ConfigPref(Constants.IS_FIRST_IN, true)
    private var token by UserPref("pref_token", "")

    /** Pops the started activities until one of [cls] comes (the app may start others on the way). */
    private fun waitForStart(cls: Class<*>): Intent {
        var found: Intent? = null
        waitUntil("${cls.simpleName} to start") {
            // generateSequence stops at the first null from nextStarted, and every intent of
            // another class popped along the way is dropped, so a later check cannot see it.
            generateSequence { nextStarted() }.firstOrNull { it.component?.className == cls.name }?.let { found = it }
            found != null
        }
        return found!!
    }

    @Test
    fun freshTokenShowsTheSplashAdThenMain() {
        loginAs("wx-code-splash-ad")
        consented = true
        firstIn = false
        // The count is taken before the launch, so the assertion only sees ad records added by
        // this start.
        val before = server.state().adRecords().size
        start(SplashActivity::class.java)
        waitForStart(MainActivity::class.java)
        assertTrue("the splash ad was shown and reported", server.state().adRecords().size > before)
    }

    @Test
    fun tokenOlderThanTwoDaysSkipsTheAd() {
        consented = true
        firstIn = false
        // The token is written as a millisecond time three days back: 3 × 24 × 3600 × 1000 =
        // 259,200,000 ms.
        token = (System.currentTimeMillis() - 3 * 24 * 3600 * 1000L).toString()
        val before = server.state().adRecords().size
        start(SplashActivity::class.java)
        // There is no wait here, so MainActivity must be the very first activity the splash
        // starts.
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(before, server.state().adRecords().size)
    }

    @Test
    fun usbDebuggingBlocksLogin() {
        // the app reads the switch through Settings.Secure, which a device redirects to Settings.Global
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ADB_ENABLED, 1)
        val login = start(LoginActivity::class.java).get()
        login.findViewById<CheckBox>(R.id.cb_agree_protocol).isChecked = true
        click(login.findViewById(R.id.tv_wx_login))
        assertEquals("登录失败，您设备开启了【USB调试】请关闭后重试", latestToast())
    }

    @Test
    fun mainShowsTheTabsOfTheServersMainPage() {
        loginAs("wx-code-main")
        val main = start(MainActivity::class.java).get()
        waitUntil("the main page's tab bar") { texts(main.window.decorView).containsAll(listOf("任务大厅", "每日签到")) }
    }

    @Test
    fun expiredSessionSendsTheUserBackToLogin() {
        loginAs("wx-code-expired")
        // The user's sessions expire on the server before MainActivity starts, so its first
        // request meets the expired-session code.
        server.state().expireSessions(server.state().userByOpenid("wx-code-expired").id)
        start(MainActivity::class.java)
        waitForStart(LoginActivity::class.java)
        // Going back to login also clears the stored token.
        assertEquals("", token)
    }

    @Test
    fun maintenanceShowsTheServersNotice() {
        loginAs("wx-code-maintenance")
        server.state().setMaintenance("系统维护中", "预计十分钟后恢复")
        try {
            start(MainActivity::class.java)
            waitUntil("the maintenance dialog") {
                org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("系统维护中") } == true
            }
            server.state().setMaintenance(null, null)
            click(latestDialogView().findViewById(com.app.miaoaiwanplus.R.id.tv_confirm))
            assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        } finally {
            // This clears the maintenance state again even when the wait or an assertion throws,
            // so it is not left set.
            server.state().setMaintenance(null, null)
        }
    }
}
