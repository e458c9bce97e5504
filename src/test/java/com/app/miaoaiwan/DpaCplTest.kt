package com.app.miaoaiwan

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.cpl.CplActivity
import com.app.miaoaiwan.cpl.activity.CplMethodActivity
import com.app.miaoaiwan.dpa.DpaDetailActivity
import com.xianwan.sdklibrary.helper.XWADActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** DPA and CPL tasks from the new earn hall's lists, the how-to page, an offer wall, maintenance on the MVVM CPL screen. */
@RunWith(RobolectricTestRunner::class)
class DpaCplTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Bound services (FileDownloader's, TaskAppService) run as Android runs them; the earn hall is the new one. */
    @Before
    fun newHallAndRealServices() {
        System.setProperty("robolectric.bindRealServices", "true")
        server.state().setHallType(2)
    }

    @After
    fun backToTheSeed() {
        System.clearProperty("robolectric.bindRealServices")
        server.state().setHallType(null)
    }

    /** A DPA task: the quick list's DPA task downloads, installs, opens, plays for its trial time and pays its reward. */
    @Test
    fun dpaTaskRunsFromTheQuickListToItsReward() {
        val code = "wx-code-dpa-trial"
        val screen = openDpa(code)
        val root = screen.get().window.decorView
        tapTask(root, "开始赚钱")
        downloadAndInstall("com.example.weather")
        tapTask(root, "打开【天天天气】赚钱")
        val r = record(code, "201")
        waitUntil("the open reported") { r.subStatus == 4 }
        assertEquals("com.example.weather", generateSequence { nextStarted() }.first { it.`package` == "com.example.weather" }.`package`)
        screen.pause().stop() // the user plays in the app for the task's time, then comes back
        waitUntil("the trial time") { System.currentTimeMillis() - r.openTime >= 2000 } // the task needs 2 seconds
        screen.restart().resume()
        tapTask(root, "领取奖励")
        dialogShowing("0.50")
        assertEquals("2", r.status)
        assertEquals(listOf("start", "download", "download-finish", "install", "open", "submit"), r.steps)
        assertEquals("0.60", user(code).balance.toPlainString()) // with today's sign-in, 0.10
    }

    /** A DPA task: giving up with a reason ends the record and shows that it was given up. */
    @Test
    fun dpaTaskIsGivenUpWithAReason() {
        val code = "wx-code-dpa-giveup"
        val detail = openDpa(code).get()
        tapTask(detail.window.decorView, "开始赚钱")
        val r = record(code, "201")
        waitUntil("the download reported") { r.steps.contains("download") }
        clickText(detail.window.decorView, "更多")
        clickId(dialogWith(R.id.ll_item3), R.id.ll_item3)
        val dialog = dialogWith(R.id.rv_cause)
        waitForText(dialog, "不想玩了")
        clickText(dialog, "不想玩了")
        clickId(dialog, R.id.bt_operate1)
        waitUntil("given up") { r.status == "3" }
        assertEquals("2", server.state().requests("v1/task/third-task/giveup").last().params["giveUpId"])
        dialogWith(R.id.bt_operate) // the "given up" dialog
    }

    /**
     * A CPL task: the game's reached stage is claimed behind the phone gate and credited once; a stage not reached only
     * shows its condition; a doubled stage offers the first recharge before its claim; the rule page opens; the task is given up.
     */
    @Test
    fun cplStageIsClaimedOnceBehindThePhoneGate() {
        val code = "wx-code-cpl-claim"
        val (screen, r) = openCpl(code)
        val root = screen.get().window.decorView
        screen.pause().stop() // the player passes level 10 in the game, then comes back
        server.state().reportGame(r.recordId, "level", 10)
        screen.restart().resume()
        waitForText(root, "待领取")
        clickText(root, "待领取")
        val bind = dialogWith(R.id.et_phone) // the claim is refused (702) until a phone is bound
        bind.findViewById<EditText>(R.id.et_phone).setText("13800138023")
        click(bind.findViewById(R.id.count_code))
        waitUntil("the SMS code") { server.state().smsCode("13800138023") != null }
        bind.findViewById<EditText>(R.id.et_code).setText(server.state().smsCode("13800138023"))
        clickId(bind, com.app.miaoaiwanplus.R.id.tv_confirm)
        dialogShowing("通过第10关奖励已到账") // the claim goes again once the phone is bound
        assertEquals("13800138023", user(code).mobile)
        assertEquals(listOf("3011"), r.receivedRules)
        assertEquals("1.10", user(code).balance.toPlainString()) // with today's sign-in, 0.10

        val claims = server.state().count("v1/task/cpl/receive-one")
        waitForText(root, "已领取")
        clickText(root, "已领取") // a claimed stage is not claimed again
        clickText(root, "领取奖励") // level 50 not reached: its condition shows
        val condition = dialogWith(R.id.cplProgressView)
        waitUntil("the condition") { idleFrames(); texts(condition).contains("/50级") }
        assertEquals(claims, server.state().count("v1/task/cpl/receive-one"))
        assertEquals("1.10", user(code).balance.toPlainString())

        screen.pause().stop() // level 50 passed, no recharge yet: its doubled reward offers the first recharge
        server.state().reportGame(r.recordId, "level", 50)
        screen.restart().resume()
        waitForText(root, "待领取")
        clickText(root, "待领取")
        val recharge = dialogShowing("首充翻倍")
        assertTrue(texts(recharge).containsAll(listOf("3.00", "6.00", "去充值")))
        clickText(recharge, "直接领取")
        dialogShowing("通过第50关奖励已到账")
        assertEquals("4.10", user(code).balance.toPlainString())

        clickText(root, "玩法攻略")
        val method = openedLater(CplMethodActivity::class.java).get()
        assertTrue(texts(method.window.decorView).any { it.startsWith("先注册游戏账号") })
        method.finish()
        click(screen.get().findViewById(R.id.iv_right_icon))
        clickId(dialogWith(R.id.ll_item3), R.id.ll_item3)
        val reasons = dialogWith(R.id.rv_cause)
        waitForText(reasons, "不想玩了")
        clickText(reasons, "不想玩了")
        clickId(reasons, R.id.bt_operate1)
        waitUntil("given up") { r.status == "3" }
        dialogWith(R.id.bt_operate) // the "given up" dialog
    }

    /** The CPL how-to page: after the old-user sync, the how-to page opens from the sync dialog and its button opens the game. */
    @Test
    fun howToPageOpensTheGameAfterTheSync() {
        val code = "wx-code-cpl-howto"
        val (screen, r) = openCpl(code)
        clickId(screen.get().window.decorView, R.id.tv_refresh)
        val sync = dialogWith(com.app.miaoaiwanplus.R.id.et_content)
        sync.findViewById<EditText>(com.app.miaoaiwanplus.R.id.et_content).setText("13800138014")
        clickId(sync, com.app.miaoaiwanplus.R.id.tv_confirm)
        waitUntil("the sync") { r.submitted["syncMobile"] == "13800138014" }
        waitUntil("the failed sync") { latestToast() == "未查询到游戏数据，请先进入游戏" } // the game reported nothing of that account yet
        clickText(dialogShowing("查看快速赚钱攻略"), "查看快速赚钱攻略")

        val method = openedLater(CplMethodActivity::class.java).get()
        assertTrue(texts(method.window.decorView).any { it.startsWith("先注册游戏账号") })
        clickId(method.window.decorView, R.id.tv_confirm)
        idleFrames()
        assertTrue(method.isFinishing)
        assertEquals("com.example.match", generateSequence { nextStarted() }.first { it.`package` == "com.example.match" }.`package`)
        Thread.sleep(3000) // the refresh takes one tap in 3 seconds
        clickId(screen.get().window.decorView, R.id.tv_refresh) // failing again: the sync-fail dialog offers to open the game
        clickText(dialogShowing("打开【喵喵消消乐】"), "打开【喵喵消消乐】")
        assertEquals("com.example.match", generateSequence { nextStarted() }.first { it.`package` == "com.example.match" }.`package`)
    }

    /**
     * On a phone, a finger on the CPL screen's 刷新 re-fetches the detail where the page first shows it, and again once
     * the refreshed page has placed its floats; maintenance met by the refresh shows the server's notice.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a phone measures it
    fun maintenanceOnTheCplScreenShowsTheNotice() {
        cplGuideSeen = "1" // the guide was seen on an earlier visit
        val cpl = tapHallRow("wx-code-cpl-stop", "游戏大厅", "喵喵消消乐", CplActivity::class.java).get()
        waitForText(cpl.window.decorView, "试玩奖励")
        val refresh = cpl.findViewById<View>(R.id.tv_refresh)
        assertTrue(refresh.height / cpl.resources.displayMetrics.density >= 40)
        val details = server.state().count("v1/task/cpl/detail")
        tap(refresh)
        waitUntil("the refresh") { server.state().count("v1/task/cpl/detail") == details + 1 }
        Thread.sleep(3000) // the refresh takes one tap in 3 seconds
        idleFrames() // the refreshed page, its floats placed anew
        server.state().setMaintenance("系统维护中", "预计十分钟后恢复")
        try {
            tap(refresh)
            clickText(dialogShowing("预计十分钟后恢复"), "重新载入")
            assertTrue(server.state().count("v1/task/cpl/detail") > details + 1)
        } finally {
            server.state().setMaintenance(null, null)
        }
    }

    /** An offer wall: the server's menu entry with jumpType "3" opens the offer wall with the user's id. */
    @Test
    fun offerWallOpensWithTheUsersId() {
        val code = "wx-code-wall"
        val main = openMain(code, 3)
        lateinit var menus: RecyclerView // the my tab's, the one shown
        waitUntil("the menus") {
            idleFrames()
            menus = find(main.window.decorView) { it.id == R.id.rv_menu && it.isShown } as RecyclerView
            (menus.adapter?.itemCount ?: 0) > 0
        }
        menus.scrollToPosition(menus.adapter!!.itemCount - 1)
        waitForText(menus, "游戏赚钱")
        clickText(menus, "游戏赚钱")
        val wall = openedLater(XWADActivity::class.java).get()
        assertTrue(texts(wall.window.decorView).contains("用户ID: ${user(code).id}"))
    }

    // ---- the user's way through the hall and the task ----

    /** The earn tab's [menu], then its row [row] once the list shows it; the screen [cls] it opens. */
    private fun <T : android.app.Activity> tapHallRow(code: String, menu: String, row: String, cls: Class<T>): ActivityController<T> {
        signedIn(code)
        val root = openMain(code).window.decorView
        clickText(root, "任务大厅")
        waitForText(root, menu)
        clickText(root, menu)
        waitForText(root, row)
        clickText(root, row)
        return openedLater(cls)
    }

    /** The quick list's DPA task, past its detail's first-visit guide. */
    private fun openDpa(code: String): ActivityController<DpaDetailActivity> {
        val screen = tapHallRow(code, "快速任务", "天天天气", DpaDetailActivity::class.java)
        val detail = screen.get()
        waitForText(detail.window.decorView, "开始赚钱")
        listOf(R.id.ll_guide1, R.id.ll_guide3, R.id.ll_guide4).forEach { id ->
            detail.findViewById<View>(id).takeIf { it.isShown }?.let { click(it) }
        }
        return screen
    }

    /** The CPL game from the game hall: its guide's last tap starts it; it downloads, installs and opens. */
    private fun openCpl(code: String): Pair<ActivityController<CplActivity>, backend.State.TaskRecord> {
        cplGuideSeen = ""
        val screen = tapHallRow(code, "游戏大厅", "喵喵消消乐", CplActivity::class.java)
        val cpl = screen.get()
        val root = cpl.window.decorView
        waitForText(root, "第1期")
        waitForText(root, "试玩奖励")
        listOf(R.id.ll_guide1, R.id.ll_guide2, R.id.ll_guide3).forEach { clickId(root, it) } // a first visit shows the guide
        downloadAndInstall("com.example.match")
        val r = record(code, "301")
        waitUntil("the install reported") { r.subStatus == 3 }
        tapTask(root, "打开【喵喵消消乐】赚钱")
        waitUntil("the open reported") { r.subStatus == 4 }
        assertEquals("com.example.match", generateSequence { nextStarted() }.first { it.`package` == "com.example.match" }.`package`)
        return screen to r
    }

    /** The CPL guide's "seen" flag: a first visit shows the guide. */
    private var cplGuideSeen by cn.obsarix.common_config.util.ConfigPref(com.app.miaoaiwan.util.Constants.SHOW_CPL_GUIDE, "")

    /**
     * FileDownloader downloads the app (its service started as Android starts it), the app hands the file to the system
     * installer, and the package is installed as Android installs it.
     */
    private fun downloadAndInstall(pkg: String) {
        waitUntil("the installer asked for $pkg") {
            idleFrames() // the downloader's messages come on later frames
            startDownloadService()
            generateSequence { nextStarted() }.any { it.type == "application/vnd.android.package-archive" }
        }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        val main = ComponentName(pkg, "$pkg.MainActivity")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg")))
    }

    /** Taps the task button once it reads [text] (it takes one tap a second). */
    private fun tapTask(root: View, text: String) {
        waitForText(root, text)
        repeat(10) { idleFrames(); Thread.sleep(100) }
        clickText(root, text)
    }

    /** The server's record of [code]'s task [taskId], once it exists. */
    private fun record(code: String, taskId: String): backend.State.TaskRecord {
        val id = user(code).id
        waitUntil("the task record") { server.state().tasks().any { it.userId == id && it.taskId == taskId } }
        return server.state().tasks().last { it.userId == id && it.taskId == taskId }
    }

    /** The screen [cls], once the app asked for it (some screens open after a server's answer), started as asked. */
    private fun <T : android.app.Activity> openedLater(cls: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        waitUntil("${cls.simpleName} asked for") {
            intent = generateSequence { nextStarted() }.firstOrNull { it.component?.className == cls.name }
            intent != null
        }
        return start(cls, intent)
    }

    private fun clickId(root: View, id: Int) = click(root.findViewById(id))

    /** The latest dialog, once it is one holding the view [id]. */
    private fun dialogWith(id: Int): View {
        waitUntil("a dialog with ${app.resources.getResourceEntryName(id)}") {
            runCatching { latestDialogView().findViewById<View>(id)?.isShown == true }.getOrDefault(false)
        }
        return latestDialogView()
    }

    /** The latest dialog, once it shows [text]. */
    private fun dialogShowing(text: String): View {
        waitUntil("a dialog showing \"$text\"") { idleFrames(); runCatching { texts(latestDialogView()).any { it.contains(text) } }.getOrDefault(false) }
        return latestDialogView()
    }
}
