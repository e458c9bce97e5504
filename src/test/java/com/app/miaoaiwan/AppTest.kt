package com.app.miaoaiwan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.common.third.AccountReqType
import com.app.miaoaiwanplus.wxapi.WXEntryActivity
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

    /** Runs the main looper until [done] holds: the app's requests go to the server on Rx's io threads. */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private var savedToken by cn.obsarix.common_config.util.UserPref("pref_token", "")

    /** Logs in through LoginActivity as WeChat user [code]; returns the login screen, an Activity to start screens from. */
    fun loginAs(code: String): com.app.miaoaiwan.common.activity.LoginActivity {
        val login = start(com.app.miaoaiwan.common.activity.LoginActivity::class.java).get()
        login.findViewById<android.widget.CheckBox>(R.id.cb_agree_protocol).isChecked = true
        click(login.findViewById(R.id.tv_wx_login))
        deliverWx(authResp(code))
        waitUntil("login") { savedToken.isNotEmpty() }
        return login
    }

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
