package com.app.miaoaiwan

import android.Manifest
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.common.activity.H5GameWebviewActivity
import com.app.miaoaiwan.common.activity.SplashActivity
import com.app.miaoaiwan.common.ad.csj.TTAdManagerHolder
import com.app.miaoaiwan.cpa.CpaDetailActivity
import com.app.miaoaiwan.game.activity.NetGameActivity
import com.app.miaoaiwan.my.activity.AllLuckActivity
import com.app.miaoaiwan.my.activity.LuckyDrawActivity
import com.app.miaoaiwan.my.activity.MyRightsActivity
import com.app.miaoaiwan.my.activity.MyTicketActivity
import com.app.miaoaiwan.my.activity.MyTicketsActivity
import com.app.miaoaiwan.sign.activity.ExtraRedBagActivity
import com.app.miaoaiwan.sign.activity.InteractionAdActivity
import com.app.miaoaiwan.sign.fragment.SignFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The sign-in tab and the welfare pages it lists: red packet, interaction ad, carve-up, tickets, coupons, VIP. */
@RunWith(RobolectricTestRunner::class)
class SignTest : AppTest() {
    /** The sign-in tab of [code]'s main screen (the user granted the app's permissions), once the server's page is on it. */
    private fun signTab(code: String): View {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = openMain(code, 2)
        val page = main.supportFragmentManager.fragments.first { it is SignFragment }.requireView()
        waitUntil("the daily tasks") { idleFrames(); texts(page.findViewById(R.id.rv_task)).contains("会员权益") }
        return page
    }

    /** Taps the button of the daily task [title] on the sign-in tab. */
    private fun task(page: View, title: String) {
        val list = page.findViewById<RecyclerView>(R.id.rv_task)
        click((0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(title) }.findViewById(R.id.tv_operate))
    }

    private fun shown(a: android.app.Activity) = texts(a.window.decorView)

    /** The screen the app asks for after an answer from the server. */
    private fun asked(cls: Class<*>): android.content.Intent {
        var intent: android.content.Intent? = null
        waitUntil(cls.simpleName) { intent = generateSequence { nextStarted() }.firstOrNull { it.component?.className == cls.name }; intent != null }
        return intent!!
    }

    private fun dialogTexts() = ShadowDialog.getShownDialogs().flatMap { texts(it.window!!.decorView) }

    /** Lets a second pass: the app ignores a second tap on a button within a second (of the wall clock). */
    private fun aSecondLater() = Thread.sleep(1000)

    /** The requests of [code] to [path]. */
    private fun sent(code: String, path: String) = server.state().requests(path).filter { it.userId == user(code).id }

    private fun wallet(code: String, title: String) = user(code).wallet.filter { it.title == title }

    /** The sign-in tab: "立即签到" signs once; the reward shows, the video offer expands it once, a second tap claims nothing. */
    @Test
    fun signInTabSignsOnce() {
        start(SplashActivity::class.java) // the first start, whose consent starts the ad SDKs
        click(latestDialogView().findViewById(R.id.bt1))
        waitUntil("the ad SDKs") { TTAdManagerHolder.isInit() }
        val page = signTab("wx-code-sign")
        clickText(page, "立即签到")
        waitUntil("the sign-in") { user("wx-code-sign").signedToday() }
        assertEquals("0.10", wallet("wx-code-sign", "签到奖励").single().money.toPlainString())
        waitForText(page, "已签到")
        waitUntil("the dialogs") { dialogTexts().containsAll(listOf("0.10", "已存入余额", "原0.10元", "看视频膨胀")) }
        clickText(ShadowDialog.getShownDialogs().first { texts(it.window!!.decorView).contains("看视频膨胀") }.window!!.decorView, "看视频膨胀")
        waitUntil("the expansion's video") { wallet("wx-code-sign", "看视频奖励").isNotEmpty() }
        aSecondLater()
        clickText(page, "已签到")
        idleFrames()
        assertEquals(1, sent("wx-code-sign", "v1/sign/daily-sign-in/receive").size)
        assertEquals(1, wallet("wx-code-sign", "看视频奖励").size)
    }

    /** 签到规则 opens the rules with their steps; the back key leaves them open, as the app makes them, and 知道了 closes them. */
    @Test
    fun signRulesCloseWithTheirButton() {
        clickText(signTab("wx-code-rules"), "签到规则")
        val rules = ShadowDialog.getLatestDialog()
        waitUntil("the rules") { idleFrames(); texts(rules.window!!.decorView).containsAll(listOf("每天签到一次，连续签到奖励递增，断签后从第一天重新开始。", "首页点我赚")) }
        rules.onBackPressed()
        assertTrue(rules.isShowing)
        clickText(rules.window!!.decorView, "知道了")
        assertFalse(rules.isShowing)
    }

    /** The extra red packet opens after the day's video and pays once. */
    @Test
    fun extraRedBagPaysOnceAfterTheVideo() {
        val code = "wx-code-redbag"
        task(signTab(code), "领额外红包")
        val bag = opened(ExtraRedBagActivity::class.java)
        waitForText(bag.window.decorView, "完成任务领红包")
        click(bag.findViewById(R.id.tv_confirm))
        waitUntil("the refusal") { latestToast() == "请先完成任务" }
        clickText(bag.window.decorView, "观看视频1次")
        waitUntil("the video") { server.state().adRecords().any { it["location"] == "2" && it["actionType"] == "4" && it["userId"] == "${user(code).id}" } }
        aSecondLater()
        click(bag.findViewById(R.id.tv_confirm))
        waitUntil("the red packet") { wallet(code, "额外红包").isNotEmpty() }
        waitUntil("the dialog") { texts(latestDialogView()).contains("+0.88") }
        aSecondLater()
        click(bag.findViewById(R.id.tv_confirm))
        waitUntil("the second claim") { latestToast() == "今日红包已领取" }
        assertEquals("0.88", wallet(code, "额外红包").single().money.toPlainString())
    }

    /** The sign-in tab opens the server's interaction ad, 换一个 another; a visit of its page is rewarded once, then it closes. */
    @Test
    fun interactionAdRewardsOneVisit() {
        val code = "wx-code-interact"
        signTab(code)
        val ad = start(InteractionAdActivity::class.java, asked(InteractionAdActivity::class.java)).get()
        waitForText(ad.window.decorView, "今日已完成0/1")
        val web = ad.findViewById<WebView>(R.id.webview)
        assertEquals(server.baseUrl() + "files/interact1.html", shadowOf(web).lastLoadedUrl)
        clickText(ad.window.decorView, "换一个")
        waitUntil("another ad") { shadowOf(web).lastLoadedUrl == server.baseUrl() + "files/interact2.html" }
        shadowOf(web).webViewClient.onLoadResource(web, server.baseUrl() + "files/interact.png")
        shadowOf(web).webViewClient.onLoadResource(web, server.baseUrl() + "files/interact.png") // the page's second matching resource
        waitForText(ad.window.decorView, "今日已完成1/1")
        assertEquals(1, wallet(code, "看视频奖励").size)
        assertEquals(listOf("11"), server.state().adRecords().filter { it["userId"] == "${user(code).id}" && it["actionType"] == "4" }.map { it["adId"] })
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertEquals("今日互动奖励已领取", latestToast())
        assertTrue(ad.isFinishing)
    }

    /** The carve-up lottery: an ended stage's pool is shared by its tickets, the share is claimed once; the stage's tickets are listed
     *  (查看全部 at the foot of the page, on a phone's screen; 去赚钱 above it opens the task hall); the page's video is credited a view up to its daily limit, and its Alipay task shows; the title bar, once opaque, takes a finger's tap. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun carveUpSharesTheEndedStageOnce() {
        val code = "wx-code-carve"
        val page = signTab(code)
        user(code).lotteryTickets = 2
        task(page, "瓜分奖池")
        val first = opened(LuckyDrawActivity::class.java)
        waitForText(first.window.decorView, "每完成1个任务赠送1张奖券")
        assertTrue(shown(first).none { it.startsWith("第0期") }) // no stage has ended yet
        assertTrue(shown(first).containsAll(listOf("每看1个视频得0.05元", "日限2次", "(0/2)", "支付宝浏览任务", "打开浏览15秒并关注或入会")))
        var video = first
        for (view in 1..2) {
            click(video.findViewById(R.id.fl_video))
            waitUntil("video $view") { ShadowDialog.getLatestDialog()?.isShowing == true && texts(latestDialogView()).contains("+0.05元") }
            click(latestDialogView().findViewById(R.id.bt_operate))
            aSecondLater()
            task(page, "瓜分奖池") // the page again, as after the video
            video = opened(LuckyDrawActivity::class.java).also { waitForText(it.window.decorView, "($view/2)") }
        }
        click(video.findViewById(R.id.fl_video))
        assertEquals("已达到观看上限，请明天再来吧~", latestToast())
        val toasts = ShadowToast.shownToastCount()
        val bar = video.findViewById<View>(R.id.rl_title)
        val block = video.findViewById<View>(R.id.fl_video)
        val under = android.graphics.Rect().also { block.getDrawingRect(it) }
        val scroll = video.findViewById<android.view.ViewGroup>(R.id.nestedScrollView)
        scroll.offsetDescendantRectToMyCoords(block, under)
        scroll.scrollTo(0, under.centerY() - bar.height / 2) // the video block under the title bar
        assertEquals(1f, bar.alpha)
        Thread.sleep(2000) // the app shows the same toast again after 2 s
        tap(bar) // a finger on the title bar over the video
        assertEquals(toasts, ShadowToast.shownToastCount())
        assertEquals(listOf("0.05", "0.05"), wallet(code, "看视频奖励").map { it.money.toPlainString() })
        assertEquals(2, server.state().adRecords().count { it["location"] == "6" && it["actionType"] == "4" && it["userId"] == "${user(code).id}" })
        server.state().endCarveUpStage()
        aSecondLater()
        task(page, "瓜分奖池")
        opened(LuckyDrawActivity::class.java)
        waitUntil("the result") { dialogTexts().any { it.startsWith("共") && it.endsWith("人参与") } }
        click(latestDialogView().findViewById(R.id.bt_operate))
        waitUntil("the share") { wallet(code, "瓜分奖励").isNotEmpty() }
        val share = wallet(code, "瓜分奖励").single().money
        assertTrue(share.signum() > 0)
        waitUntil("the dialog") { texts(latestDialogView()).contains(share.toPlainString()) }
        user(code).lotteryTickets = 8
        aSecondLater()
        task(page, "瓜分奖池")
        val again = opened(LuckyDrawActivity::class.java)
        waitUntil("this stage's tickets") { again.findViewById<android.widget.TextView>(R.id.tv_current_stage).text == "6" }
        tap(again.findViewById(R.id.tv_record_all))
        val all = opened(AllLuckActivity::class.java)
        waitUntil("the tickets") { shown(all).count { it == "未使用" } >= 6 }
        aSecondLater()
        assertEquals("去赚钱", again.findViewById<android.widget.TextView>(R.id.tv_earn).text) // no task finished today
        tap(again.findViewById(R.id.tv_earn))
        assertEquals(10, asked(MainActivity::class.java).getIntExtra("extra_index", -1)) // the task hall
        assertEquals(8, user(code).tickets.size)
        assertEquals(1, sent(code, "v1/activity/carve-up/receive").size)
        assertEquals(1, wallet(code, "瓜分奖励").size)
    }

    /** Lottery tickets: a ticket is drawn for a coupon once; drawing it again is refused; 去签到 below the tickets (on a phone's
     *  screen) sends a user who has not signed in today to the sign-in tab. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun ticketIsDrawnOnce() {
        val code = "wx-code-ticket"
        val page = signTab(code)
        user(code).lotteryTickets = 12
        task(page, "我的奖券")
        val screen = opened(MyTicketActivity::class.java)
        waitForText(screen.window.decorView, "累计已获得奖券：12张")
        assertEquals("去签到", screen.findViewById<android.widget.TextView>(R.id.tv_start_play).text)
        tap(screen.findViewById(R.id.tv_start_play))
        assertEquals("请先完成签到", latestToast())
        assertEquals(2, asked(MainActivity::class.java).getIntExtra("extra_index", -1))
        clickText(screen.window.decorView, "点击抽取")
        waitUntil("the draw") { latestToast() == "恭喜获得任务加成券" }
        assertEquals(listOf("任务加成券"), user(code).coupons.map { it.title })
        aSecondLater()
        clickText(screen.window.decorView, "点击抽取")
        waitUntil("the refusal") { latestToast() == "奖券已使用" }
        assertEquals(1, user(code).coupons.size)
        assertEquals(11, user(code).lotteryTickets)
    }

    /** My coupons: the drawn coupon is counted and listed unused; tapping it opens its task. */
    @Test
    fun myCouponsListTheDrawnCoupon() {
        val code = "wx-code-coupon"
        signedIn(code) // the coupon's task opens once today's sign-in is done
        val page = signTab(code)
        user(code).lotteryTickets = 1
        task(page, "我的奖券")
        clickText(opened(MyTicketActivity::class.java).window.decorView.also { waitForText(it, "点击抽取") }, "点击抽取")
        waitUntil("the draw") { user(code).coupons.isNotEmpty() }
        task(page, "我的卡券")
        val coupons = opened(MyTicketsActivity::class.java)
        waitForText(coupons.window.decorView, "【星光阅读】任务加成券")
        assertTrue(shown(coupons).containsAll(listOf("未使用(1)", "已使用(0)", "0.50")))
        clickText(coupons.window.decorView, "【星光阅读】任务加成券")
        assertEquals("101", asked(CpaDetailActivity::class.java).getStringExtra("extra_record_id"))
    }

    /** VIP rights: after the day's sign-in and a finished task the upgrade gift is received once; the next level wants more tasks. */
    @Test
    fun vipUpgradeIsReceivedOnce() {
        val code = "wx-code-vip"
        val page = signTab(code)
        task(page, "H5游戏")
        val list = opened(NetGameActivity::class.java).findViewById<RecyclerView>(R.id.rv_page_game)
        waitUntil("the games") { idleFrames(); texts(list).contains("仙侠传") }
        click(list.getChildAt(0))
        val game = opened(H5GameWebviewActivity::class.java)
        waitUntil("the game's start") { game.mPlayRecordId.isNotEmpty() }
        click((game.window.decorView.findViewById<android.view.ViewGroup>(R.id.float_game_menu)).getChildAt(0))
        click(latestDialogView().findViewById(R.id.bt_operate))
        waitUntil("the game's end") { server.state().tasks().any { it.userId == user(code).id && it.status == "2" } }
        clickText(page, "立即签到")
        waitUntil("the sign-in") { user(code).signedToday() }
        task(page, "会员权益")
        val rights = opened(MyRightsActivity::class.java)
        waitForText(rights.window.decorView, "领取升级礼包")
        click(rights.findViewById(R.id.tv_level_upgrade2))
        waitUntil("the gift") { user(code).vipLevel == 1 }
        waitUntil("the dialog") { texts(latestDialogView()).contains("恭喜升级为青铜会员") }
        assertEquals("0.50", wallet(code, "青铜会员升级礼包").single().money.toPlainString())
        click(latestDialogView().findViewById(R.id.tv_level_profit))
        waitForText(rights.window.decorView, "去做任务")
        aSecondLater()
        click(rights.findViewById(R.id.tv_level_upgrade2))
        waitUntil("the refusal") { texts(latestDialogView()).any { it.endsWith("还需要完成2个任务") } }
        assertEquals(1, user(code).vipLevel)
    }
}
