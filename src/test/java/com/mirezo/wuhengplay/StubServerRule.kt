package com.mirezo.wuhengplay

import appserver.AppServer
import org.junit.rules.ExternalResource

/** Runs the stand-in app server on the port that the app's base URL names, for one test. */
class StubServerRule : ExternalResource() {
    val server = AppServer()

    override fun before() {
        server.start(AppServer.DEFAULT_PORT)
    }

    override fun after() {
        server.stop()
    }
}
