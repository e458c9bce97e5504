package com.app.miaoaiwan

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.common.activity.CommonNoTitleWebviewActivity
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.cpa.bean.TaskRewardResultBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.cpl.CplActivity
import com.app.miaoaiwan.dpa.DpaDetailActivity
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.home.NewTabHomeFragment
import com.app.miaoaiwan.home.activity.MyCpaTaskActivity
import com.app.miaoaiwan.my.activity.MyRightsActivity
import com.app.miaoaiwan.sign.bean.SignNewRewardBean
import com.app.miaoaiwan.sign.mvp.SignModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home tab: its sections, its pop-up, the ranking, the distribution dialog, my task records. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {

    /** The pop-up flag lives for the app's process; each test is a fresh start of the app. */
    @Before
    fun freshProcess() {
        NewTabHomeFragment.hasDialog = false
    }

    /** The storage and phone permissions the app asks for before any task (checkPermission), as granted earlier. */
    private fun grantTaskPermissions() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Sends one of the app's own requests as the screen that owns it does (a task's page, the sign page), waits until [done]. */
    private fun <T> sent(what: String, done: () -> Boolean, send: (BaseObserver<T>) -> Unit) {
        send(object : BaseObserver<T>() {
            override fun success(data: T?, code: Int?, message: String?) {}
        })
        waitUntil(what, done)
    }

    private fun startTask(code: String, taskId: String, send: (BaseObserver<CpaStartBean>) -> Unit) =
        sent("the task's start", { server.state().tasks().any { it.userId == user(code).id && it.taskId == taskId } }, send)

    /** Waits until the view [root] shows [text]; says what it shows instead when it never does. */
    private fun see(text: String, root: () -> View?) = try {
        waitUntil("\"$text\"") { idleFrames(); root()?.let { texts(it).contains(text) } == true }
    } catch (e: AssertionError) {
        throw AssertionError("\"$text\" not in ${root()?.let { texts(it) }}", e)
    }

    private fun tab(main: MainActivity, index: Int): TextView =
        (main.findViewById<ViewGroup>(R.id.tab_main_navigation)).getChildAt(index).findViewById(R.id.tv_tab_name)

    /** The home tab shows the server's wallet, red packets, WeChat packets, carve-up steps, menus and tasks under way. */
    @Test
    fun homeTabShowsTheServersSections() {
        loginAs("wx-code-home")
        startTask("wx-code-home", "101") { CpaModel().cpaStart("101", it) }
        val main = openMain("wx-code-home")
        val root = main.window.decorView
        listOf("0.00", "今日收益：0.00元", "步步记账", "+0.80元", "微信红包", "签到红包", "¥0.10", "邀请红包", "高额任务", "我的任务", "星光阅读", "继续")
            .forEach { see(it) { root } }
        assertEquals(3, main.findViewById<RecyclerView>(R.id.rv_luck_progress).adapter!!.itemCount)
        assertTrue(tab(main, 0).isSelected)
        assertEquals(ContextCompat.getColor(main, R.color.colorPrimary), tab(main, 0).currentTextColor)
        assertNotEquals(tab(main, 0).currentTextColor, tab(main, 1).currentTextColor)
        assertTrue(server.state().requests("v1/main/index/hall").any { it.userId == user("wx-code-home").id })
    }

    /** The home pop-up: the server's sign reminder pops up on the home tab; its button opens the sign tab and the close is reported. */
    @Test
    fun homePopupShowsAndItsButtonOpensTheSignTab() {
        openMain("wx-code-popup")
        see("每日签到") { ShadowDialog.getLatestDialog()?.window?.decorView }
        val popup = latestDialogView()
        assertTrue(texts(popup).containsAll(listOf("今日可领", "0.10", "已连续签到0天", "立即签到")))
        clickText(popup, "立即签到")
        val intent = generateSequence { nextStarted() }.first { it.component?.className == MainActivity::class.java.name }
        assertEquals(2, intent.getIntExtra("extra_index", -1))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        waitUntil("the close reported") {
            server.state().requests("v1/index/index/pop-close").any { it.userId == user("wx-code-popup").id && it.params["popType"] == "1" }
        }
    }

    /**
     * The home pop-up once signed today offers tomorrow's reminder; with the calendar refused, tomorrow's sign-in reminder is
     * set on the server and its answer shows with its button.
     */
    @Test
    fun signedUserIsOfferedTomorrowsReminder() {
        loginAs("wx-code-tomorrow")
        sent<SignNewRewardBean>("the sign-in", { user("wx-code-tomorrow").signedToday() }) { SignModel().signNewReward(it) }
        val main = openMain("wx-code-tomorrow")
        see("明天签到可领") { ShadowDialog.getLatestDialog()?.window?.decorView }
        assertTrue(texts(latestDialogView()).containsAll(listOf("0.20", "原0.10元", "开启提醒")))
        clickText(latestDialogView(), "开启提醒")
        val asked = shadowOf(main).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.WRITE_CALENDAR))
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitUntil("tomorrow's reminder") { user("wx-code-tomorrow").remindTomorrow }
        see("已开启明日签到提醒") { latestDialogView() }
        assertTrue(texts(latestDialogView()).contains("知道了"))
    }

    /**
     * The home pop-up: what is new pops up once, before the sign reminder: a task the operator refused with the reason, the reward of a
     * task the operator passed, a VIP level reached, the operator's picture; each button goes on and the close is reported.
     */
    @Test
    fun homePopsUpWhatIsNewOnce() {
        grantTaskPermissions()
        val code = "wx-code-news"
        loginAs(code)
        fun submitted(): Int { // task 102 started and its screenshot submitted for review
            val before = server.state().tasks().size
            sent<CpaStartBean>("the start", { server.state().tasks().size > before }) { CpaModel().cpaStart("102", it) }
            val r = server.state().tasks().last { it.userId == user(code).id }
            sent<TaskRewardResultBean>("the submit", { r.status == "1" }) { CpaModel().cpaShotSubmit("${r.recordId}", listOf(mapOf("stepId" to "1")), it) }
            return r.recordId
        }
        fun popup(text: String): View {
            openMain(code)
            see(text) { ShadowDialog.getLatestDialog()?.window?.decorView }
            return latestDialogView()
        }
        server.state().reviewTask(submitted(), "截图不是注册成功页")
        clickText(popup("截图不是注册成功页"), "查看任务")
        assertTrue(generateSequence { nextStarted() }.any { it.component?.className == MyCpaTaskActivity::class.java.name })
        server.state().reviewTask(submitted(), null)
        clickText(popup("任务奖励0.80元已到账"), "继续赚钱")
        assertEquals("0.80", user(code).balance.toPlainString())
        val vip = popup("恭喜达到青铜会员")
        assertTrue(texts(vip).contains("去领取"))
        clickText(vip, "查看等级特权") // as its button does
        assertTrue(generateSequence { nextStarted() }.any { it.component?.className == MyRightsActivity::class.java.name })
        server.state().offerPicture(server.baseUrl() + "files/pop.png", "16", server.baseUrl() + "files/activity.html")
        try {
            openMain(code)
            waitUntil("the picture") { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<View>(R.id.iv_pic)?.isShown == true }
            click(latestDialogView().findViewById(R.id.iv_pic))
        } finally {
            server.state().offerPicture(null, null, null)
        }
        assertEquals(server.baseUrl() + "files/activity.html",
            generateSequence { nextStarted() }.first { it.component?.className == CommonNoTitleWebviewActivity::class.java.name }.getStringExtra("extra_link"))
        assertTrue(texts(popup("每日签到")).contains("今日可领")) // the news are not shown again
        val closed = server.state().requests("v1/index/index/pop-close").filter { it.userId == user(code).id }.map { it.params["popType"] }
        assertEquals(listOf("5", "3", "4", "6"), closed)
    }

    /** The home ranking: yesterday's ranking shows its rows; a row expands to its tasks, and a task opens its page. */
    @Test
    fun rankingOfYesterdayExpandsARowAndOpensItsTask() {
        signedIn("wx-code-rank") // the game's page opens once today's sign-in is done
        val main = openMain("wx-code-rank")
        val root = main.window.decorView
        click(find(root) { it is ClipPagerTitleView && it.text == "昨日排行" })
        val pager = main.findViewById<View>(R.id.viewpager)
        see("喵友小橘") { pager }
        assertFalse(texts(pager).contains("喵喵消消乐"))
        clickText(pager, "喵友小橘")
        see("喵喵消消乐") { pager }
        assertTrue(texts(pager).contains("+10.00"))
        clickText(pager, "喵喵消消乐")
        waitUntil("the game's page") {
            generateSequence { nextStarted() }.any { it.component?.className == CplActivity::class.java.name }
        }
    }

    /**
     * The task distribution dialog: a new user's is the rookie one, its packets' title and time kept when 换一换 brings another
     * task; a returning user's has the 应用 / 游戏 tabs with their own task and "+X元", as the server distributes by tab, and
     * 换个任务 with "我已下载过该应用" brings another task and leaves the installed one out.
     */
    @Test
    fun distributionDialogShowsRookiePacketsThenATaskPerTab() {
        grantTaskPermissions()
        val main = openMain("wx-code-distribute")
        clickText(main.window.decorView, "高额任务")
        see("新人红包") { latestDialogView() }
        assertTrue(texts(latestDialogView()).containsAll(listOf("1.20元", "待拆", "星光阅读", "换一换", "拆红包")))
        clickText(latestDialogView(), "换一换")
        see("步步记账") { latestDialogView() }
        assertTrue(texts(latestDialogView()).contains("新人红包"))
        assertTrue(texts(latestDialogView()).any { it.startsWith("23:") && it.endsWith(" 后失效") })

        loginAs("wx-code-distribute2") // a user who comes back
        clickText(openMain("wx-code-distribute2").window.decorView, "高额任务")
        see("换个任务") { latestDialogView() }
        val dialog = latestDialogView()
        assertTrue(texts(dialog).contains("星光阅读"))
        assertFalse(texts(dialog).contains("新人红包"))
        dialog.findViewById<CheckBox>(R.id.cb_check).isChecked = true // 我已下载过该应用
        clickText(dialog, "换个任务")
        see("步步记账") { dialog }
        waitUntil("the installed app left out") { user("wx-code-distribute2").claims.contains("repeat:com.example.starread") }
        clickText(dialog, "游戏")
        see("喵喵消消乐") { dialog }
        assertTrue(texts(dialog).contains("+10.00元"))
        clickText(dialog, "应用")
        see("+0.80元") { dialog }
        assertTrue(texts(dialog).contains("步步记账"))
        val types = server.state().requests("v1/dispense/dispense/task").filter { it.userId == user("wx-code-distribute2").id }.map { it.params["type"] }
        assertEquals(listOf("1", "1", "3", "2"), types)
    }

    /**
     * Giving up the task under way in the distribution dialog records the give-up and shows another task; the task taken
     * again is under way and comes first, with 继续拆 (the rookie dialog's word for a task under way).
     */
    @Test
    fun giveUpInTheDistributionDialogRemovesTheTask() {
        grantTaskPermissions()
        val main = openMain("wx-code-giveup")
        val id = user("wx-code-giveup").id
        sent<SignNewRewardBean>("the sign-in", { user("wx-code-giveup").signedToday() }) { SignModel().signNewReward(it) }
        clickText(main.window.decorView, "高额任务")
        see("拆红包") { latestDialogView() }
        clickText(latestDialogView(), "拆红包")
        var detail: android.content.Intent? = null
        waitUntil("the task's page to open") {
            detail = generateSequence { nextStarted() }.firstOrNull { it.component?.className == CpaDetailActivity::class.java.name }
            detail != null
        }
        start(CpaDetailActivity::class.java, detail)
        waitUntil("the page's give-up reasons") { server.state().requests("v1/task/cpa/giveuppage").any { it.userId == id } }
        startTask("wx-code-giveup", "101") { CpaModel().cpaStart("101", it) }
        clickText(main.window.decorView, "高额任务")
        see("放弃任务") { latestDialogView() }
        val dialog = latestDialogView()
        clickText(dialog, "放弃任务")
        see("不想玩了") { latestDialogView() }
        clickText(latestDialogView(), "不想玩了")
        click(latestDialogView().findViewById(R.id.bt_operate1))
        waitUntil("the give-up") { server.state().tasks().any { it.userId == id && it.taskId == "101" && it.status == "3" } }
        see("步步记账") { dialog }
        assertFalse(texts(dialog).contains("星光阅读"))
        assertTrue(texts(dialog).contains("新人红包")) // the rookie packets stay
        sent<CpaStartBean>("the task taken again", { server.state().tasks().any { it.userId == id && it.taskId == "101" && it.going() } }) {
            CpaModel().cpaStart("101", it)
        }
        clickText(main.window.decorView, "高额任务")
        see("继续拆") { latestDialogView() }
        assertTrue(texts(latestDialogView()).containsAll(listOf("星光阅读", "放弃任务")))
    }

    /** A task under way reopens from the home tab's ongoing row, and from 去完成 of the dialog another task's tap shows. */
    @Test
    fun taskUnderWayReopensFromTheHomeTab() {
        loginAs("wx-code-resume")
        startTask("wx-code-resume", "101") { CpaModel().cpaStart("101", it) }
        val main = openMain("wx-code-resume")
        fun reopened() = waitUntil("the task's page") {
            generateSequence { nextStarted() }.any { it.component?.className == CpaDetailActivity::class.java.name && it.getStringExtra("extra_record_id") == "101" }
        }
        see("星光阅读") { main.findViewById(R.id.rv_task_going) }
        clickText(main.findViewById(R.id.rv_task_going), "星光阅读")
        reopened()
        click(find(main.window.decorView) { it is ClipPagerTitleView && it.text == "昨日排行" })
        see("喵友小橘") { main.findViewById(R.id.viewpager) }
        clickText(main.findViewById(R.id.viewpager), "喵友小橘")
        see("喵喵消消乐") { main.findViewById(R.id.viewpager) }
        clickText(main.findViewById(R.id.viewpager), "喵喵消消乐")
        see("你有进行中的任务") { latestDialogView() }
        clickText(latestDialogView(), "去完成")
        reopened()
    }

    /** My task records list each tab's own records, the empty text only on an empty tab; a row's button opens its task. */
    @Test
    fun myTaskRecordsListPerTabAndARowOpensItsTask() {
        grantTaskPermissions()
        loginAs("wx-code-records")
        startTask("wx-code-records", "101") { CpaModel().cpaStart("101", it) }
        startTask("wx-code-records", "201") { DpaModel().cpaStart("com.example.weather", "201", it) }
        val main = openMain("wx-code-records")
        clickText(main.window.decorView, "我的任务")
        val screen = opened(MyCpaTaskActivity::class.java)
        fun page(i: Int) = screen.supportFragmentManager.findFragmentByTag("f$i")?.view
        see("没有进行中的游戏试玩") { page(0) }
        clickText(screen.window.decorView, "应用")
        see("星光阅读") { page(1) }
        assertFalse(texts(page(1)).contains("没有进行中的应用试玩"))
        clickText(screen.window.decorView, "其他")
        see("天天天气") { page(2) }
        assertFalse(texts(page(2)).contains("没有进行中的游戏试玩"))
        clickText(page(2)!!, "进行中")
        val intent = generateSequence { nextStarted() }.first { it.component?.className == DpaDetailActivity::class.java.name }
        assertEquals("com.example.weather", intent.getStringExtra("extra_provide_id"))
        assertEquals("201", intent.getStringExtra("extra_record_id"))
        val types = server.state().requests("v1/index/index/task-records").filter { it.userId == user("wx-code-records").id }.map { it.params["type"] }
        assertTrue(types.containsAll(listOf("1", "2", "3")))
    }
}
