package com.app.miaoaiwan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.common.activity.H5GameWebviewActivity
import com.app.miaoaiwan.common.activity.SmallGameActivity
import com.app.miaoaiwan.game.activity.GameHallActivity
import com.app.miaoaiwan.game.activity.NetGameActivity
import com.app.miaoaiwan.game.activity.RankGameDetailActivity
import com.app.miaoaiwan.game.activity.RewardGameDetailActivity
import com.app.miaoaiwan.game.fragment.SmallGameFragment
import com.app.miaoaiwan.sign.fragment.SignFragment
import com.github.lzyzsd.jsbridge.BridgeWebView
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The games: the mini-game hall, ranked and reward game details, the mini game's page, web games. */
@RunWith(RobolectricTestRunner::class)
class GameTest : AppTest() {
    /** The activity [open] asked for, started as the app started it. */
    private fun <T : Activity> opened(cls: Class<T>, open: () -> Unit): T {
        open()
        return start(cls, startedIntent(cls)).get()
    }

    private fun startedIntent(cls: Class<*>): Intent =
        generateSequence { nextStarted() }.first { it.component?.className == cls.name }

    /** Taps the row of [list] showing [text], once it is laid out. */
    private fun tap(list: RecyclerView, text: String) {
        waitUntil(text) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); texts(list).contains(text) }
        click((0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) })
    }

    /** Opens the daily task [title] of [code]'s sign-in tab (the user granted the app's permissions). */
    private fun fromSignTab(code: String, title: String) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = openMain(code, 2).supportFragmentManager.fragments.first { it is SignFragment }.requireView()
        val tasks = page.findViewById<RecyclerView>(R.id.rv_task)
        waitUntil(title) { idleFrames(); texts(tasks).contains(title) }
        click((0 until tasks.childCount).map { tasks.getChildAt(it) }.first { texts(it).contains(title) }.findViewById(R.id.tv_operate))
    }

    private fun hall(code: String) = opened(GameHallActivity::class.java) { fromSignTab(code, "玩小游戏") }

    /** What the game page's script does: calls the native handler [handler] with [data]. */
    private fun page(game: SmallGameActivity, handler: String, data: String) {
        (shadowOf(game.findViewById<WebView>(R.id.bridgeWebView)).getJavascriptInterface("AndroidJsBridge") as BridgeWebView.JsInterface)
            .send(handler, data, "")
        idleFrames()
    }

    private fun wallet(code: String, title: String) = user(code).wallet.filter { it.title == title }.map { it.money.toPlainString() }

    /** A ranked mini game left with the day's rule notice open and yesterday picked: back on it, one notice and yesterday's row. */
    @Test
    fun rankedGameKeepsItsNoticeAndDayOnReturn() {
        val code = "wx-code-rank-return"
        val hall = hall(code)
        server.state().addGameScore(user(code).id, "2", LocalDate.now().minusDays(1), 300)
        server.state().addGameScore(user(code).id, "2", LocalDate.now(), 100)
        tap(hall.findViewById(R.id.rv_recommend_game), "合成大西瓜")
        val detail = start(RankGameDetailActivity::class.java, startedIntent(RankGameDetailActivity::class.java))
        waitForText(detail.get().window.decorView, "100分")
        click(detail.get().findViewById(R.id.rb_yesterday))
        detail.pause().stop().restart().start().resume()
        waitUntil("the reload") { server.state().requests("api/v1/game/details").count { it.userId == user(code).id } >= 2 }
        Thread.sleep(300) // the reload's answer
        idleFrames()
        val notices = org.robolectric.shadows.ShadowDialog.getShownDialogs()
            .count { it.isShowing && texts(it.window!!.decorView).contains("每日榜单次日结算，按名次领取奖励。") }
        assertEquals(1, notices)
        assertEquals("300分", detail.get().findViewById<android.widget.TextView>(R.id.tv_my_score).text.toString())
    }

    /** The mini-game hall: its rank tab lists the ranked games only; a tap opens the ranked detail. */
    @Test
    fun gameHallRankTabListsRankedGames() {
        val hall = hall("wx-code-hall")
        waitForText(hall.window.decorView, "冲榜游戏")
        clickText(hall.window.decorView, "冲榜游戏")
        val tab = hall.supportFragmentManager.fragments.first { it is SmallGameFragment && it.arguments?.getString("extra_index") == "1" }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rv_all_task)
        tap(list, "合成大西瓜")
        assertTrue(!texts(list).contains("跳一跳"))
        assertEquals("2", startedIntent(RankGameDetailActivity::class.java).getStringExtra("extra_game_id"))
    }

    /** A ranked mini game: yesterday's ranking pays its prize once, after the day's rule notice. */
    @Test
    fun rankedGamePaysYesterdaysPrizeOnce() {
        val code = "wx-code-rank"
        val hall = hall(code)
        server.state().addGameScore(user(code).id, "2", LocalDate.now().minusDays(1), 300)
        val detail = opened(RankGameDetailActivity::class.java) { tap(hall.findViewById(R.id.rv_recommend_game), "合成大西瓜") }
        waitUntil("the rules") { texts(latestDialogView()).contains("每日榜单次日结算，按名次领取奖励。") }
        click(latestDialogView().findViewById(R.id.bt1))
        waitUntil("the prize") { texts(latestDialogView()).contains("榜单排名1，获得奖励0.50元") }
        click(latestDialogView().findViewById(R.id.bt1))
        waitUntil("the claim") { wallet(code, "合成大西瓜游戏奖励").isNotEmpty() }
        waitUntil("the reload") { server.state().requests("api/v1/game/details").count { it.userId == user(code).id } >= 3 }
        Thread.sleep(300) // the reload's answer, which shows today's ranking again
        idleFrames()
        click(detail.findViewById(R.id.rb_yesterday))
        assertTrue(texts(detail.window.decorView).containsAll(listOf("1", "300分", "+0.50元")))
        assertEquals(listOf("0.50"), wallet(code, "合成大西瓜游戏奖励"))
    }

    /** A reward mini game pays a rule once its score is reached; a rule not reached opens the game instead. */
    @Test
    fun rewardGamePaysAReachedRuleOnce() {
        val code = "wx-code-reward"
        tap(hall(code).findViewById(R.id.rv_recommend_game), "跳一跳")
        val detail = start(RewardGameDetailActivity::class.java, startedIntent(RewardGameDetailActivity::class.java)) // comes back from the game below
        waitForText(detail.get().window.decorView, "最高分数：0分")
        click(detail.get().findViewById(R.id.tv_start_game))
        page(start(SmallGameActivity::class.java, startedIntent(SmallGameActivity::class.java)).get(), "reportGameData", "{\"score\":150}")
        waitUntil("the score") { server.state().requests("api/v1/game/score").any { it.userId == user(code).id } }
        detail.pause().stop().restart().start().resume()
        waitForText(detail.get().window.decorView, "最高分数：150分")
        clickText(detail.get().window.decorView, "点击领取：0.10元")
        waitForText(detail.get().window.decorView, "已领取：0.10元")
        assertEquals("总奖励：0.3元/已领取：0.1元", detail.get().findViewById<android.widget.TextView>(R.id.tv_reward).text)
        assertEquals(listOf("0.10"), wallet(code, "跳一跳游戏奖励"))
        clickText(detail.get().window.decorView, "点击领取：0.20元")
        assertEquals(server.baseUrl() + "files/game1.html", startedIntent(SmallGameActivity::class.java).getStringExtra("extra_link"))
    }

    /** Opens the reward game 跳一跳 from the hall and starts its game page. */
    private fun smallGame(code: String): SmallGameActivity {
        val hall = hall(code)
        val detail = opened(RewardGameDetailActivity::class.java) { tap(hall.findViewById(R.id.rv_recommend_game), "跳一跳") }
        waitForText(detail.window.decorView, "最高分数：0分")
        return opened(SmallGameActivity::class.java) { click(detail.findViewById(R.id.tv_start_game)) }
    }

    /** A mini game's page gets an ad on request and hears its lifecycle; its score is kept; it closes itself. */
    @Test
    fun smallGameShowsItsAdAndKeepsTheScore() {
        val code = "wx-code-smallgame"
        val game = smallGame(code)
        val web = game.findViewById<WebView>(R.id.bridgeWebView)
        shadowOf(web).webViewClient.onPageFinished(web, server.baseUrl() + "files/game1.html")
        page(game, "openAdController", "{\"type\":\"1\"}")
        waitUntil("the ad's reward") { wallet(code, "看视频奖励").isNotEmpty() }
        waitUntil("the page told") { shadowOf(web).lastEvaluatedJavascript.contains("recordAdSuc") }
        assertTrue(server.state().adRecords().any { it["userId"] == "${user(code).id}" && it["actionType"] == "4" && it["sourceId"] == "1" })
        page(game, "reportGameData", "{\"score\":80}")
        waitUntil("the score") { server.state().requests("api/v1/game/score").any { it.params["score"] == "80" } }
        page(game, "gotoView", "{\"pageName\":\"closeView\"}")
        assertTrue(game.isFinishing)
    }

    /** The back key on a mini game asks once, then leaves the game with its exit report. */
    @Test
    fun backKeyAsksBeforeLeavingTheGame() {
        val code = "wx-code-game-back"
        val game = smallGame(code)
        val back = { listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { game.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
        back()
        assertEquals("再按一次退出游戏", latestToast())
        assertFalse(game.isFinishing)
        back()
        waitUntil("the exit report") { server.state().requests("api/v1/game/record").any { it.userId == user(code).id && it.params["type"] == "2" } }
        waitUntil("the game left") { idleFrames(); game.isFinishing }
    }

    /** The mini game's menu button opens its menu; a second tap closes it. */
    @Test
    fun menuButtonOpensAndClosesTheGameMenu() {
        val game = smallGame("wx-code-game-menu")
        click(game.findViewById(R.id.ll_refresh))
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(menu.isShowing)
        Thread.sleep(1000) // the button takes one tap a second
        click(game.findViewById(R.id.ll_refresh))
        assertFalse(menu.isShowing)
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.isShowing)
    }

    /** The web (H5) game list opens a game under its item id. */
    @Test
    fun webGameListOpensTheGameByItsItemId() {
        val screen = opened(NetGameActivity::class.java) { fromSignTab("wx-code-netgame", "H5游戏") }
        tap(screen.findViewById(R.id.rv_page_game), "仙侠传")
        val game = startedIntent(H5GameWebviewActivity::class.java)
        assertEquals(server.baseUrl() + "files/web401.html", game.getStringExtra("extra_link"))
        assertEquals("401", game.getStringExtra("extra_game_id_link"))
    }

    /** A web (H5) game reports its start and its close; the list then shows it as played. */
    @Test
    fun webGameReportsStartAndCloseAndIsListedAsPlayed() {
        val code = "wx-code-webplay"
        val screen = opened(NetGameActivity::class.java) { fromSignTab(code, "H5游戏") }
        val game = opened(H5GameWebviewActivity::class.java) { tap(screen.findViewById(R.id.rv_page_game), "仙侠传") }
        waitUntil("the start") { game.mPlayRecordId.isNotEmpty() }
        click(game.window.decorView.findViewById<android.view.ViewGroup>(R.id.float_game_menu).getChildAt(0))
        click(latestDialogView().findViewById(R.id.bt_operate))
        waitUntil("the close") { server.state().tasks().any { it.userId == user(code).id && it.taskId == "401" && it.status == "2" } }
        val again = start(NetGameActivity::class.java).get()
        val playing = again.findViewById<RecyclerView>(R.id.rv_current_game)
        waitUntil("the played game") { idleFrames(); texts(playing).contains("仙侠传") }
        assertEquals(View.GONE, again.findViewById<View>(R.id.tv_current_empty).visibility)
    }
}
