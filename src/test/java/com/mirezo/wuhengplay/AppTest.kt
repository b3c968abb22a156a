package com.mirezo.wuhengplay

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Rule
import org.robolectric.shadows.ShadowLooper
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PreferencesStore

/**
 * Starts the program as a user does: the stand-in server, then the launcher activity; [prepare]
 * runs in between (stored settings of an earlier run).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val stub = StubServerRule()
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(stub)
        .around(object : ExternalResource() {
            override fun before() {
                startManifestProviders()
                prepare()
            }
        })
        .around(compose)

    open fun prepare() {}

    /** Settings of an earlier run that agreed to the privacy policy (and set [password]). */
    fun agreed(password: String = "") {
        PreferencesStore.get("").preferences.edit().putBoolean("isAgree", true).putString("password", password).commit()
    }

    /** Lets the app run (its clock, main looper and background work) until [text] shows. */
    fun waitForText(text: String, substring: Boolean = false) {
        val deadline = System.currentTimeMillis() + 15_000
        while (compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "\"$text\" did not show" }
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** Lets the app run as [waitForText] does until [get] gives a value. */
    fun <T : Any> waitFor(what: String, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            get()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "$what did not come" }
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }
}
