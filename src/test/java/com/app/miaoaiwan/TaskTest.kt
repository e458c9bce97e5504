package com.app.miaoaiwan

import com.app.miaoaiwan.cpa.CpaDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 18: a CPA task's detail screen, from the router's jump to the server's task. */
@RunWith(RobolectricTestRunner::class)
class TaskTest : AppTest() {
    @Test
    fun cpaDetailShowsTheServersTask() {
        val login = loginAs("wx-code-cpa")

        CpaDetailActivity.start(login, "101", "")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = start(CpaDetailActivity::class.java, intent).get()
        waitUntil("the task's app on screen") { texts(detail.window.decorView).any { it.contains("星光阅读") } }
        assertTrue(server.state().requests("v1/task/cpa/details").any { it.params["provideId"] == "101" })
    }
}
