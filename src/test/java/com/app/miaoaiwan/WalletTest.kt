package com.app.miaoaiwan

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.my.activity.AccountSafeActivity
import com.app.miaoaiwan.my.activity.ExtensionActivity
import com.app.miaoaiwan.my.activity.LogOffActivity
import com.app.miaoaiwan.my.activity.MyAccountActivity
import com.app.miaoaiwan.my.activity.ServiceActivity
import com.app.miaoaiwan.my.activity.WithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/** Jobs of the wallet and account screens: bill (42), withdraw (43), invite home (47), account security (51), service (53). */
@RunWith(RobolectricTestRunner::class)
class WalletTest : AppTest() {
    private lateinit var login: Activity

    private fun loginWithClip(code: String, clip: String = ""): backend.State.User {
        login = loginAs(code, clip)
        return user(code)
    }

    /** Job 42: the bill lists the user's wallet lines as the server answers them. */
    @Test
    fun billListsTheWalletLines() {
        val inviter = loginWithClip("wx-code-bill-inviter")
        val user = loginWithClip("wx-code-bill", inviter.inviteCode)
        assertEquals(1, user.wallet.size)
        MyAccountActivity.start(login, 0)
        val screen = opened(MyAccountActivity::class.java)
        // the list makes its rows in a layout pass, which comes with the next frame
        waitUntil("the wallet lines") { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); texts(screen.window.decorView).any { it.startsWith(LocalDate.now().toString()) } }
        val list = screen.findViewById<RecyclerView>(R.id.rv_all_task)
        assertEquals(user.wallet.size, list.adapter!!.itemCount)
    }

    /** Job 43: the withdraw page shows the balance; withdrawing without a bound phone asks to bind it, nothing is sent. */
    @Test
    fun withdrawWithoutPhoneAsksToBindIt() {
        val inviter = loginWithClip("wx-code-wd-inviter")
        val user = loginWithClip("wx-code-wd", inviter.inviteCode)
        WithdrawActivity.start(login)
        val screen = opened(WithdrawActivity::class.java)
        waitUntil("the balance") { screen.findViewById<TextView>(R.id.tv_balance).text.toString() == "¥ ${user.balance}" }
        click(screen.findViewById(R.id.tv_to_withdraw))
        assertTrue(texts(latestDialogView()).contains("请先绑定本机手机号码"))
        assertEquals(0, server.state().count("v1/user/wallet-encash/encash"))
    }

    /** Job 47: the invite home shows the user's "daren" role from the server. */
    @Test
    fun inviteHomeShowsTheDarenRole() {
        val user = loginWithClip("wx-code-invite-home")
        user.role = "1"
        ExtensionActivity.start(login)
        val screen = opened(ExtensionActivity::class.java)
        waitUntil("the invite home") { screen.findViewById<TextView>(R.id.tv_daren_tag).isShown }
        assertTrue(!screen.findViewById<TextView>(R.id.tv_become_daren).isShown)
    }

    /** Job 51: account security shows the bound phone and verification; logging off with the phone removes the user. */
    @Test
    fun accountSecurityThenLogOffRemovesTheUser() {
        val user = loginWithClip("wx-code-logoff")
        user.mobile = "13800138000"
        AccountSafeActivity.start(login)
        val safe = opened(AccountSafeActivity::class.java)
        waitUntil("the account data") { safe.findViewById<TextView>(R.id.tv_nickname).text.toString() == user.nickname }
        assertEquals("未认证", safe.findViewById<TextView>(R.id.tv_id_num).text.toString())
        click(safe.findViewById(R.id.tv_logoff))
        val logOff = opened(LogOffActivity::class.java)
        logOff.findViewById<EditText>(R.id.tv_phone).setText(user.mobile)
        click(logOff.findViewById(R.id.tv_logoff))
        click(latestDialogView().findViewById(R.id.bt_operate))
        waitUntil("the account removed") { server.state().user(user.id) == null }
    }

    /** Job 53: the service centre shows the service hours and business WeChat the server answers. */
    @Test
    fun serviceCentreShowsTheServerAccounts() {
        loginWithClip("wx-code-service")
        ServiceActivity.start(login)
        val screen = opened(ServiceActivity::class.java)
        waitUntil("the service accounts") { texts(screen.window.decorView).contains("商务微信：miao_shangwu") }
        assertTrue(texts(screen.window.decorView).contains("客服时间：工作日09:00~18:00"))
    }
}
