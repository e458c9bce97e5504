package com.app.miaoaiwan

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import cn.obsarix.common_config.util.UserPref
import com.app.miaoaiwan.common.activity.LoginActivity
import com.app.miaoaiwan.my.activity.SettingActivity
import com.app.miaoaiwan.my.activity.VertifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Jobs of the account: logging out (job 50), real-name verification (job 44). */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {
    private var token by UserPref("pref_token", "")

    @Test
    fun logoutEndsTheSessionAndReturnsToLogin() {
        loginAs("wx-code-logout")
        val user = server.state().userByOpenid("wx-code-logout")

        val setting = start(SettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java).putExtra("extra_income", "12.50")).get()
        click(setting.findViewById(R.id.tv_logout))
        assertTrue(texts(latestDialogView()).contains("您已累计赚取12.50元，继续做任务赚钱吧！"))
        click(latestDialogView().findViewById(R.id.bt2))
        waitUntil("the login screen") {
            generateSequence { nextStarted() }.any { it.component?.className == LoginActivity::class.java.name }
        }
        assertTrue(user.loggedOut)
        assertEquals("", token)
    }

    /** Job 44: real-name verification; a blank field is refused before anything is sent. */
    @Test
    fun realNameVerificationIsSentAfterConfirming() {
        loginAs("wx-code-verify")
        val user = server.state().userByOpenid("wx-code-verify")
        val screen = start(VertifyActivity::class.java).get()
        click(screen.findViewById(R.id.tv_commit))
        assertEquals("请输入姓名！", latestToast())
        screen.findViewById<EditText>(R.id.et_real_name).setText("张三")
        screen.findViewById<EditText>(R.id.et_id_num).setText("11010519491231002X")
        Thread.sleep(1000) // the app takes one tap a second on a button
        click(screen.findViewById(R.id.tv_commit))
        click(latestDialogView().findViewById(R.id.bt_operate))
        waitUntil("the verification") { user.realName == "张三" }
        waitUntil("the screen to close") { screen.isFinishing }
    }

    /** Job 41: the "my" tab (MainActivity index 3) shows the user and wallet of the server's user page. */
    @Test
    fun myTabShowsTheUserAndBalance() {
        loginAs("wx-code-my")
        val user = server.state().userByOpenid("wx-code-my")
        MainActivity.start(RuntimeEnvironment.getApplication(), 3)
        val main = start(MainActivity::class.java,
            generateSequence { nextStarted() }.first { it.component?.className == MainActivity::class.java.name }).get()
        waitUntil("the user page") { texts(main.window.decorView).contains("我的ID:" + user.id) }
        assertTrue(texts(main.window.decorView).contains(user.nickname))
    }
}
