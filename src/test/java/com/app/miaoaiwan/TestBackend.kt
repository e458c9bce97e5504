package com.app.miaoaiwan

import backend.BackendServer

/** The stand-in of the app's API server, started once per test JVM; the app is pointed at it before it starts. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start().also {
            System.setProperty("miaoaiwan.server", it.baseUrl())
            System.setProperty("cos.endpoint", it.baseUrl() + "cos/")
        }
    }
}
