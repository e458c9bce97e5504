package com.app.miaoaiwan

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import cn.obsarix.common_config.util.ConfigPref
import com.app.miaoaiwan.common.activity.AdActivity
import com.app.miaoaiwan.common.activity.CommonNoTitleWebviewActivity
import com.app.miaoaiwan.common.activity.CookieWebviewActivity
import com.app.miaoaiwan.common.activity.SplashActivity
import com.app.miaoaiwan.common.ad.csj.TTAdManagerHolder
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.game.activity.GameHallActivity
import com.app.miaoaiwan.game.activity.NetGameActivity
import com.app.miaoaiwan.my.activity.ExtensionActivity
import com.app.miaoaiwan.my.activity.InputCode2Activity
import com.app.miaoaiwan.my.activity.InviteChallengeActivity
import com.app.miaoaiwan.my.activity.LuckyDrawActivity
import com.app.miaoaiwan.my.activity.MyAccountActivity
import com.app.miaoaiwan.my.activity.MyRightsActivity
import com.app.miaoaiwan.my.activity.MyTicketActivity
import com.app.miaoaiwan.my.activity.MyTicketsActivity
import com.app.miaoaiwan.my.activity.WithdrawActivity
import com.app.miaoaiwan.sign.activity.ExtraRedBagActivity
import com.app.miaoaiwan.tinker.service.SampleResultService
import com.app.miaoaiwan.util.Constants
import com.app.miaoaiwan.util.ThirdGameUtil
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.liulishuo.filedownloader.services.FileDownloadService
import com.tencent.tinker.lib.service.AbstractResultService
import com.tencent.tinker.lib.service.PatchResult
import com.tencent.tinker.lib.service.TinkerPatchService
import java.io.File
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** Web pages, jump-outs, ads, the hot patch, float views, the jump router, share boards. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp") // the "my" tab's menu list gets room below its texts on a tall screen only
class WebAdTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private var consented by ConfigPref(Constants.PRIVATE_DIALOG, false)
    private var firstIn by ConfigPref(Constants.IS_FIRST_IN, true)

    private fun clip(): String =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString() ?: ""

    /** The invite link the main page gave user [code]. */
    private fun inviteUrl(code: String) = server.baseUrl() + "invite.html?code=" + user(code).inviteCode

    /** The intent of the last [cls] the app started (what it started on the way is skipped). */
    private fun startedOf(cls: Class<*>): Intent = generateSequence { nextStarted() }.first { it.component?.className == cls.name }

    /** Taps the "my" tab's menu entry [title], scrolling the list to it as a finger would. */
    private fun clickMenu(main: MainActivity, title: String) {
        waitUntil("the menus") { idleFrames(); (main.findViewById<RecyclerView>(R.id.rv_menu)?.adapter?.itemCount ?: 0) > 0 }
        val list = main.findViewById<RecyclerView>(R.id.rv_menu)
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            idleFrames()
            if (texts(list).contains(title)) return clickText(list, title)
        }
        throw AssertionError("no menu \"$title\": ${texts(list)}")
    }

    /** The invite page as the "my" tab's "邀请好友" opens it, once the server's answer is shown. */
    private fun openInvitePage(code: String): ExtensionActivity {
        clickMenu(openMain(code, 3), "邀请好友")
        val page = opened(ExtensionActivity::class.java)
        waitForText(page.window.decorView, user(code).inviteCode)
        return page
    }

    /** Waits until the latest dialog shows [text]. */
    private fun waitForDialogText(text: String) =
        waitUntil("\"$text\" in a dialog") { idleFrames(); runCatching { texts(latestDialogView()).contains(text) }.getOrDefault(false) }

    /** An app of [pkg] on the device, with a launcher screen and links of scheme [scheme]. */
    private fun installApp(pkg: String, scheme: String) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        val screen = ComponentName(pkg, "$pkg.MainActivity")
        pm.addActivityIfNotPresent(screen)
        pm.addIntentFilterForActivity(screen, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        pm.addIntentFilterForActivity(screen, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme) })
    }

    /** A web page's "invite" (the bridge's sharePopup) opens the share board; "复制链接" copies the main page's link. */
    @Test
    fun webPageShareBoardCopiesTheInviteLink() {
        clickMenu(openMain("wx-code-web-share", 3), "活动中心")
        val page = opened(CommonNoTitleWebviewActivity::class.java)
        val web = page.findViewById<WebView>(R.id.web)
        assertEquals(server.baseUrl() + "files/activity.html", shadowOf(web).lastLoadedUrl)
        (shadowOf(web).getJavascriptInterface("AndroidJsBridge") as BridgeWebView.JsInterface)
            .send("gotoView", """{"pageName":"sharePopup"}""", "")
        waitForDialogText("复制链接")
        clickText(latestDialogView(), "复制链接")
        assertEquals(inviteUrl("wx-code-web-share"), clip())
    }

    /** Share boards: the invite page's share board copies the main page's invite link; sharing the poster makes the poster. */
    @Test
    fun inviteShareBoardCopiesTheInviteLink() {
        val page = openInvitePage("wx-code-invite-share")
        click(page.findViewById(R.id.tv_to_share))
        waitForDialogText("复制链接")
        clickText(latestDialogView(), "复制链接")
        assertEquals(inviteUrl("wx-code-invite-share"), clip())
        Thread.sleep(1000) // the app takes one tap a second on a button
        click(page.findViewById(R.id.tv_to_share))
        clickText(latestDialogView(), "海报分享")
        idleFrames()
        clickText(latestDialogView(), "QQ")
        assertTrue("the poster is saved", File(Constants.posterLocalPath).length() > 0)
    }

    /** Jump-outs: the "my" tab's jump-out entries launch the app, copy the command word, open the link, the browser, WeChat. */
    @Test
    fun jumpOutsFromServerMenus() {
        installApp("com.example.mall", "mall")
        val main = openMain("wx-code-jump-out", 3)
        val mall = ComponentName("com.example.mall", "com.example.mall.MainActivity")
        clickMenu(main, "打开商城")
        assertEquals(mall, nextStarted()!!.component)
        clickMenu(main, "复制口令")
        assertEquals(mall, nextStarted()!!.component)
        assertEquals("￥MIAO2024￥", clip())
        clickMenu(main, "商城活动")
        nextStarted()!!.let { assertEquals(Intent.ACTION_VIEW to "com.example.mall", it.action to it.`package`); assertEquals("mall://activity/618", it.dataString) }
        clickMenu(main, "浏览器打开")
        nextStarted()!!.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(server.baseUrl() + "files/news.html", it.dataString) }
        // the mini program opens in WeChat, which this device lacks
        generateSequence { nextStarted() }.count() // what the login started on the way
        clickMenu(main, "喵喵小程序")
        assertEquals("请先安装微信", latestToast())
        assertEquals(null, nextStarted())
    }

    /** Reward videos go round the four platforms' SDKs (started by the splash); each view is credited once. */
    @Test
    fun rewardVideosOnEveryPlatformCreditOncePerView() {
        val code = "wx-code-reward-video"
        val main = openMain(code)
        consented = true
        firstIn = false
        start(SplashActivity::class.java)
        waitUntil("the ad SDKs") { TTAdManagerHolder.isInit() }
        val user = user(code)
        for (view in 1..4) {
            ThirdGameUtil.jumpToSdk(main, "13", location = "7", sourceId = "0")
            waitUntil("reward $view") { user.wallet.count { it.source == "advert" } == view }
            waitForDialogText("0.05")
        }
        val mine = server.state().adRecords().filter { it["userId"] == "${user.id}" && it["adId"] != "3" } // the splash's ad aside
        assertEquals(listOf("1", "7", "8", "9"), mine.filter { it["actionType"] == "4" }.map { it["adId"] })
        assertEquals(listOf("1", "7", "8", "9"), mine.filter { it["actionType"] == "1" }.map { it["adId"] })
        assertEquals(BigDecimal("0.20"), user.income(false))
    }

    /** Leaves the app as the home button does: every screen it shows is paused and stopped. */
    private fun leaveApp() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val visible = listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED).flatMap { monitor.getActivitiesInStage(it) }
        for (a in visible) ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, a, "performPause")
        for (a in visible) ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, a, "performStop", from(Boolean::class.javaPrimitiveType, true), from(String::class.java, "home"))
        assertEquals(null, generateSequence { nextStarted() }.firstOrNull { it.component?.className == AdActivity::class.java.name })
    }

    private fun comeBackTo(a: Activity) = ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, a, "performRestart", from(Boolean::class.javaPrimitiveType, true))

    /** Leaving the app and coming back to it shows a splash ad, which is reported and closes. */
    @Test
    fun comingBackToTheAppShowsASplashAd() {
        val code = "wx-code-back-ad"
        val main = openMain(code)
        leaveApp()
        comeBackTo(main)
        val ad = opened(AdActivity::class.java)
        val splash = { server.state().adRecords().filter { it["userId"] == "${user(code).id}" && it["adId"] == "3" }.map { it["actionType"] } }
        waitUntil("the ad shown and closed") { splash().containsAll(listOf("1", "5")) }
        assertTrue(ad.isFinishing)
    }

    /** Coming back to the login screen shows no ad. */
    @Test
    fun comingBackToLoginShowsNoAd() {
        val login = loginAs("wx-code-back-login")
        leaveApp()
        comeBackTo(login)
        assertEquals(null, generateSequence { nextStarted() }.firstOrNull { it.component?.className == AdActivity::class.java.name })
    }

    /**
     * Runs what Android runs of the services the app started: FileDownloader's, which shares the app's process
     * (assets/filedownloader.properties); the others are handed back.
     */
    private fun runStartedServices(): List<Intent> = generateSequence { shadowOf(app).nextStartedService }.filter {
        val downloader = it.component?.className == FileDownloadService.SharedMainProcessService::class.java.name
        if (downloader) Robolectric.buildService(FileDownloadService.SharedMainProcessService::class.java, it).create().startCommand(0, 1)
        !downloader
    }.toList()

    /** The hot patch: a patch the server offers is downloaded and handed to Tinker; its success asks to restart. */
    @Test
    fun offeredHotPatchIsAppliedAndAsksToRestart() {
        server.state().offerPatch("2", true, "修复了已知问题，重启后生效")
        try {
            openMain("wx-code-hot-patch")
            var patch: Intent? = null
            waitUntil("the patch service") {
                idleFrames() // the downloader hands its callbacks to the main thread on a timer
                patch = runStartedServices().firstOrNull { it.component?.className == TinkerPatchService::class.java.name }
                patch != null
            }
            val path = TinkerPatchService.getPatchPathExtra(patch!!)
            assertEquals("stand-in file files/patch.apk", File(path).readText())
            // Tinker's patch process reports its success to the app's result service
            AbstractResultService.runResultService(app, PatchResult().apply { isSuccess = true; rawPatchFilePath = path }, SampleResultService::class.java.name)
            val result = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == SampleResultService::class.java.name }
            Robolectric.buildService(SampleResultService::class.java, result).create().startCommand(0, 1)
            waitUntil("the restart dialog") { runCatching { texts(latestDialogView()).contains("立即重启") }.getOrDefault(false) }
            assertTrue(texts(latestDialogView()).contains("修复了已知问题，重启后生效"))
            assertFalse("a forced restart has the one button", texts(latestDialogView()).contains("确定"))
            assertFalse("the raw patch is deleted", File(path).exists())
        } finally {
            server.state().offerPatch(null, false, "")
        }
    }

    /** Float views: the invite page's float (a daren's challenge is on) opens the challenge page. */
    @Test
    fun inviteFloatOpensTheChallenge() {
        loginAs("wx-code-invite-float")
        user("wx-code-invite-float").role = "1"
        val page = openInvitePage("wx-code-invite-float")
        waitForText(page.window.decorView, "邀请挑战")
        clickText(page.window.decorView, "邀请挑战")
        startedOf(InviteChallengeActivity::class.java)
    }

    /** Float views: the earn tab shows the server's rank entrance as a float, which opens the ranking page. */
    @Test
    fun rankFloatOpensTheRankPage() {
        val main = openMain("wx-code-rank-float", 1)
        waitUntil("the rank float") { idleFrames(); texts(main.window.decorView).contains("赚钱榜") }
        clickText(main.window.decorView, "赚钱榜")
        assertTrue(startedOf(CookieWebviewActivity::class.java).getStringExtra("extra_link")!!.startsWith(server.baseUrl() + "files/rank.html?"))
    }

    /** The jump router takes the server's codes to their screens; codes it ignores start nothing. */
    @Test
    fun routerTakesCodesToTheirScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, "com.android.permission.GET_INSTALLED_APPS")
        val main = openMain("wx-code-router")
        val screens = mapOf("-4" to GameHallActivity::class.java, "-6" to MyTicketActivity::class.java, "-2" to ExtensionActivity::class.java,
            "23" to MyAccountActivity::class.java, "22" to MyTicketsActivity::class.java, "17" to LuckyDrawActivity::class.java,
            "25" to InputCode2Activity::class.java, "-10" to ExtraRedBagActivity::class.java, "-1" to MyRightsActivity::class.java,
            "19" to NetGameActivity::class.java)
        for ((code, screen) in screens) {
            ThirdGameUtil.jumpToSdk(main, code)
            assertEquals(code, screen.name, nextStarted()?.component?.className)
        }
        // the main screen's tabs
        for ((code, index) in listOf("2" to 2, "-8" to 0, "-7" to 10)) {
            ThirdGameUtil.jumpToSdk(main, code)
            assertEquals(code, index, nextStarted()!!.getIntExtra("extra_index", -1))
        }
        // withdrawing: the my tab, with the withdraw screen on top of it
        ThirdGameUtil.jumpToSdk(main, "-9")
        val (top, under) = List(2) { nextStarted()!! } // the latest first
        assertEquals(WithdrawActivity::class.java.name, top.component?.className)
        assertEquals(MainActivity::class.java.name to 3, under.component?.className to under.getIntExtra("extra_index", -1))
        // web pages with the server's link
        val link = server.baseUrl() + "files/activity.html"
        for ((code, screen) in listOf("16" to CommonNoTitleWebviewActivity::class.java, "82" to CookieWebviewActivity::class.java)) {
            ThirdGameUtil.jumpToSdk(main, code, link = link)
            val intent = nextStarted()!!
            assertEquals(code, screen.name, intent.component?.className)
            assertEquals(code, link, intent.getStringExtra("extra_link"))
        }
        // a task's detail, once the sign-in check is passed
        ThirdGameUtil.jumpToSdk(main, "1", taskId = "101", provideId = "p101", needCheckSign = false)
        assertEquals(CpaDetailActivity::class.java.name, nextStarted()?.component?.className)
        generateSequence { nextStarted() }.count() // what the login started on the way
        for (code in listOf("-3", "5", "7", "8", "20", "999")) ThirdGameUtil.jumpToSdk(main, code)
        assertEquals(null, nextStarted())
    }
}
