package com.app.miaoaiwan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.third.AccountReqType
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.sign.mvp.SignModel
import com.app.miaoaiwanplus.wxapi.WXEntryActivity
import com.liulishuo.filedownloader.services.FileDownloadService
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** What the job tests share: the backend stand-in, the looper, and WeChat's side of the login. */
abstract class AppTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.server
            if (System.getSecurityManager() !is ExitTrap) System.setSecurityManager(ExitTrap)
        }
    }

    /** The app ends its process with exitProcess (ActivityUtil.appExit): here that is recorded instead. */
    object ExitTrap : SecurityManager() {
        var exits = 0
        override fun checkPermission(perm: java.security.Permission) {}
        override fun checkExit(status: Int) {
            if (Thread.currentThread().stackTrace.none { it.className.startsWith("com.app.miaoaiwan.util.ActivityUtil") }) return
            exits++
            throw SecurityException("exit($status)")
        }
    }

    val server get() = TestBackend.server

    private val started = mutableListOf<ActivityController<*>>()

    /** Activities left open would stay registered on the app's EventBus for the next test. */
    @After
    fun closeActivities() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /**
     * Runs the main looper until [done] holds: the app's requests go to the server on Rx's io threads. A [done] that
     * throws (a dialog or view not there yet) counts as not yet.
     */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            ShadowLooper.idleMainLooper()
            val failure = try { if (done()) return; null } catch (e: RuntimeException) { e }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what", failure)
            Thread.sleep(20)
        }
    }

    private var savedToken by cn.obsarix.common_config.util.UserPref("pref_token", "")
    private var loginScreen: ActivityController<com.app.miaoaiwan.common.activity.LoginActivity>? = null

    /**
     * Logs in through LoginActivity as WeChat user [code], with [clip] on the clipboard (where the app reads an inviter's
     * code); returns the login screen, an Activity to start screens from.
     */
    fun loginAs(code: String, clip: String = ""): com.app.miaoaiwan.common.activity.LoginActivity {
        savedToken = ""
        val app = RuntimeEnvironment.getApplication()
        (app.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager)
            .setPrimaryClip(android.content.ClipData.newPlainText("", clip))
        loginScreen?.let { runCatching { it.pause().stop().destroy() } } // an earlier login screen would answer WeChat too
        loginScreen = start(com.app.miaoaiwan.common.activity.LoginActivity::class.java)
        val login = loginScreen!!.get()
        login.findViewById<android.widget.CheckBox>(R.id.cb_agree_protocol).isChecked = true
        click(login.findViewById(R.id.tv_wx_login))
        deliverWx(authResp(code))
        waitUntil("login") { savedToken.isNotEmpty() }
        return login
    }

    /** Logs in as [code] and signs in for today through the app's sign model: the app gates every task behind today's sign-in. */
    fun signedIn(code: String) {
        loginAs(code)
        SignModel().signNewReward(object : BaseObserver<SignNewRewardBean>() {
            override fun success(data: SignNewRewardBean?, code: Int?, message: String?) {}
        })
        waitUntil("today's sign-in") { user(code).signedToday() }
    }

    /** The server's record of WeChat user [code]. */
    fun user(code: String): backend.State.User = server.state().userByOpenid(code)

    /** Logs in as [code] and opens the main screen on tab [index] as the app does, once it has the server's main page. */
    fun openMain(code: String, index: Int = 0): MainActivity {
        val login = loginAs(code)
        val pages = server.state().requests("v1/index/index/main").size
        MainActivity.start(login, index)
        return opened(MainActivity::class.java).also {
            waitUntil("the main page") { server.state().requests("v1/index/index/main").size > pages }
            idleFrames()
        }
    }

    /** Runs the main looper for a few frames: lists lay out their rows on frames, which idling alone does not run. */
    fun idleFrames() = repeat(3) { ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS) }

    /** Waits until [root] shows [text]. */
    fun waitForText(root: View, text: String) = waitUntil("\"$text\" on screen") { idleFrames(); texts(root).contains(text) }

    /** Taps the text [text] under [root] as a finger would: the nearest clickable view that holds it gets the click. */
    fun clickText(root: View, text: String) {
        var v: View = find(root) { it is android.widget.TextView && it.text.toString() == text && it.isShown }
            ?: throw AssertionError("\"$text\" is not on screen: ${texts(root)}")
        while (!v.isClickable && v.parent is View) v = v.parent as View
        click(v)
    }

    /** The first view under [root], depth first, for which [test] holds. */
    fun find(root: View, test: (View) -> Boolean): View? = if (test(root)) root else (root as? android.view.ViewGroup)
        ?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it), test) }.firstOrNull() }

    /** Opens the screen the app just asked for. */
    fun <T : Activity> opened(cls: Class<T>): T =
        start(cls, generateSequence { nextStarted() }.first { it.component?.className == cls.name }).get()

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        (if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)).setup().also { started += it }

    fun click(v: View?) {
        assertTrue("view is shown", v != null && v.isShown)
        v!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps [v] as a finger does, once its page has scrolled it into view: down and up at its centre, on its window. */
    fun tap(v: View) {
        v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
        idleFrames()
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            val event = android.view.MotionEvent.obtain(time, time + action * 50, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0)
            v.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        ShadowLooper.idleMainLooper()
    }

    /** FileDownloader starts its service (it does not bind it when it shares the app's process): Android would run it. */
    fun startDownloadService() {
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
            .filter { it.component?.className == FileDownloadService.SharedMainProcessService::class.java.name }
            .forEach { Robolectric.buildService(FileDownloadService.SharedMainProcessService::class.java, it).create().startCommand(0, 1) }
    }

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The texts a view shows, depth first (hidden views and their children left out). */
    fun texts(v: View?): List<String> = if (v == null || v.visibility != View.VISIBLE) emptyList() else when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The app's toasts carry their own layout (ToastUtils): read the text from the toast's view. */
    fun latestToast(): String? = ShadowToast.getLatestToast()?.let { t ->
        ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: texts(t.view).firstOrNull()
    }

    fun latestDialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** WeChat's answer to an auth request, delivered to WXEntryActivity the way WeChat sends it. */
    fun deliverWx(resp: BaseResp): Activity = deliverWx(resp.type) { resp.toBundle(it) }

    /** WeChat's answer to a subscribe-message request: a message whose ext info carries the result. */
    fun deliverWxSubscribe(openId: String, templateId: String, action: String, scene: Int): Activity {
        val req = com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX.Req()
        req.message = com.tencent.mm.opensdk.modelmsg.WXMediaMessage().apply {
            messageExt = "weixin://internal?wx_internal_resptype=subscribemessage&ret=0" +
                "&openid=$openId&template_id=$templateId&scene=$scene&action=$action"
        }
        return deliverWx(req.type) { req.toBundle(it) }
    }

    private fun deliverWx(type: Int, fill: (Bundle) -> Unit): Activity {
        val bundle = Bundle()
        fill(bundle)
        val content = "weixin://sendresp?appid=test"
        val intent = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java)
            .putExtras(bundle)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x27000D00)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", type)
        return start(WXEntryActivity::class.java, intent).get()
    }

    fun authResp(code: String) = com.tencent.mm.opensdk.modelmsg.SendAuth.Resp().apply {
        errCode = BaseResp.ErrCode.ERR_OK
        this.code = code
        transaction = AccountReqType.LOGIN
    }

    fun baseUrl() = UrlConstainer.appBaseUrl.also { assertEquals(server.baseUrl(), it) }
}
