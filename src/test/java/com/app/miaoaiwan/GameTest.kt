package com.app.miaoaiwan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.app.miaoaiwan.common.activity.CommonTitleWebviewActivity
import com.app.miaoaiwan.common.activity.H5GameWebviewActivity
import com.app.miaoaiwan.common.activity.LoginActivity
import com.app.miaoaiwan.common.activity.SmallGameActivity
import com.app.miaoaiwan.game.activity.GameHallActivity
import com.app.miaoaiwan.game.activity.NetGameActivity
import com.app.miaoaiwan.game.activity.RankGameDetailActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs of the games: hall (27), ranked game detail (28), web CPL list (31), generic web pages (57). */
@RunWith(RobolectricTestRunner::class)
class GameTest : AppTest() {
    private fun loginGetUser(code: String): Pair<Activity, backend.State.User> = loginAs(code) to user(code)

    /** The activity [open] asked for, started as the app started it. */
    private fun <T : Activity> opened(cls: Class<T>, open: () -> Unit): T {
        open()
        return start(cls, startedIntent(cls)).get()
    }

    private fun startedIntent(cls: Class<*>): Intent =
        generateSequence { nextStarted() }.first { it.component?.className == cls.name }

    /** Whether [list] shows [text] after the next frame: rows are laid out on frames, which idling alone does not run. */
    private fun shows(list: RecyclerView, text: String): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return texts(list).contains(text)
    }

    /** The row of [list] showing [text]. */
    private fun rowWith(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }

    /** Job 27: the hall shows the server's games; a ranked game (activityType 2) opens its detail. */
    @Test
    fun gameHallShowsGamesAndOpensTheDetail() {
        val (login, _) = loginGetUser("wx-code-hall")
        val hall = opened(GameHallActivity::class.java) { GameHallActivity.start(login) }
        val list = hall.findViewById<RecyclerView>(R.id.rv_recommend_game)
        waitUntil("the hall") { shows(list, "合成大西瓜") }
        click(rowWith(list, "合成大西瓜"))
        val detail = startedIntent(RankGameDetailActivity::class.java)
        assertEquals("2", detail.getStringExtra("extra_game_id"))
    }

    /** Job 28: the ranked detail shows the player's row from the server; "play" opens the game's link. */
    @Test
    fun rankGameDetailShowsThePlayerAndPlaysTheGame() {
        val (login, user) = loginGetUser("wx-code-rank")
        val detail = opened(RankGameDetailActivity::class.java) { RankGameDetailActivity.start(login, "合成大西瓜", "2", "2") }
        waitUntil("the detail") { texts(detail.window.decorView).contains(user.nickname) }
        click(detail.findViewById(R.id.tv_start_game))
        assertEquals(server.baseUrl() + "files/game2.html", startedIntent(SmallGameActivity::class.java).getStringExtra("extra_link"))
    }

    /** Job 31: the web CPL list shows the server's games; a tap opens the game's link. */
    @Test
    fun webGameListShowsGamesAndOpensOne() {
        val (login, _) = loginGetUser("wx-code-netgame")
        val screen = opened(NetGameActivity::class.java) { NetGameActivity.start(login) }
        val list = screen.findViewById<RecyclerView>(R.id.rv_page_game)
        waitUntil("the web games") { shows(list, "仙侠传") }
        click(rowWith(list, "仙侠传"))
        assertEquals(server.baseUrl() + "files/web401.html", startedIntent(H5GameWebviewActivity::class.java).getStringExtra("extra_link"))
    }

    /** Job 57: a titled web page loads the URL it was started with. */
    @Test
    fun titledWebPageLoadsItsUrl() {
        val login = start(LoginActivity::class.java).get()
        val url = server.baseUrl() + "files/rules.html"
        val page = opened(CommonTitleWebviewActivity::class.java) { CommonTitleWebviewActivity.start(login, url) }
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.web)).lastLoadedUrl)
    }
}
