package com.app.miaoaiwan

import android.app.Activity
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.app.miaoaiwan.common.activity.CpaWebviewActivity
import com.app.miaoaiwan.common.config.http.BaseObserver
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.cpa.CpaQuestionActivity
import com.app.miaoaiwan.cpa.bean.CpaStartBean
import com.app.miaoaiwan.cpa.mvp.CpaModel
import com.app.miaoaiwan.dpa.mvp.DpaModel
import com.app.miaoaiwan.util.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit

/** The earn halls, the sign gate and a CPA task from its detail to its reward, with the trial timer and install broadcasts. */
@RunWith(RobolectricTestRunner::class)
class TaskTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Bound services (TaskAppService) run as Android runs them (FileDownloader's is started, see AppTest.startDownloadService);
     * the pictures' host is reached through the server stand-in.
     */
    @Before
    fun bindServicesForReal() {
        System.setProperty("robolectric.bindRealServices", "true")
        val backend = Uri.parse(server.baseUrl())
        System.setProperty("http.proxyHost", backend.host!!)
        System.setProperty("http.proxyPort", "${backend.port}")
    }

    @After
    fun stopBindingForReal() {
        System.clearProperty("robolectric.bindRealServices")
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        server.state().setHallType(null)
    }

    @Test
    fun hallListsTasksAndOpensOne() { // the earn hall
        val main = hall("wx-code-hall")
        clickText(main.window.decorView, "应用试玩")
        waitForText(main.window.decorView, "星光阅读")
        assertTrue(texts(main.window.decorView).containsAll(listOf("简单任务", "游戏任务", "¥1.20")))
        clickText(main.window.decorView, "星光阅读")
        val detail = waitOpened(CpaDetailActivity::class.java)
        waitForText(detail.window.decorView, "开始赚钱")
        assertTrue(texts(detail.window.decorView).contains("星光阅读"))
        assertTrue(server.state().requests("v1/task/index/cpa-list").isNotEmpty())
        assertTrue(server.state().requests("v1/task/cpa/details").any { it.params["taskId"] == "101" })
    }

    @Test
    fun hallListsLeaveNoTaskThatIsGone() { // the earn hall: a list the server now gives empty keeps no task to tap
        val code = "wx-code-hall-none"
        val root = hall(code).window.decorView
        clickText(root, "简单任务")
        scrollTo(root, "天天天气")
        clickText(root, "应用试玩")
        waitForText(root, "星光阅读")
        fun started() = object : BaseObserver<CpaStartBean>() {
            override fun success(data: CpaStartBean?, code: Int?, message: String?) {}
        }
        listOf("101", "102", "103", "104").forEach { CpaModel().cpaStart(it, started()) }
        DpaModel().cpaStart(null, "201", started())
        waitUntil("every task under way") { server.state().tasks().count { it.userId == user(code).id } == 5 }
        server.state().tasks().filter { it.userId == user(code).id }.forEach { it.status = "2" } // and finished elsewhere
        clickText(root, "简单任务") // each page asks again as it comes back
        clickText(root, "应用试玩")
        waitUntil("no task left on either page") { idleFrames(); texts(root).none { it == "星光阅读" || it == "天天天气" } }
    }

    @Test
    fun newHallShowsItsPages() { // the earn hall, new style, with a task under way on its ongoing page
        server.state().setHallType(2)
        loginAs("wx-code-newhall")
        CpaModel().cpaStart("101", object : BaseObserver<CpaStartBean>() {
            override fun success(data: CpaStartBean?, code: Int?, message: String?) {}
        })
        waitUntil("the task under way") { server.state().tasks().any { it.userId == user("wx-code-newhall").id } }
        val main = hall("wx-code-newhall", sign = false)
        val root = main.window.decorView
        waitForText(root, "星光阅读") // the default menu: APP赚钱
        clickText(root, "快速任务")
        waitForText(root, "天天天气")
        clickText(root, "游戏大厅")
        waitForText(root, "喵喵消消乐")
        clickText(root, "正在进行")
        waitForText(root, "任务奖励") // the task's row with its rewards
        assertTrue(server.state().count("v1/task/index/quick-list") > 0 && server.state().count("v1/task/index/game") > 0)
        assertEquals(setOf(""), server.state().requests("v1/task/index/ongoing").map { it.params["ruleId"] }.toSet()) // the rule the page asks for: all
    }

    @Test
    fun signGateOffersToGiveUpTheGoingTask() { // the sign gate before a task
        val unsigned = hall("wx-code-gate", sign = false) // today's sign-in not done: it comes before any task
        clickText(unsigned.window.decorView, "应用试玩")
        waitForText(unsigned.window.decorView, "星光阅读")
        clickText(unsigned.window.decorView, "星光阅读")
        waitUntil("the sign-in dialog") { dialogShows("签到后才能做任务") }
        clickText(latestDialogView(), "立即签到")
        assertEquals(2, generateSequence { nextStarted() }.first { it.component?.className == MainActivity::class.java.name }.getIntExtra("extra_index", -1))
        val detail = detail("wx-code-gate", "极速浏览")
        clickText(detail.window.decorView, "开始赚钱")
        waitOpened(CpaWebviewActivity::class.java)
        val going = record("wx-code-gate", "104")
        val main = hall("wx-code-gate", login = false)
        clickText(main.window.decorView, "应用试玩")
        waitForText(main.window.decorView, "星光阅读")
        clickText(main.window.decorView, "星光阅读")
        waitUntil("the going task's dialog") { dialogShows("极速浏览") }
        clickId(latestDialogView(), R.id.tv_cancel)
        waitUntil("the give-up reasons") { dialogShows("不想玩了") }
        clickText(latestDialogView(), "不想玩了")
        clickId(latestDialogView(), R.id.bt_operate1)
        waitUntil("the task given up") { going.status == "3" }
        assertTrue(going.steps.contains("giveup:"))
        waitUntil("the give-up toast") { idleFrames(); latestToast() == "任务已放弃" } // after the server's answer
    }

    @Test
    fun trialTaskRunsFromTheHallToItsReward() { // a CPA task, its install reported and its trial time counted
        val detail = toInstalled("wx-code-trial", "星光阅读", "com.example.starread")
        val record = record("wx-code-trial", "101")
        waitUntil("the install reported") { idleFrames(); record.steps == listOf("start", "download", "install") }
        openApp("wx-code-trial", detail, "打开【星光阅读】赚钱", "com.example.starread")
        waitUntil("the trial time counted") { idleFrames(); Constants.gamePlayDuration >= 2 }
        tapTask(detail, "提交任务")
        waitUntil("the reward") { dialogShows("1.20") }
        assertEquals("2", record.status)
        assertEquals(listOf("start", "download", "install", "open", "submit"), record.steps)
        assertEquals("1.30", user("wx-code-trial").balance.toPlainString()) // with today's sign-in, 0.10
    }

    @Test
    fun trialTimeCountsOnlyWhileTheAppIsInFront() { // the trial timer
        val detail = toInstalled("wx-code-front", "星光阅读", "com.example.starread")
        openApp("wx-code-front", detail, "打开【星光阅读】赚钱", "com.example.launcher") // the user went elsewhere
        repeat(60) { idleFrames(); Thread.sleep(50) } // the service's ticks
        tapTask(detail, "提交任务")
        waitUntil("the app opened again") { nextStarted()?.component?.packageName == "com.example.starread" }
        assertEquals("0", record("wx-code-front", "101").status)
        assertEquals(0, server.state().count("v1/task/trial/submit"))
    }

    @Test
    fun webLinkTaskOpensItsPage() { // a CPA task via web link: its page's download link downloads the app
        val detail = detail("wx-code-link", "极速浏览")
        clickText(detail.window.decorView, "开始赚钱")
        val page = waitOpened(CpaWebviewActivity::class.java)
        val web = page.findViewById<WebView>(R.id.web)
        assertEquals(server.baseUrl() + "files/browser.html", shadowOf(web).lastLoadedUrl)
        val html = URL(shadowOf(web).lastLoadedUrl).readText() // the page as the web view gets it
        val link = URL(URL(shadowOf(web).lastLoadedUrl), Regex("<a href=\"([^\"]+\\.apk)\"").find(html)!!.groupValues[1]).toString()
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link) // the user taps the link
        assertTrue(page.isFinishing)
        waitSaying({ "the download ${texts(detail.window.decorView)}" }) { startDownloadService(); texts(detail.window.decorView).contains("安装【极速浏览】赚钱") }
        assertEquals(server.baseUrl() + "files/browser.apk", link)
        assertEquals(listOf("start", "download"), record("wx-code-link", "104").steps)
    }

    @Test
    fun stepPictureOpensTheStepCard() { // task step pictures
        val detail = detail("wx-code-steps", "星光阅读")
        waitForText(detail.window.decorView, "下载安装应用")
        click(find(detail.findViewById(R.id.rv_step)) { it.id == R.id.iv_example_pic })
        waitUntil("the step card") { dialogShows("第1步") && dialogShows("下载安装应用") }
    }

    @Test
    fun screenshotTaskIsSubmittedForReview() { // the submit result: the detail shows it
        val detail = toInstalled("wx-code-shot", "步步记账", "com.example.steps")
        openApp("wx-code-shot", detail, "打开【步步记账】赚钱", "com.example.steps")
        val picked = File(app.cacheDir, "shot.png").apply { writeBytes(java.util.Base64.getDecoder().decode(PNG)) }
        fun upload() {
            click(find(detail.findViewById(R.id.rv_step)) { it.id == R.id.rl_upload })
            clickText(latestDialogFragmentView(detail), "从相册选择")
            val pick = shadowOf(detail).nextStartedActivityForResult
            shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            waitUntil("the picture shown") { idleFrames(); find(detail.findViewById(R.id.rv_step)) { it.id == R.id.iv_del_pic && it.isShown } != null }
        }
        upload()
        waitUntil("the picture uploaded") { server.state().uploads.keys.any { it.startsWith("miao-upload/user/" + user("wx-code-shot").id + "/") } }
        val uploaded = server.state().uploads.keys.first { it.startsWith("miao-upload/user/" + user("wx-code-shot").id + "/") }
        Thread.sleep(1000) // the trial time of the task
        tapTask(detail, "提交审核")
        waitUntil("the review dialog") { dialogShows("资料已提交") && dialogShows("24小时内审核") }
        val review = latestDialogView()
        assertTrue(texts(review).containsAll(listOf("继续赚钱", "【步步记账】审核通过后奖励0.80元")))
        val record = record("wx-code-shot", "102")
        assertEquals("1", record.status)
        detail.requestData() // the detail again: the record shows in review, no second one starts
        waitForText(detail.window.decorView, "审核中")
        upload()
        tapTask(detail, "提交审核") // a second submit of the record in review
        waitUntil("the refusal") { idleFrames(); latestToast() == "任务审核中，请耐心等待" }
        assertEquals(1, record.steps.count { it == "shot" })
        assertEquals(listOf(record), server.state().tasks().filter { it.userId == user("wx-code-shot").id })
        assertTrue(record.submitted["steps"]!!.contains(uploaded.removePrefix("miao-upload/")))
        click(review.findViewById(R.id.tv_confirm)) // 继续赚钱: back to the hall
        assertTrue(detail.isFinishing)
        assertEquals(10, generateSequence { nextStarted() }.first { it.component?.className == MainActivity::class.java.name }.getIntExtra("extra_index", -1))
    }

    @Test
    fun questionTaskIsAnsweredForItsReward() { // a CPA task: the question path
        val detail = detail("wx-code-question", "答题王")
        idleFrames()
        assertTrue(detail.findViewById<View>(R.id.vp_answer).height > 0) // the question shows on the detail
        clickText(detail.window.decorView, "开始答题赚钱") // downloads the app store the answer is found through
        waitSaying({ "the download ${texts(detail.window.decorView)} ${latestToast()}" }) {
            startDownloadService()
            texts(detail.window.decorView).contains("安装【答题王】答题赚钱")
        }
        install("com.example.market")
        waitUntil("the prompt") { dialogShows("请从喵喵爱玩打开【答题王】才能开始答题哦！") }
        clickText(latestDialogView(), "忽略")
        val quiz = waitOpened(CpaQuestionActivity::class.java)
        waitForText(quiz.window.decorView, "应用首页的主色是什么？")
        clickText(quiz.window.decorView, "蓝色")
        waitUntil("the reward") { dialogShows("0.60") }
        clickText(latestDialogView(), "继续赚钱")
        assertTrue(quiz.isFinishing)
        val record = record("wx-code-question", "103")
        assertEquals("2", record.status)
        assertEquals(listOf("start", "answer:111", "question"), record.steps)
        assertEquals("0.70", user("wx-code-question").balance.toPlainString()) // with today's sign-in, 0.10
    }

    @Test
    fun givingUpNeedsAReason() { // a CPA task: give up from the detail's menu
        val detail = detail("wx-code-giveup", "极速浏览")
        clickText(detail.window.decorView, "开始赚钱")
        waitOpened(CpaWebviewActivity::class.java)
        click(detail.findViewById(R.id.iv_right_icon))
        clickText(latestDialogView(), "放弃任务")
        waitUntil("the reasons") { dialogShows("下载太慢") }
        val dialog = latestDialogView()
        clickId(dialog, R.id.bt_operate1)
        assertEquals("请选择放弃原因", latestToast())
        val input = dialog.findViewById<android.widget.EditText>(com.app.miaoaiwanplus.R.id.et_content)
        assertFalse(input.isShown)
        clickText(dialog, "其他原因") // the reason the user writes
        assertTrue(input.isShown)
        input.setText("网页打不开下载")
        Thread.sleep(1000) // the button takes one tap a second
        clickId(dialog, R.id.bt_operate1)
        val record = record("wx-code-giveup", "104")
        waitUntil("the task given up") { record.status == "3" }
        assertTrue(record.steps.contains("giveup:网页打不开下载"))
        assertEquals("5", server.state().requests("v1/task/cpa/giveup").single().params["giveUpId"])
    }

    @Test
    fun taskTimesOut() { // a CPA task: the time limit runs out
        val detail = detail("wx-code-timeout", "极速浏览")
        clickText(detail.window.decorView, "开始赚钱")
        waitOpened(CpaWebviewActivity::class.java)
        server.state().passTime(record("wx-code-timeout", "104").recordId, 1800) // the task's time limit passes on the server's clock
        ShadowLooper.idleMainLooper(1800, TimeUnit.SECONDS) // and on the app's: the countdown ends and asks for the detail again
        waitForText(detail.window.decorView, "已超时")
        clickId(latestDialogView(), R.id.bt_operate)
        val record = record("wx-code-timeout", "104")
        waitUntil("the timeout reported") { record.status == "4" }
        assertEquals("timeout", record.steps.last())
    }

    @Test
    fun lateTaskShowsOneTimeoutDialog() { // a CPA task whose time ran out before its detail was first opened, guide and all
        loginAs("wx-code-late")
        CpaModel().cpaStart("104", object : BaseObserver<CpaStartBean>() {
            override fun success(data: CpaStartBean?, code: Int?, message: String?) {}
        })
        waitUntil("the task under way") { server.state().tasks().any { it.userId == user("wx-code-late").id } }
        server.state().passTime(record("wx-code-late", "104").recordId, 1800)
        val detail = detail("wx-code-late", "极速浏览")
        waitForText(detail.window.decorView, "已超时")
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && texts(it.window!!.decorView).contains("任务已超时，去做其他任务") })
    }

    @Test
    fun ticketIsCarvedUpBeforeTheNextTask() { // the carve-up gate: an unused ticket is carved up before another task
        val code = "wx-code-carve-gate"
        val main = hall(code)
        user(code).lotteryTickets = 1 // a finished task's ticket
        clickText(main.window.decorView, "应用试玩")
        waitForText(main.window.decorView, "星光阅读")
        clickText(main.window.decorView, "星光阅读")
        waitUntil("the carve-up gate") { dialogShows("获得瓜分机会") }
        clickText(latestDialogView(), "瓜分现金红包") // through the dialog's own button row
        waitUntil("the ticket carved up") { idleFrames(); dialogShows("恭喜您成功瓜分现金红包") }
        val paid = user(code).wallet.single { it.source == "lottery" }.money
        assertTrue(texts(latestDialogView()).containsAll(listOf(paid.toPlainString(), "继续拆红包")))
        assertTrue(user(code).tickets.single().used)
        assertEquals(0, user(code).lotteryTickets)
        assertEquals(paid.add(java.math.BigDecimal("0.10")), user(code).balance) // with today's sign-in, 0.10
    }

    // ---- the user's way through the hall and the task ----

    private fun hall(code: String, login: Boolean = true, sign: Boolean = true): MainActivity {
        if (login && sign) signedIn(code)
        val main = if (login) openMain(code) else {
            MainActivity.start(app, 0)
            waitOpened(MainActivity::class.java).also { idleFrames() }
        }
        clickText(main.window.decorView, "任务大厅")
        idleFrames()
        return main
    }

    /** From the hall's app list to the task's detail, past the detail's first-visit guide. */
    private fun detail(code: String, appName: String): CpaDetailActivity {
        val main = hall(code)
        clickText(main.window.decorView, "应用试玩")
        scrollTo(main.window.decorView, appName)
        clickText(main.window.decorView, appName)
        val detail = waitOpened(CpaDetailActivity::class.java)
        waitUntil("the task's detail") { texts(detail.window.decorView).any { it.endsWith("赚钱") } }
        listOf(R.id.ll_guide1, R.id.ll_guide3, R.id.ll_guide4).forEach { id ->
            detail.findViewById<View>(id).takeIf { it.isShown }?.let { click(it) }
        }
        return detail
    }

    /** Starts the task, lets FileDownloader download it, and installs it as the system does. */
    private fun toInstalled(code: String, appName: String, pkg: String): CpaDetailActivity {
        val detail = detail(code, appName)
        clickText(detail.window.decorView, "开始赚钱")
        waitSaying({ "the download ${texts(detail.window.decorView)} ${server.state().tasks().filter { it.userId == user(code).id }.map { it.steps }} ${latestToast()}" }) {
            startDownloadService()
            find(detail.window.decorView) { it is android.widget.TextView && it.text == "安装【$appName】赚钱" } != null
        }
        install(pkg)
        waitForText(detail.window.decorView, "打开【$appName】赚钱")
        return detail
    }

    /** Scrolls the lists on screen, as a finger would, until [text] shows. */
    private fun scrollTo(root: View, text: String) = waitSaying({ "\"$text\" in a list: ${texts(root)}" }) {
        idleFrames()
        texts(root).contains(text).also { shown ->
            if (!shown) lists(root).forEach { it.scrollBy(0, 200) }
        }
    }

    private fun waitSaying(what: () -> String, done: () -> Boolean) =
        try { waitUntil("") { idleFrames(); done() } } catch (e: AssertionError) { throw AssertionError(what()) }

    private fun lists(v: View): List<androidx.recyclerview.widget.RecyclerView> = when {
        !v.isShown -> emptyList()
        v is androidx.recyclerview.widget.RecyclerView -> listOf(v) + (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun install(pkg: String) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
        val launcher = ComponentName(pkg, "$pkg.MainActivity")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg")))
    }

    /** Opens the task's app from the detail (overlay allowed); [front] is the app the system then reports in front. */
    private fun openApp(code: String, detail: CpaDetailActivity, button: String, front: String) {
        ShadowSettings.setCanDrawOverlays(true)
        tapTask(detail, button)
        waitUntil("the open reported") { server.state().requests("v1/task/cpa/open").any { it.userId == user(code).id } }
        shadowOf(app.getSystemService(UsageStatsManager::class.java))
            .addEvent(front, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)
    }

    /** Taps the task button once it reads [text] (it takes one tap a second). */
    private fun tapTask(detail: CpaDetailActivity, text: String) {
        waitForText(detail.window.decorView, text)
        repeat(10) { idleFrames(); Thread.sleep(100) }
        clickText(detail.window.decorView, text)
    }

    private fun record(code: String, taskId: String) = server.state().tasks().last { it.userId == user(code).id && it.taskId == taskId }

    private fun dialogShows(text: String) = runCatching { texts(latestDialogView()).any { it.contains(text) } }.getOrDefault(false)

    private fun clickId(root: View, id: Int) = click(root.findViewById(id))

    private fun latestDialogFragmentView(activity: CpaDetailActivity): View {
        waitUntil("the picker") { activity.supportFragmentManager.findFragmentByTag("take_photo_dialog") != null }
        return (activity.supportFragmentManager.findFragmentByTag("take_photo_dialog") as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView
    }

    private fun <T : Activity> waitOpened(cls: Class<T>): T {
        var intent: Intent? = null
        waitUntil("${cls.simpleName} opened") {
            intent = generateSequence { nextStarted() }.firstOrNull { it.component?.className == cls.name }
            intent != null
        }
        return start(cls, intent).get()
    }

    private companion object {
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
    }
}
