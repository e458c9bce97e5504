package com.app.miaoaiwan

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.common.activity.CommonNoTitleWebviewActivity
import com.app.miaoaiwan.common.activity.LoginActivity
import com.app.miaoaiwan.my.activity.AccountSafeActivity
import com.app.miaoaiwan.my.activity.ExtensionActivity
import com.app.miaoaiwan.my.activity.InviteChallengeActivity
import com.app.miaoaiwan.my.activity.LogOffActivity
import com.app.miaoaiwan.my.activity.MyAccountActivity
import com.app.miaoaiwan.my.activity.PosterActivity
import com.app.miaoaiwan.my.activity.ServiceActivity
import com.app.miaoaiwan.my.activity.SettingActivity
import com.app.miaoaiwan.my.activity.WithdrawActivity
import com.github.lzyzsd.jsbridge.BridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/** The wallet and invite screens, each reached from the my tab: bill, withdraw, phone and Alipay, invite home,
 *  challenge, poster, account security, service. */
@RunWith(RobolectricTestRunner::class)
class WalletTest : AppTest() {

    /** The main screen on the my tab, once it shows the user. */
    private fun myTab(code: String): View {
        val root = openMain(code, 3).window.decorView
        waitForText(root, "我的ID:" + user(code).id)
        return root
    }

    /** Taps the my tab's menu entry [title]. */
    private fun menu(code: String, title: String) = myTab(code).let { waitForText(it, title); clickText(it, title) }

    /** [code] logs in, then a friend logs in with its invite code on the clipboard. */
    private fun withFriend(code: String): backend.State.User {
        loginAs(code)
        loginAs("$code-friend", user(code).inviteCode)
        return user(code)
    }

    private fun dialogShows(text: String) = waitUntil("a dialog with \"$text\"") {
        idleFrames()
        ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it.window!!.decorView).contains(text) } == true
    }

    private fun dialogView(id: Int): View = latestDialogView().findViewById(id)

    /** The bill lists the user's wallet lines with their titles and amounts. */
    @Test
    fun billListsTheWalletLines() {
        val user = withFriend("wx-code-bill")
        clickText(myTab("wx-code-bill-friend"), "￥0.30") // the balance row
        val screen = opened(MyAccountActivity::class.java)
        waitForText(screen.window.decorView, "填写邀请码奖励")
        assertTrue(texts(screen.window.decorView).contains("+0.30元"))
        assertEquals(user("wx-code-bill-friend").wallet.size, screen.findViewById<RecyclerView>(R.id.rv_all_task).adapter!!.itemCount)
        assertEquals(0, user.wallet.size)
    }

    /** Withdrawal: the withdraw button opens the withdraw page; without a bound phone it asks to bind it and sends nothing. */
    @Test
    fun withdrawWithoutPhoneAsksToBindIt() {
        withFriend("wx-code-wd") // the friend has the reward of the invite code: 0.30
        val user = user("wx-code-wd-friend")
        click(myTab("wx-code-wd-friend").findViewById(R.id.tv_withdraw))
        val screen = opened(WithdrawActivity::class.java)
        waitUntil("the balance") { screen.findViewById<TextView>(R.id.tv_balance).text.toString() == "¥ 0.30" }
        click(screen.findViewById(R.id.tv_to_withdraw))
        assertTrue(texts(latestDialogView()).contains("请先绑定本机手机号码"))
        assertTrue(server.state().requests("v1/user/wallet-encash/encash").none { it.userId == user.id })
    }

    /** Withdrawal: the ways show their icons; each withdrawal takes its tier's amount once; a second tier can be picked; a once-only
     *  tier is then locked; a tier above the balance sends the user to earn. */
    @Test
    fun withdrawTakesEachTierOnce() {
        loginAs("wx-code-wd2")
        val user = user("wx-code-wd2").apply {
            balance = BigDecimal("6.00"); mobile = "13800000043"; mobileVerified = true; realName = "张三"
        }
        click(myTab("wx-code-wd2").findViewById(R.id.tv_withdraw))
        val screen = opened(WithdrawActivity::class.java)
        val root = screen.window.decorView
        waitUntil("the balance") { screen.findViewById<TextView>(R.id.tv_balance).text.toString() == "¥ 6.00" }
        val ways = screen.findViewById<RecyclerView>(R.id.rv_withdraw_type)
        waitUntil("the ways' icons") { idleFrames(); ways.childCount == 2 && (0 until 2).all { ways.getChildAt(it).findViewById<android.widget.ImageView>(R.id.iv_withdraw_icon).drawable != null } }
        click(screen.findViewById(R.id.tv_to_withdraw)) // the once-only 0.30 tier is picked first
        waitUntil("the first withdrawal") { screen.findViewById<TextView>(R.id.tv_balance).text.toString() == "¥ 5.70" }
        idleFrames()
        clickText(root, "5.00元")
        Thread.sleep(1000) // the app takes one tap a second on a button
        click(screen.findViewById(R.id.tv_to_withdraw))
        waitUntil("the second withdrawal") { screen.findViewById<TextView>(R.id.tv_balance).text.toString() == "¥ 0.70" }
        assertEquals(listOf("1", "2"), server.state().withdrawals().filter { it.userId == user.id }.map { it.configId })
        assertEquals(BigDecimal("0.70"), user.balance)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.android.permission.GET_INSTALLED_APPS")
        Thread.sleep(1000)
        click(screen.findViewById(R.id.tv_to_withdraw)) // 5.00 again
        clickText(latestDialogView(), "继续赚钱")
        assertEquals(10, nextStarted()!!.getIntExtra("extra_index", -1))
        idleFrames()
        clickText(root, "0.30元")
        dialogShows("该档位只能提现一次")
        assertEquals(2, server.state().requests("v1/user/wallet-encash/encash").count { it.userId == user.id })
    }

    /** Phone and Alipay binding: a refused claim asks for a phone (bound with an SMS code), then an Alipay account, then pays once. */
    @Test
    fun claimBindsPhoneBySmsAndAlipay() {
        val user = withFriend("wx-code-bind").apply { realName = "张三" }
        menu("wx-code-bind", "邀请好友")
        val invite = opened(ExtensionActivity::class.java)
        waitUntil("the claim button") { invite.findViewById<TextView>(R.id.tv_to_share).text.toString() == "立即领取" }
        click(invite.findViewById(R.id.tv_to_share))
        dialogShows("绑定手机号")
        dialogView(R.id.et_phone).let { (it as EditText).setText("13900000045") }
        click(dialogView(R.id.count_code))
        waitUntil("the SMS code") { server.state().smsCode("13900000045") != null }
        (dialogView(R.id.et_code) as EditText).setText(server.state().smsCode("13900000045"))
        click(dialogView(R.id.tv_confirm))
        waitUntil("the Alipay dialog") { ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_code)?.text.toString() == "张三" }
        assertEquals("13900000045", user.mobile)
        (dialogView(R.id.et_phone) as EditText).setText("zhangsan@example.com")
        click(dialogView(R.id.tv_confirm))
        dialogShows("领取成功")
        assertEquals("zhangsan@example.com", user.alipay)
        assertEquals(1, user.wallet.count { it.source.startsWith("inviter:") })
    }

    /** Phone binding: a phone bound by one key (from the withdraw page) is confirmed with an SMS code before a claim is paid; the confirming dialog, closed, shows again. */
    @Test
    fun oneKeyPhoneIsConfirmedBySmsBeforeAClaim() {
        val user = withFriend("wx-code-onekey").apply { balance = BigDecimal("1.00"); alipay = "d@example.com"; realName = "孙七" }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val root = myTab("wx-code-onekey")
        click(root.findViewById(R.id.tv_withdraw))
        val withdraw = opened(WithdrawActivity::class.java)
        waitUntil("the balance") { withdraw.findViewById<TextView>(R.id.tv_balance).text.toString() == "¥ 1.00" }
        click(withdraw.findViewById(R.id.tv_to_withdraw))
        clickText(latestDialogView(), "去绑定")
        waitUntil("the one-key binding") { user.mobile.isNotEmpty() }
        assertTrue(!user.mobileVerified)
        waitForText(root, "邀请好友")
        clickText(root, "邀请好友")
        val invite = opened(ExtensionActivity::class.java)
        waitUntil("the claim button") { invite.findViewById<TextView>(R.id.tv_to_share).text.toString() == "立即领取" }
        click(invite.findViewById(R.id.tv_to_share))
        dialogShows("验证手机号")
        ShadowDialog.getLatestDialog().onBackPressed() // closed, it shows again at the next claim
        Thread.sleep(1000) // the app takes one tap a second on a button
        click(invite.findViewById(R.id.tv_to_share))
        dialogShows("验证手机号")
        click(dialogView(R.id.count_code))
        waitUntil("the SMS code") { server.state().smsCode(user.mobile) != null }
        (dialogView(R.id.et_code) as EditText).setText(server.state().smsCode(user.mobile))
        click(dialogView(R.id.tv_confirm))
        waitUntil("the phone confirmed") { user.mobileVerified }
        Thread.sleep(1000) // the app takes one tap a second on a button
        click(invite.findViewById(R.id.tv_to_share))
        dialogShows("领取成功")
    }

    /** Real-name verification, dialog variant: a claim refused for the real name opens the verification dialogs; the passed check pays the claim. */
    @Test
    fun claimVerifiesTheRealNameInDialogs() {
        val user = withFriend("wx-code-vdialog").apply { mobile = "13800000044"; mobileVerified = true; alipay = "a@example.com" }
        menu("wx-code-vdialog", "邀请好友")
        val invite = opened(ExtensionActivity::class.java)
        waitUntil("the claim button") { invite.findViewById<TextView>(R.id.tv_to_share).text.toString() == "立即领取" }
        click(invite.findViewById(R.id.tv_to_share))
        dialogShows("实名认证")
        (dialogView(R.id.et_name) as EditText).setText("李四")
        (dialogView(R.id.et_card) as EditText).setText("11010519491231002X")
        click(dialogView(R.id.tv_confirm))
        dialogShows("实名信息审核中")
        assertEquals("李四", user.realName)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS) // the checking dialog asks again after three seconds
        dialogShows("审核通过")
        assertEquals(1, server.state().requests("v1/user/wallet-encash/check-encash").count { it.userId == user.id })
        assertEquals(BigDecimal("1.00"), user.balance)
        click(dialogView(R.id.tv_confirm))
        dialogShows("领取成功")
        assertEquals(1, user.wallet.count { it.source.startsWith("inviter:") })
    }

    /** Real-name verification: the checking dialog comes back when its screen is recreated (a rotation) and still ends the check. */
    @Test
    fun verificationCheckGoesOnAfterRotation() {
        val user = withFriend("wx-code-vrotate").apply { mobile = "13800000045"; mobileVerified = true; alipay = "c@example.com" }
        menu("wx-code-vrotate", "邀请好友")
        val screen = start(ExtensionActivity::class.java, generateSequence { nextStarted() }.first { it.component?.className == ExtensionActivity::class.java.name })
        waitUntil("the claim button") { screen.get().findViewById<TextView>(R.id.tv_to_share).text.toString() == "立即领取" }
        click(screen.get().findViewById(R.id.tv_to_share))
        dialogShows("实名认证")
        (dialogView(R.id.et_name) as EditText).setText("赵六")
        (dialogView(R.id.et_card) as EditText).setText("11010519491231002X")
        click(dialogView(R.id.tv_confirm))
        dialogShows("实名信息审核中")
        screen.recreate()
        dialogShows("实名信息审核中")
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        dialogShows("审核通过")
        assertEquals(BigDecimal("1.00"), user.balance)
    }

    /** The invite home applies for "daren" and claims the invite reward once. */
    @Test
    fun inviteHomeAppliesAsDarenAndClaimsOnce() {
        val user = withFriend("wx-code-invite").apply {
            mobile = "13800000047"; mobileVerified = true; alipay = "b@example.com"; realName = "王五"
        }
        menu("wx-code-invite", "邀请好友")
        val invite = opened(ExtensionActivity::class.java)
        waitUntil("the invite home") { invite.findViewById<TextView>(R.id.tv_become_daren).text.toString() == "申请成为达人" }
        click(invite.findViewById(R.id.tv_become_daren))
        dialogShows("（微信：miao_daren）")
        assertEquals("1", user.role)
        click(invite.findViewById(R.id.tv_to_share))
        dialogShows("领取成功")
        assertEquals(BigDecimal("1.00"), user.balance)
        click(dialogView(R.id.tv_confirm)) // reloads the page: nothing is left to claim
        waitUntil("the reloaded page") { invite.findViewById<TextView>(R.id.tv_to_share).text.toString() == "立即邀请" }
        assertTrue(invite.findViewById<TextView>(R.id.tv_daren_tag).isShown)
        assertEquals(1, server.state().requests("v1/invite/index/receive-reg-reward").count { it.userId == user.id })
    }

    /** The invite challenge: a new daren's invite home tells of the challenge, then offers it; its page shows this week's invitees. */
    @Test
    fun challengeShowsThisWeeksInvitees() {
        withFriend("wx-code-challenge").role = "1"
        menu("wx-code-challenge", "邀请好友")
        opened(ExtensionActivity::class.java)
        dialogShows("你已成为推广达人")
        click(dialogView(R.id.tv_confirm))
        dialogShows("邀请挑战赛")
        click(dialogView(R.id.tv_confirm))
        val page = opened(InviteChallengeActivity::class.java)
        waitUntil("the challenge") { page.findViewById<TextView>(R.id.tv_num).text.toString() == "1" }
        assertEquals("本周已邀请1人", page.findViewById<TextView>(R.id.tv_count).text.toString())
        assertTrue(texts(page.findViewById(R.id.marqueeView)).contains(user("wx-code-challenge-friend").nickname + "本周已赚0.30元"))
    }

    /** The poster page, opened from a web page's share board, saves the poster to the gallery. */
    @Test
    fun posterIsSavedToTheGallery() {
        loginAs("wx-code-poster")
        menu("wx-code-poster", "推广海报")
        val web = opened(CommonNoTitleWebviewActivity::class.java).findViewById<BridgeWebView>(R.id.web)
        shadowOf(web).webViewClient.onPageFinished(web, web.url) // the page has loaded
        // the page's invite button, as the page sends it over the bridge
        val bridge = shadowOf(web).getJavascriptInterface("AndroidJsBridge") as BridgeWebView.JsInterface
        bridge.send("gotoView", "{\"pageName\":\"sharePopup\"}", "")
        dialogShows("海报")
        idleFrames()
        clickText(latestDialogView(), "海报")
        val poster = opened(PosterActivity::class.java)
        idleFrames()
        click(poster.findViewById(R.id.tv_save_gallery))
        assertEquals("成功保存到相册", latestToast())
        val saved = File(android.os.Environment.getExternalStorageDirectory(), "miaoaiwan").listFiles()!!.filter { it.name.endsWith(".png") }
        assertTrue(saved.isNotEmpty() && saved.all { it.length() > 0 })
    }

    /** Account security shows the bound phone and verification; logging off with the phone removes the user. */
    @Test
    fun accountSecurityThenLogOffRemovesTheUser() {
        loginAs("wx-code-logoff")
        val user = user("wx-code-logoff").apply { mobile = "13800138000" }
        click(myTab("wx-code-logoff").findViewById(R.id.tv_my_set))
        click(opened(SettingActivity::class.java).findViewById(R.id.rl_safe))
        val safe = opened(AccountSafeActivity::class.java)
        waitUntil("the account data") { safe.findViewById<TextView>(R.id.tv_nickname).text.toString() == user.nickname }
        assertEquals("未认证", safe.findViewById<TextView>(R.id.tv_id_num).text.toString())
        click(safe.findViewById(R.id.tv_logoff))
        val logOff = opened(LogOffActivity::class.java)
        logOff.findViewById<EditText>(R.id.tv_phone).setText(user.mobile)
        click(logOff.findViewById(R.id.tv_logoff))
        click(latestDialogView().findViewById(R.id.bt_operate))
        waitUntil("the account removed") { server.state().user(user.id) == null }
        waitUntil("the login screen") { generateSequence { nextStarted() }.any { it.component?.className == LoginActivity::class.java.name } }
        assertTrue(latestToast()!!.startsWith("注销成功"))
    }

    /** The service centre shows the service hours and business WeChat the server answers; its button copies the service WeChat. */
    @Test
    fun serviceCentreShowsTheServerAccounts() {
        loginAs("wx-code-service")
        menu("wx-code-service", "联系客服")
        val screen = opened(ServiceActivity::class.java)
        waitForText(screen.window.decorView, "商务微信：miao_shangwu")
        assertTrue(texts(screen.window.decorView).contains("客服时间：工作日09:00~18:00"))
        clickText(screen.window.decorView, "复制微信号")
        val clip = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java).primaryClip!!
        assertEquals("miao_kefu", clip.getItemAt(0).text.toString())
    }
}
