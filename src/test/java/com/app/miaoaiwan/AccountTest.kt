package com.app.miaoaiwan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PermissionInfo
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import cn.obsarix.common_config.util.ConfigPref
import cn.obsarix.common_config.util.UserPref
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.activity.LoginActivity
import com.app.miaoaiwan.config.ConfigActivity
import com.app.miaoaiwan.my.activity.AboutUsActivity
import com.app.miaoaiwan.my.activity.InputInfoActivity
import com.app.miaoaiwan.my.activity.PersonInfoActivity
import com.app.miaoaiwan.my.activity.SettingActivity
import com.app.miaoaiwan.my.activity.VertifyActivity
import com.app.miaoaiwan.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDate

/** Jobs of the my tab, the account and settings: 41, 44, 46, 50, 52, 54, 55 (MVVM screens), 56, 64. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {
    private var token by UserPref("pref_token", "")
    private var serverAddress by ConfigPref(Constants.MEDIA_SERVER_ADDRESS, "dev")

    /** The main screen on the my tab, once it shows the user. */
    private fun myTab(code: String): View {
        loginAs(code)
        val root = openMain(code, 3).window.decorView
        waitForText(root, "我的ID:" + user(code).id)
        return root
    }

    private fun settings(code: String): SettingActivity {
        click(myTab(code).findViewById(R.id.tv_my_set))
        return opened(SettingActivity::class.java)
    }

    private fun dialogShows(text: String) = waitUntil("a dialog with \"$text\"") {
        idleFrames()
        ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it.window!!.decorView).contains(text) } == true
    }

    /** The "my" tab of the bar (its server jumpType is the withdraw button's) shows the user and wallet of the user page,
     *  with the page's interstitial and feed ads. */
    @Test
    fun myTabShowsTheUserAndBalance() {
        loginAs("wx-code-my")
        val root = openMain("wx-code-my").window.decorView
        clickText(root, "我的")
        waitForText(root, "我的ID:" + user("wx-code-my").id)
        assertTrue(texts(root).contains(user("wx-code-my").nickname))
        assertTrue(texts(root).contains("￥0.00"))
        waitUntil("the ads") { server.state().requests("v1/advert/union-ad/one").map { it.params["adType"] }.containsAll(listOf("4", "6")) }
        assertTrue(generateSequence { nextStarted() }.none { it.component?.className?.endsWith("WithdrawActivity") == true })
    }

    /** Real-name verification from the personal info page; a blank field is refused before anything is sent. */
    @Test
    fun realNameVerificationIsSentAfterConfirming() {
        click(myTab("wx-code-verify").findViewById(R.id.iv_avator))
        val info = opened(PersonInfoActivity::class.java)
        waitUntil("the personal info") { info.findViewById<TextView>(R.id.tv_user_id).text.toString() == "${user("wx-code-verify").id}" }
        click(info.findViewById(R.id.rl_vertify))
        val screen = opened(VertifyActivity::class.java)
        click(screen.findViewById(R.id.tv_commit))
        assertEquals("请输入姓名！", latestToast())
        screen.findViewById<EditText>(R.id.et_real_name).setText("张三")
        screen.findViewById<EditText>(R.id.et_id_num).setText("11010519491231002X")
        Thread.sleep(1000) // the app takes one tap a second on a button
        click(screen.findViewById(R.id.tv_commit))
        click(latestDialogView().findViewById(R.id.bt_operate))
        waitUntil("the verification") { user("wx-code-verify").realName == "张三" }
        waitUntil("the screen to close") { screen.isFinishing }
    }

    /** Personal info: the nickname, a birthday decades ago and an avatar picked from the gallery reach the server. */
    @Test
    fun personalInfoChangesNicknameBirthdayAndAvatar() {
        click(myTab("wx-code-info").findViewById(R.id.iv_avator))
        val user = user("wx-code-info")
        val info = opened(PersonInfoActivity::class.java)
        waitUntil("the personal info") { info.findViewById<TextView>(R.id.tv_nickname).text.toString() == user.nickname }
        click(info.findViewById(R.id.rl_nickname))
        val input = opened(InputInfoActivity::class.java)
        input.findViewById<EditText>(R.id.et_content).setText("喵星人")
        click(input.findViewById(R.id.iv_right_icon))
        waitUntil("the nickname") { user.nickname == "喵星人" }

        click(info.findViewById(R.id.rl_year))
        val year = LocalDate.now().year - 30
        val picker = find(ShadowDialog.getLatestDialog().window!!.decorView) { it is NumberPicker } as NumberPicker
        val old = picker.value
        picker.value = year
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, year)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "完成")
        waitUntil("the birthday") { user.birthday.startsWith("$year-") }
        waitUntil("the birthday shown") { info.findViewById<TextView>(R.id.tv_year).text.startsWith("$year-") }

        click(info.findViewById(R.id.rl_avator))
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "从相册选择")
        val picked = File(info.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(info).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitUntil("the avatar") { user.headimgUrl.isNotEmpty() }
        val key = user.headimgUrl.removePrefix(server.baseUrl() + "cos/")
        assertTrue(key.startsWith("miao-upload/user/${user.id}/") && server.state().uploads.getValue(key).isNotEmpty())
    }

    /** Logging out from the settings ends the session and returns to the login screen. */
    @Test
    fun logoutEndsTheSessionAndReturnsToLogin() {
        val setting = settings("wx-code-logout")
        click(setting.findViewById(R.id.tv_logout))
        assertTrue(texts(latestDialogView()).contains("您已累计赚取0.00元，继续做任务赚钱吧！"))
        click(latestDialogView().findViewById(R.id.bt2))
        waitUntil("the login screen") {
            generateSequence { nextStarted() }.any { it.component?.className == LoginActivity::class.java.name }
        }
        assertTrue(user("wx-code-logout").loggedOut)
        assertEquals("", token)
    }

    /** About us, a settings row with its label, shows the business WeChat and opens the user agreement. */
    @Test
    fun aboutUsShowsTheWechatAndAgreement() {
        val setting = settings("wx-code-about")
        idleFrames()
        assertTrue(setting.findViewById<View>(R.id.rl_about_us).height > 0)
        clickText(setting.window.decorView, "关于我们")
        val about = opened(AboutUsActivity::class.java)
        assertEquals("商务合作微信：miao_shangwu", about.findViewById<TextView>(R.id.tv_wx_num).text.toString())
        click(about.findViewById(R.id.tv_protocol))
        val web = generateSequence { nextStarted() }.first { it.component?.className == CommonTitleWebviewActivity::class.java.name }
        assertTrue(web.extras!!.keySet().any { web.extras!!.get(it).toString().endsWith("miao_agreement.html") })
    }

    /** The developer server switch: five quick taps on the WeChat line of about us open the server switch, which saves the choice. */
    @Test
    fun fiveTapsOpenTheServerSwitch() {
        click(settings("wx-code-config").findViewById(R.id.rl_about_us))
        val about = opened(AboutUsActivity::class.java)
        repeat(5) { click(about.findViewById(R.id.tv_wx_num)) }
        val config = opened(ConfigActivity::class.java)
        click(config.findViewById(R.id.media_prod))
        click(config.findViewById(R.id.tv_server_save))
        assertEquals("prod", serverAddress)
        assertEquals("正在重启", latestToast())
    }

    /** The device permission dialog: entering my tasks without the device permissions asks for them; agreeing sends the device report. */
    @Test
    fun permissionDialogThenDeviceReport() {
        val root = myTab("wx-code-perm")
        // the system defines the permissions the app asks for (Robolectric's package manager knows none by itself)
        listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .forEach { shadowOf(RuntimeEnvironment.getApplication().packageManager).addPermissionInfo(PermissionInfo().apply { name = it }) }
        waitForText(root, "我的任务")
        clickText(root, "我的任务")
        dialogShows("存储权限")
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("电话权限"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "同意并授权")
        waitUntil("the device report") { user("wx-code-perm").device.isNotEmpty() }
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }

    /** The update check: the settings' version check offers the newer version, downloads it and offers to install it. */
    @Test
    fun settingsUpdateDownloadsAndInstalls() {
        click(settings("wx-code-update").findViewById(R.id.rl_check_version))
        dialogShows("2.0.0")
        click(latestDialogView().findViewById(R.id.bt2))
        waitUntil("the download") { latestDialogView().findViewById<View>(R.id.ll_operate2).isShown }
        click(latestDialogView().findViewById(com.app.miaoaiwanplus.R.id.tv_operate))
        val install = generateSequence { nextStarted() }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}


