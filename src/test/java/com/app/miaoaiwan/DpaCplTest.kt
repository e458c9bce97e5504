package com.app.miaoaiwan

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.app.miaoaiwan.common.widget.TaskOperateViewDpa
import com.app.miaoaiwan.cpl.CplActivity
import com.app.miaoaiwan.cpl.activity.CplMethodActivity
import com.app.miaoaiwan.dpa.DpaDetailActivity
import com.xianwan.sdklibrary.helper.XWADActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 22, 24, 25: a DPA task given up, the CPL how-to page after the old-user sync, an offer wall, from the earn tab. */
@RunWith(RobolectricTestRunner::class)
class DpaCplTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Android's side of an install: the package (with a launcher screen) becomes known, then PACKAGE_ADDED goes out. */
    private fun install(pkg: String) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        val main = ComponentName(pkg, "$pkg.MainActivity")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg")))
        idleFrames()
    }

    /**
     * The downloader's service (FileDownloader's own, from its library's manifest) does not run here: its bind is refused,
     * so a download stays started and the user installs the app as Android reports it.
     */
    private fun downloaderService() {
        val cls = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService::class.java
        shadowOf(app).declareComponentUnbindable(ComponentName(app, cls))
    }

    /** The server's record of [code]'s task [taskId], once it exists. */
    private fun record(code: String, taskId: String): backend.State.TaskRecord {
        val id = user(code).id
        waitUntil("the task record") { server.state().tasks().any { it.userId == id && it.taskId == taskId } }
        return server.state().tasks().last { it.userId == id && it.taskId == taskId }
    }

    /**
     * The earn tab, then a row of its lists as the row's tap hands it to the router: the server's jumpType and task id
     * (the hall's lists are not drawn yet; tapping the row itself waits for them).
     */
    private fun tapListEntry(code: String, jumpType: String, taskId: String = "") {
        val main = openMain(code, 1)
        com.app.miaoaiwan.util.ThirdGameUtil.jumpToSdk(main, jumpType, taskId)
        idleFrames()
    }

    /** The screen [cls], once the app asked for it (some screens open after a server's answer), started as asked. */
    private fun <T : android.app.Activity> openedLater(cls: Class<T>): T {
        var intent: Intent? = null
        waitUntil("${cls.simpleName} asked for") {
            intent = generateSequence { nextStarted() }.firstOrNull { it.component?.className == cls.name }
            intent != null
        }
        return start(cls, intent).get()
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
        waitUntil("a dialog showing \"$text\"") { idleFrames(); runCatching { texts(latestDialogView()).contains(text) }.getOrDefault(false) }
        return latestDialogView()
    }

    /** The DPA task from the earn tab's quick list to its detail, through the first-visit guide, then started. */
    private fun startDpa(code: String): DpaDetailActivity {
        tapListEntry(code, "66", "201")
        val detail = openedLater(DpaDetailActivity::class.java)
        val root = detail.window.decorView
        waitForText(root, "天天天气")
        if (detail.findViewById<View>(R.id.fl_guide).isShown) listOf(R.id.ll_guide1, R.id.ll_guide3, R.id.ll_guide4).forEach { clickId(root, it) }
        downloaderService()
        click(detail.findViewById<TaskOperateViewDpa>(R.id.taskOperateView).getTaskBtn())
        val r = record(code, "201")
        waitUntil("the download reported") { r.steps.contains("download") }
        return detail
    }

    /** Job 22: giving up with a reason ends the record and shows that it was given up. */
    @Test
    fun dpaTaskIsGivenUpWithAReason() {
        val code = "wx-code-dpa-giveup"
        val detail = startDpa(code)
        val r = record(code, "201")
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

    /** The CPL game from the earn tab's hall: its guide's last tap starts it, it downloads, installs and opens. */
    /** The CPL guide's "seen" flag: a first visit shows the guide. */
    private var cplGuideSeen by cn.obsarix.common_config.util.ConfigPref(com.app.miaoaiwan.util.Constants.SHOW_CPL_GUIDE, "")

    private fun openCpl(code: String): Pair<CplActivity, backend.State.TaskRecord> {
        cplGuideSeen = ""
        tapListEntry(code, "10", "301")
        val cpl = openedLater(CplActivity::class.java)
        val root = cpl.window.decorView
        waitForText(root, "第1期")
        waitForText(root, "试玩奖励")
        downloaderService()
        // a first visit shows the guide, whose last tap presses the task's button
        if (cpl.findViewById<View>(R.id.ll_guide1).isShown) listOf(R.id.ll_guide1, R.id.ll_guide2, R.id.ll_guide3).forEach { clickId(root, it) }
        else click(cpl.findViewById<View>(R.id.cplOperateView2).findViewById(R.id.tv_task))
        val r = record(code, "301")
        waitUntil("the download reported") { r.steps.contains("download") }
        install("com.example.match")
        waitUntil("install reported") { r.steps.contains("install") }
        waitForText(root, "打开【喵喵消消乐】赚钱")
        Thread.sleep(1100) // the button takes one tap a second
        clickText(root, "打开【喵喵消消乐】赚钱")
        waitUntil("open reported") { r.subStatus == 4 }
        assertEquals("com.example.match", generateSequence { nextStarted() }.first { it.`package` == "com.example.match" }.`package`)
        return cpl to r
    }

    /** Job 24: after the old-user sync, the how-to page opens from the sync dialog and its button opens the game. */
    @Test
    fun howToPageOpensTheGameAfterTheSync() {
        val code = "wx-code-cpl-howto"
        val (cpl, r) = openCpl(code)
        clickId(cpl.window.decorView, R.id.tv_refresh)
        val sync = dialogWith(com.app.miaoaiwanplus.R.id.et_content)
        sync.findViewById<EditText>(com.app.miaoaiwanplus.R.id.et_content).setText("13800138014")
        clickId(sync, com.app.miaoaiwanplus.R.id.tv_confirm)
        waitUntil("the sync") { r.submitted["syncMobile"] == "13800138014" }
        clickText(dialogShowing("查看快速赚钱攻略"), "查看快速赚钱攻略")

        val method = openedLater(CplMethodActivity::class.java)
        assertTrue(texts(method.window.decorView).any { it.startsWith("先注册游戏账号") })
        clickId(method.window.decorView, R.id.tv_confirm)
        idleFrames()
        assertTrue(method.isFinishing)
        assertEquals("com.example.match", generateSequence { nextStarted() }.first { it.`package` == "com.example.match" }.`package`)
    }

    /** Job 25: the game hall's offer-wall label opens the wall with the user's id. */
    @Test
    fun offerWallOpensWithTheUsersId() {
        val code = "wx-code-wall"
        tapListEntry(code, "3")
        val wall = openedLater(XWADActivity::class.java)
        assertTrue(texts(wall.window.decorView).contains("用户ID: ${user(code).id}"))
    }
}
