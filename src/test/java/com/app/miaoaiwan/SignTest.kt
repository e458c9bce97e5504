package com.app.miaoaiwan

import android.app.Activity
import android.widget.CheckBox
import cn.obsarix.common_config.util.UserPref
import com.app.miaoaiwan.common.activity.LoginActivity
import com.app.miaoaiwan.my.activity.AllLuckActivity
import com.app.miaoaiwan.my.activity.LuckyDrawActivity
import com.app.miaoaiwan.my.activity.MyRightsActivity
import com.app.miaoaiwan.my.activity.MyTicketActivity
import com.app.miaoaiwan.my.activity.MyTicketsActivity
import com.app.miaoaiwan.sign.activity.ExtraRedBagActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs of the reward pages: extra red bag (35), lucky draw (37), lottery tickets (38), coupons (39), VIP rights (40). */
@RunWith(RobolectricTestRunner::class)
class SignTest : AppTest() {
    private var token by UserPref("pref_token", "")


    private fun shown(a: Activity) = texts(a.window.decorView)

    @Test
    fun extraRedBagClaimsTheRedPacket() {
        loginAs("wx-code-redbag").let { ExtraRedBagActivity.start(it) }
        val screen = opened(ExtraRedBagActivity::class.java)
        waitUntil("the red packet page") { server.state().requests("v1/sign/redpacket/index").isNotEmpty() }
        click(screen.findViewById(R.id.tv_confirm))
        waitUntil("the claim") { server.state().requests("v1/sign/redpacket/reward").isNotEmpty() }
    }

    @Test
    fun luckyDrawClaimsATicketAndListsTheTickets() {
        val login = loginAs("wx-code-lucky")
        server.state().userByOpenid("wx-code-lucky").lotteryTickets = 2
        LuckyDrawActivity.start(login)
        val draw = opened(LuckyDrawActivity::class.java)
        waitUntil("the carve-up page") { shown(draw).contains("每完成0个任务赠送1张奖券") }
        // all of the (zero) tasks done: the button claims the ticket
        click(draw.findViewById(R.id.tv_earn))
        waitUntil("the claim") { latestToast() == "领取成功" }
        assertTrue(server.state().requests("v1/activity/carve-up/receive-lottery").isNotEmpty())
        AllLuckActivity.start(draw)
        val all = opened(AllLuckActivity::class.java)
        waitUntil("the tickets") { shown(all).count { it == "未使用" } == 2 }
    }

    @Test
    fun myTicketShowsTheLotteryHome() {
        loginAs("wx-code-ticket").let { MyTicketActivity.start(it) }
        val screen = opened(MyTicketActivity::class.java)
        waitUntil("the ticket count") { shown(screen).contains("累计已获得奖券：0张") }
    }

    @Test
    fun myCouponsShowTheCounts() {
        loginAs("wx-code-coupon").let { MyTicketsActivity.start(it) }
        val screen = opened(MyTicketsActivity::class.java)
        waitUntil("the coupon tabs") { shown(screen).contains("未使用()") }
        assertTrue(server.state().requests("v1/coupon/coupon/index").isNotEmpty())
    }

    @Test
    fun vipRightsWithoutNextLevelSendsToSignIn() {
        loginAs("wx-code-vip").let { MyRightsActivity.start(it) }
        val screen = opened(MyRightsActivity::class.java)
        // the server's page has no next level: the upgrade bar goes
        waitUntil("the vip page") { screen.findViewById<android.view.View>(R.id.rl_upgrade).visibility == android.view.View.GONE }
        click(screen.findViewById(R.id.tv_level_upgrade2))
        val main = generateSequence { nextStarted() }.first { it.component?.className == MainActivity::class.java.name }
        assertEquals(2, main.getIntExtra("extra_index", -1))
    }
}
