/*
 * Tests the VIP page's two agreement links, and a direct navigation with an unknown agreement
 * type, by checking which page the embedded web view loads. `prepare` stores the agreed flag
 * before the activity starts. Each test reaches the page through the UI or the nav controller and
 * waits for the title text. It then polls the window's view tree until Robolectric's shadow
 * reports a loaded URL. Last, it fetches that URL from the stub server to confirm the served HTML
 * has the same title.
 */
package com.mirezo.wuhengplay

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.URL

class AgreementsTest : AppTest() {
    override fun prepare() = agreed()

    /** Taps the VIP page's link [index] (0: membership, 1: privacy) in its agreement sentence. */
    private fun openLink(index: Int) {
        openVipFromMine()
        // The links are found as clickable nodes under the node holding this sentence, so it must
        // be shown first; `[index]` follows the links' order within the sentence.
        waitForText("开通即表示", substring = true)
        compose.onAllNodes(hasClickAction() and hasParent(hasText("开通即表示", substring = true)))[index]
            .performSemanticsAction(SemanticsActions.OnClick)
    }

    /** The address the page's web view loaded, once it has loaded one. */
    private fun loadedUrl(): String {
        // Polls for up to 15 s of wall time: each round advances the Compose clock by 100 ms,
        // drains the main looper and sleeps 10 ms so background work can move on.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // The web view may not be in the hierarchy yet, or may not have loaded anything; both
            // give null and the loop keeps polling.
            val url = webView(compose.activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
            if (url != null) return url
            check(System.currentTimeMillis() < deadline) { "no page loaded" }
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first search over children in index order; returns the first WebView met, or null when
     * the subtree has none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /** The app shows [title] and loaded the stub's [page], whose own title is [title] too. */
    private fun assertPage(title: String, page: String) {
        waitForText(title)
        val url = loadedUrl()
        assertEquals("http://127.0.0.1:18080/agreements/$page.html", url)
        // Fetches the same page again over HTTP and checks that its title element matches the
        // title the app shows.
        assert(URL(url).readText().contains("<title>$title</title>"))
    }

    @Test
    fun membershipLinkOpensTheMembershipAgreement() {
        openLink(0)
        assertPage("会员服务协议", "membership")
    }

    @Test
    fun privacyLinkOpensThePrivacyPolicy() {
        openLink(1)
        assertPage("隐私政策", "privacy")
    }

    @Test
    fun unknownTypeOpensTheTermsPage() {
        // Waits for the home screen so that the nav controller is in place before navigating.
        waitForText("热门工具")
        // "NOPE" names no agreement type; the test expects the terms page as the fallback.
        compose.runOnUiThread { navController().navigate("Agreements/NOPE") }
        assertPage("用户协议", "terms")
    }
}
