/*
 * Robolectric tests of the app's start flow: the splash consent dialog, the guide pager, the login
 * screen, WeChat login against the test server and the invite-code screens. Each test starts an
 * activity, clicks its views, then checks the intent the app starts next, the latest toast or the
 * server's recorded state. The consent and first-run flags are read and written through ConfigPref
 * delegates, so a test can preset them before SplashActivity starts. The login helper returns
 * whichever screen the app opens once loginAs has run.
 */
package com.app.miaoaiwan

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.obsarix.common_config.util.ConfigPref
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.activity.GuideActivity
import com.app.miaoaiwan.common.activity.LoginActivity
import com.app.miaoaiwan.common.activity.SplashActivity
import com.app.miaoaiwan.common.config.http.UrlConstainer
import com.app.miaoaiwan.my.activity.InputCode2Activity
import com.app.miaoaiwan.my.activity.InputCodeActivity
import com.app.miaoaiwan.my.activity.InputCodeResultActivity
import com.app.miaoaiwan.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start and login: splash and consent, guide, agreement pages, WeChat login, invite codes. */
@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest : AppTest() {

    /** Logs in as WeChat user [code]; returns the screen the app goes to next. */
    private fun login(code: String): Class<*> {
        loginAs(code)
        // Polls until some activity is started; the first started intent with a component decides
        // the result, whatever screen it is.
        var next: Class<*>? = null
        waitUntil("the screen after login") {
            // An intent without a component leaves next null, so polling goes on.
            nextStarted()?.component?.className?.let { next = Class.forName(it) }
            next != null
        }
        return next!!
    }

    @Test
    fun splashAsksConsentThenGuidesFirstRun() {
        val splash = start(SplashActivity::class.java).get()
        // On a first run the splash shows the consent dialog; bt1 accepts it.
        val dialog = latestDialogView()
        click(dialog.findViewById(R.id.bt1))
        assertEquals(GuideActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue(consented)
    }

    /**
     * Both flags go through ConfigPref under the app's own keys, so reads see what the app stored
     * and writes preset it; the defaults are no consent and a first run.
     */
    private var consented by ConfigPref(Constants.PRIVATE_DIALOG, false)
    private var firstIn by ConfigPref(Constants.IS_FIRST_IN, true)

    @Test
    fun decliningConsentExits() {
        val splash = start(SplashActivity::class.java).get()
        // The counter is read before the click, so the assertion demands exactly one more exit
        // however many earlier tests caused.
        val exits = ExitTrap.exits
        click(latestDialogView().findViewById(R.id.bt2))
        assertEquals(exits + 1, ExitTrap.exits)
        assertTrue(splash.isFinishing)
        assertFalse(consented)
    }

    @Test
    fun splashGoesToLoginOrMainByToken() {
        // With consent given and the guide already seen, the splash skips both and, with no login
        // in this test, goes to LoginActivity.
        consented = true
        firstIn = false
        start(SplashActivity::class.java)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun agreementAndPrivacyPagesOpenFromTheConsentDialog() {
        start(SplashActivity::class.java)
        val dialog = latestDialogView()
        click(dialog.findViewById(R.id.tv_user_protocol))
        val page = nextStarted()!!
        assertEquals(CommonTitleWebviewActivity::class.java.name, page.component!!.className)
        // The extras are checked through their string form, so the URL only has to appear
        // somewhere among them.
        assertTrue(page.extras.toString().contains(UrlConstainer.h5Url + "miao_agreement.html"))
        // This link's ID comes from the miaoaiwanplus R class, not this package's.
        click(dialog.findViewById(com.app.miaoaiwanplus.R.id.tv_private_protocol))
        assertTrue(nextStarted()!!.extras.toString().contains("miao_privacy.html"))
    }

    @Test
    fun guideEndsInLogin() {
        val guide = start(GuideActivity::class.java).get()
        val pager = guide.findViewById<ViewPager>(R.id.vp_pages)
        // The last page is the adapter's count minus one; iv_toMain is clicked there.
        pager.currentItem = pager.adapter!!.count - 1
        click(guide.findViewById(R.id.iv_toMain))
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun wechatLoginCreatesTheUserAndAsksForAnInviteCode() {
        assertEquals(InputCodeActivity::class.java, login("wx-code-new"))
        val user = server.state().userByOpenid("wx-code-new")
        assertNotNull(user)
        // Exactly one new-login request may carry this code.
        assertEquals(1, server.state().requests("v1/user/login/new-login").count { it.params["code"] == "wx-code-new" })
    }

    @Test
    fun loginIsRefusedUntilTheAgreementIsTicked() {
        // A freshly started LoginActivity has the agreement unticked, so the WeChat button is
        // refused.
        val login = start(LoginActivity::class.java).get()
        click(login.findViewById(R.id.tv_wx_login))
        assertEquals("请先同意相关协议", latestToast())
    }

    @Test
    fun subscribeMessageConsentIsReported() {
        login("wx-code-msg")
        // LoginActivity is started so a screen is resumed when the subscribe result arrives; it is
        // paused at the end.
        val login = start(LoginActivity::class.java)
        deliverWxSubscribe("open-1", "tpl-1", "confirm", 7)
        // The consent is looked up on the user logged in as wx-code-msg, whatever openid the
        // delivered result names.
        waitUntil("the consent to reach the server") { server.state().userByOpenid("wx-code-msg").msgAuths.isNotEmpty() }
        assertEquals("tpl-1", server.state().userByOpenid("wx-code-msg").msgAuths[0]["template_id"])
        login.pause()
    }

    @Test
    fun inviteCodeAfterFirstLoginShowsTheInviter() {
        login("wx-code-inviter")
        val inviter = server.state().userByOpenid("wx-code-inviter")
        // The invitee is a new user too, so its login also leads to the invite-code screen.
        assertEquals(InputCodeActivity::class.java, login("wx-code-invitee"))
        val input = start(InputCodeActivity::class.java).get()
        input.findViewById<EditText>(R.id.et_input).setText(inviter.inviteCode)
        click(input.findViewById(R.id.tv_commit))
        var result: android.content.Intent? = null
        // Started intents of other screens are consumed and dropped until the result screen's
        // intent appears.
        waitUntil("the result screen") { nextStarted()?.takeIf { it.component!!.className == InputCodeResultActivity::class.java.name }?.let { result = it } != null }
        // The result screen is started with the app's own intent, so it shows what the app passed
        // to it.
        val shown = start(InputCodeResultActivity::class.java, result!!).get()
        assertTrue(shown.findViewById<TextView>(R.id.tv_code_info).text.contains(inviter.nickname))
        assertEquals(inviter.id, server.state().userByOpenid("wx-code-invitee").inviterId)
    }

    @Test
    fun skippingTheInviteCodeGoesToMain() {
        login("wx-code-skip")
        val input = start(InputCodeActivity::class.java).get()
        click(input.findViewById(R.id.tv_skip))
        // Skipping asks for confirmation; bt_operate confirms it.
        click(latestDialogView().findViewById(R.id.bt_operate))
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun inviteCodeEnteredLaterIsBound() {
        login("wx-code-later-inviter")
        val inviter = server.state().userByOpenid("wx-code-later-inviter")
        login("wx-code-later")
        val input = start(InputCode2Activity::class.java).get()
        input.findViewById<EditText>(R.id.et_input).setText(inviter.inviteCode)
        click(input.findViewById(R.id.tv_commit))
        // Only the server's record is checked: the waiting ends once the later user's inviterId is
        // the inviter's.
        waitUntil("the binding") { server.state().userByOpenid("wx-code-later").inviterId == inviter.id }
    }
}
