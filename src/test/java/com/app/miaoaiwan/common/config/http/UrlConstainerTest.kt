package com.app.miaoaiwan.common.config.http

import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 54 (switch server environment) and the default address the app starts with. */
class UrlConstainerTest {
    @Test
    fun environmentPicksItsServers() {
        UrlConstainer.type_enviroment = "prod"
        UrlConstainer.getServerAddress()
        assertEquals("https://api.site-f.example/", UrlConstainer.appBaseUrl)
        assertEquals(listOf("api2.site-d.example", "api2.site-e.example"), UrlConstainer.serverUrls)

        UrlConstainer.type_enviroment = "dev"
        UrlConstainer.getServerAddress()
        assertEquals("http://api.site-c.example/", UrlConstainer.appBaseUrl)
        assertEquals(3, UrlConstainer.serverUrls.size)
    }
}
